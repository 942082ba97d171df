/*
 * Main is the launcher screen: its scan button starts a barcode scan and its generate button opens
 * GenerateActivity, while the options menu opens settings or external web pages. A scan builds a
 * configuration from boolean preferences and runs asynchronously. On success the result's b() and
 * a() values are forwarded as "rawValue" and "displayValue" extras to ResultsActivity, and a
 * cancel or failure becomes a Snackbar. Every preference is a boolean in the default
 * SharedPreferences, read and written through the static getPreference and savePreference, which
 * QTScan also reaches through isQuickTileEnabled. A plain launch with no extras may run the
 * one-time camera check and intro dialog, while a launch from the scan tile starts a scan at once.
 */
package garralix.aviparshan.com.qrcodescanner.Activities;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import com.google.android.material.snackbar.Snackbar;
import com.google.mlkit.common.MlKitException;

import garralix.aviparshan.com.qrcodescanner.QT.QTScan;
import garralix.aviparshan.com.qrcodescanner.R;
import garralix.aviparshan.com.qrcodescanner.Settings.PreferenceActivity;

public class Main extends AppCompatActivity implements View.OnClickListener {
    private TextView titleView;
    /**
     * Null until the first beep with the beep preference on; playBeepIfEnabled creates it once and
     * reuses it for later scans, and onDestroy releases it.
     */
    private ToneGenerator toneGen;

    /**
     * Check if enabled in settings
     */
    public static boolean isQuickTileEnabled(Context context) {
        // Defaults to true when the key was never written, so the tile counts as enabled until
        // checkCameraFeature stores false on a device without a camera.
        return getPreference(context.getString(R.string.quicktile_enable_preference), true, context);
    }

    /**
     * Hide Keyboard
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        // getCurrentFocus returns null when no view holds focus, and then there is no window token
        // to pass, so the call is skipped.
        if (focus != null)
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    /**
     * Check if first launch
     */
    private boolean isFirstLaunch() {
        // A fresh install has no stored value and reads the default true; markFirstLaunchDone
        // writes false, so every later read returns false.
        return getPreference(getString(R.string.intro_shown_preference), true, this);
    }

    /**
     * Handle success
     */
    private void openResult(boolean beep, Intent resultIntent, m1.a_2 barcode) {
        if (beep) playBeepIfEnabled();
        // These extra keys must match the ones ResultsActivity.onCreate reads; resultIntent is
        // filled in place and then started.
        resultIntent.putExtra("rawValue", barcode.b());
        resultIntent.putExtra("displayValue", barcode.a());
        startActivity(resultIntent);
    }

    /**
     * Handle scan canceled
     */
    private void showScanCanceled() {
        Snackbar.make(findViewById(android.R.id.content), "Canceled scan", Snackbar.LENGTH_SHORT).show();
    }


    /**
     * Handle error
     */
    private void showScanError(Exception barcodeException) {
        // The full stack trace is logged before the exception is reduced to a short user message
        // below.
        Log.e("QRCodeMain", "Error: " + Log.getStackTraceString(barcodeException));
        if (barcodeException instanceof MlKitException) {
            MlKitException barcodeEx = (MlKitException) barcodeException;
            // error codes reported by the scanner
            switch (barcodeEx.getErrorCode()) {
                case MlKitException.PERMISSION_DENIED:
                    Snackbar.make(findViewById(android.R.id.content), "No camera permission granted", Snackbar.LENGTH_SHORT).show();
                    break;
                case MlKitException.NETWORK_ISSUE:
                    Snackbar.make(findViewById(android.R.id.content), "Please reconnect to a wireless network and re-try", Snackbar.LENGTH_SHORT).show();
                    break;
                case MlKitException.CODE_SCANNER_UNAVAILABLE:
                    Snackbar.make(findViewById(android.R.id.content), "Scanner app not available, try to install google play services", Snackbar.LENGTH_SHORT).show();
                    break;
                case MlKitException.LOW_LIGHT_AUTO_EXPOSURE_COMPUTATION_FAILURE:
                case MlKitException.LOW_LIGHT_IMAGE_CAPTURE_PROCESSING_FAILURE:
                    Snackbar.make(findViewById(android.R.id.content), "Low light, try again in a brighter environment", Snackbar.LENGTH_SHORT).show();
                    break;

                // These three codes share one message about lacking device resources.
                case MlKitException.RESOURCE_EXHAUSTED:
                case MlKitException.OUT_OF_RANGE:
                case MlKitException.NOT_ENOUGH_SPACE:
                    Snackbar.make(findViewById(android.R.id.content), "Not enough resources on this device to use the scanner", Snackbar.LENGTH_SHORT).show();
                    break;
                case MlKitException.CODE_SCANNER_CAMERA_PERMISSION_NOT_GRANTED:
                    Snackbar.make(findViewById(android.R.id.content), "No camera permission granted", Snackbar.LENGTH_SHORT).show();
                    break;

                case MlKitException.UNAVAILABLE:
                    Snackbar.make(findViewById(android.R.id.content), "The scanning module is not available, try again later", Snackbar.LENGTH_SHORT).show();
                    break;
                case MlKitException.CODE_SCANNER_GOOGLE_PLAY_SERVICES_VERSION_TOO_OLD:
                    Snackbar.make(findViewById(android.R.id.content), "Please update your google play service version", Snackbar.LENGTH_SHORT).show();
                    break;
                default:
                    Snackbar.make(findViewById(android.R.id.content), "Failed: " + barcodeException.toString(), Snackbar.LENGTH_SHORT).show();
                    break;
            }
        } else
            Snackbar.make(findViewById(android.R.id.content), "Failed: " + barcodeException.toString(), Snackbar.LENGTH_SHORT).show();
    }

