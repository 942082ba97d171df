/*
 * Covers scanning from Main up to the results screen and the scan tile. scan builds Main with a
 * camera, taps scan_button and drains the looper; by then the text given to Device.showCamera has
 * come back as rawValue in a started ResultsActivity, or Main has shown a snackbar instead.
 * Preferences written with Main.savePreference change the next scan, such as beeping or reading
 * inverted codes. ResultsActivity is also driven directly through hand-built intents, and QTScan
 * is checked both for opening Main and for its unavailable state.
 */
package garralix.aviparshan.com.qrcodescanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.service.quicksettings.Tile;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowToneGenerator;

import garralix.aviparshan.com.qrcodescanner.Activities.Main;
import garralix.aviparshan.com.qrcodescanner.Activities.ResultsActivity;
import garralix.aviparshan.com.qrcodescanner.QT.QTScan;

/**
 * Scanning from Activities.Main through the code scanner stand-in, the results screen and the
 * scan tile.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void putAwayCamera() {
        // Clears camera.image, the system property that StillImage.read takes the camera's image
        // from, so what one test put in front of the camera is not seen by the next.
        System.clearProperty("camera.image");
    }

    private Main scan() {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        // The scan's outcome arrives through the main looper, so the looper is idled before
        // callers look at started activities or snackbars.
        main.findViewById(R.id.scan_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static void setPreference(String key, boolean value) {
        // Saves through Main's own helper, so the value lands where Main reads it at the next
        // scan.
        Main.savePreference(key, value, RuntimeEnvironment.getApplication());
    }

    @Test
    public void scannedCodeReachesTheResults() throws Exception {
        // The second argument is false except in invertedSettingReachesTheScanner, where true
        // pairs with a code that is only read once the invert setting is on.
        Device.showCamera("WIFI:T:WPA;S:home;P:secret;;", false);
        Intent results = shadowOf(scan()).getNextStartedActivity();
        assertEquals(ResultsActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("WIFI:T:WPA;S:home;P:secret;;", results.getStringExtra("rawValue"));

        ResultsActivity shown = Robolectric.buildActivity(ResultsActivity.class, results).setup().get();
        // displayValue is whatever Main derived from the raw text; the results screen shows it
        // unchanged in display_text.
        assertEquals(results.getStringExtra("displayValue"), ((TextView) shown.findViewById(R.id.display_text)).getText().toString());
        assertEquals(View.VISIBLE, shown.findViewById(R.id.raw_text).getVisibility());
    }

    @Test
    public void beepPlaysOnlyWhenSet() throws Exception {
        Device.showCamera("beep", false);
        scan();
        // ShadowToneGenerator keeps every tone played in this test, so a size of 1 after the
        // second scan also confirms that the first scan played none.
        assertTrue(ShadowToneGenerator.getPlayedTones().isEmpty());
        setPreference(app.getString(R.string.beep_preference), true);
        scan();
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size());
    }

    @Test
    public void cancelAndFailureAreShown() throws Exception {
        Main canceled = scan();
        assertEquals("Canceled scan", Device.snackbar(canceled.findViewById(R.id.title)));
        assertNull(shadowOf(canceled).getNextStartedActivity());

        // showCameraBlank makes the scan fail rather than cancel, and the snackbar carries the
        // exception text, here an ML Kit exception.
        Device.showCameraBlank();
        Main failed = scan();
        assertTrue(Device.snackbar(failed.findViewById(R.id.title)).startsWith("Failed: com.google.mlkit.common.MlKitException"));
    }

    @Test
    public void invertedSettingReachesTheScanner() throws Exception {
        Device.showCamera("light on dark", true);
        // Without the invert preference, this code is not read and no results screen starts; once
        // the preference is set, the same scan yields its text.
        assertNull(shadowOf(scan()).getNextStartedActivity());

        setPreference(app.getString(R.string.invert_scan_preference), true);
        assertEquals("light on dark", shadowOf(scan()).getNextStartedActivity().getStringExtra("rawValue"));
    }

    private ActivityController<ResultsActivity> results(String raw, String display) {
        // Uses the same extra names that Main puts on the intent, so the results screen can be
        // tested without scanning.
        Intent intent = new Intent(app, ResultsActivity.class).putExtra("rawValue", raw).putExtra("displayValue", display);
        return Robolectric.buildActivity(ResultsActivity.class, intent).setup();
    }

    @Test
    public void resultsCopyShareAndSearch() {
        ResultsActivity results = results(" Hello ", "hello").get();
        assertEquals(View.GONE, results.findViewById(R.id.raw_text).getVisibility());

        results.findViewById(R.id.copy_button).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the display value, not the raw " Hello ", on the clipboard.
        assertEquals("hello", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(R.string.copied_to_clipboard), Device.snackbar(results.findViewById(R.id.raw_text)));

        results.findViewById(R.id.share_button).performClick();
        Intent chooser = shadowOf(results).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share sends the display value as EXTRA_TEXT of the intent wrapped in the chooser.
        assertEquals("hello", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        results.findViewById(R.id.find_button).performClick();
        assertEquals(Intent.ACTION_WEB_SEARCH, shadowOf(results).getNextStartedActivity().getAction());
        // The first search started because Robolectric does not check for handlers by default;
        // once checking is on, no web search activity resolves, and the second tap ends in a toast
        // that starts with "Search Error".
        shadowOf(app).checkActivities(true);
        results.findViewById(R.id.find_button).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Search Error"));
    }

    @Test
    public void resultsSurviveRecreate() {
        // recreate destroys and rebuilds the activity, so both texts have to be shown again after
        // it.
        ActivityController<ResultsActivity> controller = results("raw", "shown").recreate();
        assertEquals("shown", ((TextView) controller.get().findViewById(R.id.display_text)).getText().toString());
        assertEquals("raw", ((TextView) controller.get().findViewById(R.id.raw_text)).getText().toString());
        // With no extras at all, the display text is empty and the activity still survives a
        // recreate.
        ResultsActivity empty = Robolectric.buildActivity(ResultsActivity.class).setup().recreate().get();
        assertEquals("", ((TextView) empty.findViewById(R.id.display_text)).getText().toString());
    }

    @Test
    public void tileScansAtOnce() throws Exception {
        QTScan tile = Robolectric.buildService(QTScan.class).create().get();
        // The intent that Device.click gives back for the tile targets Main.
        Intent open = Device.click(tile);
        assertEquals(Main.class.getName(), open.getComponent().getClassName());

        Device.showCamera("from the tile", false);
        // Built with the tile's intent, Main shows no first-launch dialog and scans at once, so a
        // results screen starts without tapping scan_button.
        Main main = Robolectric.buildActivity(Main.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        assertEquals("from the tile", shadowOf(main).getNextStartedActivity().getStringExtra("rawValue"));
    }

    @Test
    public void tileIsUnavailableWhenTheSettingIsOff() {
        // With the quick tile preference off, onTileAdded marks the tile unavailable.
        setPreference(app.getString(R.string.quicktile_enable_preference), false);
        QTScan tile = Robolectric.buildService(QTScan.class).create().get();
        tile.onTileAdded();
        assertEquals(Tile.STATE_UNAVAILABLE, tile.getQsTile().getState());
    }
}
