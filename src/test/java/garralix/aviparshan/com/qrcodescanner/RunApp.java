/*
 * Runs one screen under Robolectric for inspection and asserts nothing. It reports a camera and
 * grants the CAMERA permission, launches the class named by the activity property, and can click
 * the view named by click and follow the activity that the click starts. It then prints the view
 * tree, a dialog shown by the last screen and the latest toast. print walks views depth first and
 * prints only visible ones.
 */
package garralix.aviparshan.com.qrcodescanner;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command's host (README): launches Activities.Main, or the activity named by
 * -Dactivity, in Robolectric as a device with a camera, optionally taps the view named by
 * -Dclick, and prints what the screen shows. Not part of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // This must be a fully qualified class name; asSubclass makes a class that is not an
        // Activity fail with ClassCastException before anything is built.
        String name = System.getProperty("activity", "garralix.aviparshan.com.qrcodescanner.Activities.Main");
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        int dialogsBefore = 0;
        String click = System.getProperty("click");
        if (click != null) {
            // click is a resource entry name such as scan_button, looked up as an id in the app's
            // own package.
            activity.findViewById(activity.getResources().getIdentifier(click, "id", activity.getPackageName())).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Only an intent with an explicit component is followed, and the next screen is built
            // with that intent, so it gets the same extras. Dialogs are counted first, so only a
            // dialog shown by the new screen is printed later.
            if (next != null && next.getComponent() != null) {
                dialogsBefore = ShadowDialog.getShownDialogs().size();
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        System.out.println("== " + activity.getClass().getName());
        print(activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog may be left over from the first screen, hence the count check; isShowing
        // skips a dialog that has already been dismissed.
        if (ShadowDialog.getShownDialogs().size() > dialogsBefore && dialog.isShowing()) {
            System.out.println("== dialog");
            print(dialog.getWindow().getDecorView());
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static void print(View view) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views without an id have View.NO_ID (-1), so they get no entry name.
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : null;
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        // Prints a view that has text, or a leaf that has an id; a group with only an id is
        // skipped because its children print anyway. Example: a Button scan_button with text Scan
        // prints "scan_button: Scan", a TextView "Hi" without an id prints "-: Hi", and a plain
        // View with id logo prints "logo".
        if (text != null && text.length() > 0 || id != null && !(view instanceof ViewGroup)) {
            System.out.println((id == null ? "-" : id) + (text == null ? "" : ": " + text));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