    /**
     * save preference
     */
    public static void savePreference(String preferenceName, boolean value, Context context) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean(preferenceName, value);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // an immediate getPreference already sees the new value.
        editor.apply();
    }

    /**
     * Mark intro page as shown
     */
    private void markFirstLaunchDone() {
        // Writing false makes isFirstLaunch return false from now on, so the camera check and
        // intro dialog run once per set of app data.
        savePreference(getString(R.string.intro_shown_preference), false, this);
    }


    /**
     * Save camera availability
     */
    private void saveCameraAvailable(boolean cameraAvailable) {
        // Stored under the quick tile key, so QTScan.onTileAdded reads this result and shows the
        // tile as unavailable when no camera was found.
        savePreference(getString(R.string.quicktile_enable_preference), cameraAvailable, this);
    }

    /**
     * Play beep
     */
    private void playBeepIfEnabled() {
        // Defaults to false, so no tone plays until the user turns the beep on.
        boolean beepEnabled = getPreference(getString(R.string.beep_preference), false, this);
        if (beepEnabled) {
            //Play beep, with one generator that is released at destroy
            if (toneGen == null) toneGen = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
            // startTone returns at once and plays the pip for 150 ms on the music stream at
            // maximum volume.
            toneGen.startTone(ToneGenerator.TONE_CDMA_PIP, 150);
        }
    }


    /**
     * Check if camera is Available
     */
    private void checkCameraFeature() {
        // FEATURE_CAMERA_ANY is true if the device has any front, back or external camera.
        boolean cameraAvailable = getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
        saveCameraAvailable(cameraAvailable);
        if (!cameraAvailable) {
            findViewById(R.id.scan_button).setEnabled(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // TileService exists only from Android N, hence the version guard; disabling the
                // QTScan component removes the scan tile, and DONT_KILL_APP keeps the running
                // process alive while the state changes.
                getPackageManager().setComponentEnabledSetting(
                        new ComponentName(Main.this, QTScan.class),
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP);
            }
        }
    }

    /**
     * Show first run dialog
     */
    private void showFirstRunDialog() {
        // Any exception from the check or the dialog is only logged, so onCreate still finishes.
        try {
            if (isFirstLaunch()) {
                checkCameraFeature();
                // The flag is cleared before the dialog is built, so the dialog is not shown again
                // even if it is dismissed without pressing Accept.
                markFirstLaunchDone();

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder
                        .setTitle(R.string.first_run_message)
                        .setMessage(R.string.app_description)
                        .setPositiveButton(R.string.accept, (dialog, which) -> onDialogOk(dialog, which));
                builder.create().show();
            }
        } catch (Exception e) {
            Log.e("QRCodeMain", e.toString());
        }
    }

    private static void onDialogOk(DialogInterface dialog, int which) {
    }

    /**
     * Returns true if try harder enabled
     */
    private boolean isTryHarderEnabled() {
        // Defaults to true, so try-harder is on until the user disables it.
        return getPreference(getString(R.string.try_harder_preference), true, this);
    }

    /**
     * Returns true if scan inverted
     */
    private boolean isInvertedScanEnabled() {
        // Defaults to false, so inverted scanning is off until enabled.
        return getPreference(getString(R.string.invert_scan_preference), false, this);
    }

    /**
     * Get preference by name
     */
    public static boolean getPreference(String preferenceName, boolean defaultValue, Context context) {
        // A missing key returns defaultValue; a key stored with a non-boolean type makes
        // getBoolean throw ClassCastException.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(preferenceName, defaultValue);
    }


    /**
     * Open the generate barcode activity
     */
    protected void openGenerate(Context context) {
        try {
            Intent generateIntent = new Intent(context, GenerateActivity.class);
            startActivity(generateIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.no_browser, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Start scan and pass required action
     */
    protected void openScanResults(Context context) {
        Intent singleIntent = new Intent(context, ResultsActivity.class);
        // Passing true enables both the beep and the preference-based options in startScan.
        startScan(context, singleIntent, true);
    }


    /**
     * Start new barcode scanner
     *
     * @param context      - app context
     * @param resultIntent - result intent
     */
    protected void startScan(Context context, Intent resultIntent, boolean beep) {
        try {
            // d(0) is applied to every scan; c() and a() are added only when beep is true and
            // their preferences are on, so a call with beep false uses the base configuration.
            o1.b_2.a_2 options = new o1.b_2.a_2()
                    .d(0);
            if (beep) {
                if (isTryHarderEnabled())
                    options.c();
                if (isInvertedScanEnabled())
                    options.a();
            }
            o1.b_2 config = options.b();
            // startScan returns before any listener runs; the outcome arrives later through the
            // success, cancel or failure listener, each running on this activity.
            o1.c_2.a(context, config)
                    .a()
                    .addOnSuccessListener(barcode -> {
                        openResult(beep, resultIntent, barcode);
                    })
                    .addOnCanceledListener(() -> {
                        showScanCanceled();
                    })
                    .addOnFailureListener(exception -> {
                        showScanError(exception);
                    });
        } catch (Exception e) {
            // Only exceptions thrown synchronously while building or launching the scan land here;
            // asynchronous failures go to showScanError instead.
            Snackbar.make(findViewById(android.R.id.content), "Error: " + e.toString(), Snackbar.LENGTH_SHORT).show();
            Log.e("QRCodeMain", e.toString());
        }
    }

    /**
     * Handle clicks
     */
    @Override
    public void onClick(View v) {
        // Both buttons share this listener and are told apart by view id; clicks from any other
        // view are ignored.
        if (v.getId() == R.id.scan_button) {
            openScanResults(this);
        } else if (v.getId() == R.id.generate_button) {
            openGenerate(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        titleView = findViewById(R.id.title);

        findViewById(R.id.scan_button).setOnClickListener(this);
        findViewById(R.id.generate_button).setOnClickListener(this);

        // A launch carrying any extras skips the first-run dialog entirely, so only a plain launch
        // can show it.
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            showFirstRunDialog();
        } else {
            // QTScan sets qt_scan to true, so a tile tap starts a beeping scan with the preference
            // options right away; extras without that key do nothing here.
            if (extras.getBoolean("qt_scan", false)) {
                //QuickTile Scan
                Intent singleIntent = new Intent(this, ResultsActivity.class);
                startScan(this, singleIntent, true);
            }
        }
        hideKeyboard();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The generator holds native audio resources and exists only if a beep was ever played.
        if (toneGen != null) toneGen.release();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        switch (item.getItemId()) {
            // Settings, more apps, website and privacy policy each launch with startActivity
            // inside a try block, and an ActivityNotFoundException becomes a short
            // no_app_available toast.
            case R.id.action_settings:
                try {
                    Intent settings = new Intent(this, PreferenceActivity.class);
                    startActivity(settings);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, R.string.no_app_available, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.action_more_apps:
                try {
                    // ACTION_VIEW on a web address opens whatever app handles the link; the catch
                    // handles devices with none.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID"));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, R.string.no_app_available, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.web:
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.developer-site.example/?utm_source=unitm"));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, R.string.no_app_available, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.privacy_policy:
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app-site.example/privacy?utm_source=vision"));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, R.string.no_app_available, Toast.LENGTH_SHORT).show();
                }
                break;
        }
        // Every branch falls through to the super call, so handled items also reach the default
        // handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
