/*
 * Drives the launcher activity under Robolectric and checks first launch, the camera check and
 * navigation from its menu and buttons. launch sets whether the shadow package manager reports any
 * camera, then builds and resumes a new Main and drains the main looper, so posted work such as
 * the first-launch dialog has already run before any assertion. Some state outlives one launch
 * inside a test, such as shown dialogs and whatever Main saves on first launch, so the order of
 * launches within a test matters.
 */
package garralix.aviparshan.com.qrcodescanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import garralix.aviparshan.com.qrcodescanner.Activities.GenerateActivity;
import garralix.aviparshan.com.qrcodescanner.Activities.Main;
import garralix.aviparshan.com.qrcodescanner.QT.QTScan;
import garralix.aviparshan.com.qrcodescanner.Settings.PreferenceActivity;

/**
 * The launcher screen, Activities.Main: first launch, the camera check, its menu and buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Main launch(boolean camera) {
        // The feature must be set before setup, because the assertions right after launch expect
        // Main to have applied it by then; setting it afterwards would not change the activity
        // already built.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, camera);
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        // Runs tasks posted to the main looper during setup; without it, work Main posts, such as
        // showing a dialog, might not have happened yet.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void firstLaunchShowsTheDialogOnce() {
        launch(true);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(Main.isQuickTileEnabled(app));

        Main second = launch(true);
        // The count is still 1 after a second launch, so the second Main did not show the dialog
        // again, and with a camera scanning stays enabled.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertTrue(second.findViewById(R.id.scan_button).isEnabled());
    }

    @Test
    public void noCameraDisablesScanning() {
        Main main = launch(false);
        assertFalse(main.findViewById(R.id.scan_button).isEnabled());
        assertFalse(Main.isQuickTileEnabled(app));
        // Without a camera, the QTScan tile component is also disabled in the package manager, not
        // only the preference that isQuickTileEnabled reads.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, QTScan.class)));
    }

    @Test
    public void menuLinkStartsItsView() {
        Main main = launch(true);
        // Main's menu lives on the support action bar's Toolbar; performIdentifierAction runs the
        // same handler as tapping the item.
        Toolbar bar = main.findViewById(androidx.appcompat.R.id.action_bar);
        bar.getMenu().performIdentifierAction(R.id.web, 0);
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://www.developer-site.example/?utm_source=unitm"), view.getData());

        // From here startActivity throws when no activity resolves the intent, so the privacy
        // policy link takes Main's no-app path and shows the no_app_available toast.
        shadowOf(app).checkActivities(true);
        bar.getMenu().performIdentifierAction(R.id.privacy_policy, 0);
        assertEquals(app.getString(R.string.no_app_available), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsAndGenerateOpenTheirScreens() {
        Main main = launch(true);
        Toolbar bar = main.findViewById(androidx.appcompat.R.id.action_bar);
        bar.getMenu().performIdentifierAction(R.id.action_settings, 0);
        assertEquals(PreferenceActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The button opens Activities.GenerateActivity, not the root-package GenerateActivity that
        // OldGenerateTest covers.
        main.findViewById(R.id.generate_button).performClick();
        Intent generate = shadowOf(main).getNextStartedActivity();
        assertNotNull(generate);
        assertEquals(GenerateActivity.class.getName(), generate.getComponent().getClassName());
    }
}
