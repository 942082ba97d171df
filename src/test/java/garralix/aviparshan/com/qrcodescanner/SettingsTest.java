/*
 * Checks that choices made on the settings screen reach the code that reads them. preference idles
 * the looper so the fragment is in place, finds the PreferenceFragmentCompat held in
 * android.R.id.content, and looks up a preference by the string resource used as its key. Each
 * test clicks that preference as a user would, then looks for the effect in Main's stored
 * preferences, a newly built GenerateActivity, a started intent or a toast.
 */
package garralix.aviparshan.com.qrcodescanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import garralix.aviparshan.com.qrcodescanner.Activities.GenerateActivity;
import garralix.aviparshan.com.qrcodescanner.Activities.Main;
import garralix.aviparshan.com.qrcodescanner.Settings.PreferenceActivity;

/**
 * The settings screen, Settings.PreferenceActivity with settings.SettingsFragment.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final PreferenceActivity screen = Robolectric.buildActivity(PreferenceActivity.class).setup().get();

    private Preference preference(int key) {
        // The fragment is added through a transaction run on the main looper; without idling,
        // findFragmentById could still return null.
        shadowOf(Looper.getMainLooper()).idle();
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) screen.getSupportFragmentManager().findFragmentById(android.R.id.content);
        return fragment.findPreference(screen.getString(key));
    }

    @Test
    public void switchIsWhatMainReads() {
        String key = screen.getString(R.string.invert_scan_preference);
        assertFalse(Main.getPreference(key, false, screen));
        // The click toggles and saves the switch, and Main.getPreference reads the new value under
        // the same key.
        preference(R.string.invert_scan_preference).performClick();
        assertTrue(Main.getPreference(key, false, screen));
    }

    @Test
    public void pickedColorDrawsTheNextCode() {
        preference(R.string.pref_foreground).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 3 in ColorPreference's list is 0xFFD32F2F; picking it saves that colour as the
        // foreground.
        picker.getListView().performItemClick(null, 3, 3);

        GenerateActivity generate = Robolectric.buildActivity(GenerateActivity.class).setup().get();
        ((EditText) generate.findViewById(R.id.input_text)).setText("red");
        Bitmap code = ((BitmapDrawable) ((ImageView) generate.findViewById(R.id.qr_image)).getDrawable()).getBitmap();
        // Pixel (45, 45) of the code for "red" lies on a module drawn in the foreground colour, so
        // it shows the picked colour and not the background.
        assertEquals(0xFFD32F2F, code.getPixel(45, 45));
    }

    @Test
    public void shareAppOpensAChooser() {
        preference(R.string.share_app_key).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(screen.getString(R.string.share_app_text),
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateAppEndsInThanks() {
        preference(R.string.rate_app_key).performClick();
        // The rating result arrives through posted work, so the looper is idled before the
        // review_thanks toast is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.review_thanks), ShadowToast.getTextOfLatestToast());
    }
}
