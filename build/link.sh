#!/usr/bin/env bash
# Run by Maven at generate-sources: unpacks the library AARs that the dependency plugin copied,
# puts their classes on the class path (target/classes, and target/test-classes for androidx.test),
# and links the app's and the libraries' resources with Debian's aapt into R classes and the
# resource apk that Robolectric loads (found through com/android/tools/test_config.properties).
set -euo pipefail
root=$(pwd)
t=$root/target
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$t/aar-x" "$t/generated-sources/r"
mkdir -p "$t/aar-x" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r" "$t/assets"

unpack() { # unpack AAR CLASSES_DIR: extracts the AAR and its classes.jar; prints its folder
    local d=$t/aar-x/$(basename "$1" .aar)
    mkdir -p "$d"
    (cd "$d" && jar xf "$1")
    if [ -f "$d/classes.jar" ]; then (cd "$2" && jar xf "$d/classes.jar"); fi
    echo "$d"
}

res=()
packages=()
for aar in "$t"/aar/*.aar; do
    d=$(unpack "$aar" "$t/classes")
    [ -d "$d/res" ] && res+=(-S "$d/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
done
for aar in "$t"/aar-test/*.aar; do
    unpack "$aar" "$t/test-classes" >/dev/null
done
rm -rf "$t/classes/META-INF" "$t/test-classes/META-INF"

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
    -S src/main/res "${res[@]}" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$t/generated-sources/r" -F "$t/resources.ap_"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_merged_assets=$t/assets
android_custom_package=garralix.aviparshan.com.qrcodescanner
EOF
