/*
 * Exercises the root-package GenerateActivity. Each test builds its own screen, picks a tab, types
 * into the tab's fields and decodes the preview bitmap to compare it with the text that should be
 * encoded. Typing alone redraws the preview, with no button pressed. A preview that cannot be made
 * shows up as a toast, a field error or a hidden image. The share test also switches the external
 * storage state and reads back the PNG handed out through the app's content provider.
 */
package garralix.aviparshan.com.qrcodescanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The older generate screen, GenerateActivity of the root package.
 */
@RunWith(RobolectricTestRunner.class)
public class OldGenerateTest {
    /**
     * JUnit makes a new instance for each test, so every test gets a freshly built and resumed
     * screen.
     */
    private final GenerateActivity screen = Robolectric.buildActivity(GenerateActivity.class).setup().get();

    private void selectTab(int index) {
        ((TabLayout) screen.findViewById(R.id.tabs)).getTabAt(index).select();
    }

    private void type(int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    private String preview() throws Exception {
        ImageView image = screen.findViewById(R.id.image);
        assertEquals(View.VISIBLE, image.getVisibility());
        // Visibility is asserted first, so a hidden preview fails here instead of decoding an old
        // bitmap; Device.decode's result is what callers compare with the expected text.
        return Device.decode(((BitmapDrawable) image.getDrawable()).getBitmap());
    }

    @Test
    public void eachTabGivesItsPreview() throws Exception {
        // 3000 bytes is more than a QR code can hold in byte mode (2953 at most), so instead of a
        // preview the screen shows a toast that starts with error_qr_set_image.
        type(R.id.editText, "x".repeat(3000));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(screen.getString(R.string.error_qr_set_image)));
        type(R.id.editText, "hello");
        assertEquals("hello", preview());
        // Tabs by index: 0 text, 1 e-mail, 2 URL, 3 Wi-Fi with its own fields, 4 telephone; the
        // e-mail and telephone tabs add a mailto: or tel: prefix to the typed text.
        selectTab(1);
        type(R.id.editText, "ann@example.com");
        assertEquals("mailto:ann@example.com", preview());
        selectTab(2);
        assertEquals(screen.getString(R.string.not_valid), ((EditText) screen.findViewById(R.id.editText)).getError().toString());
        type(R.id.editText, "example.com");
        assertEquals("http://example.com", preview());
        selectTab(4);
        type(R.id.editText, "5551234");
        assertEquals("tel:5551234", preview());
    }

    @Test
    public void wifiNeedsSsidAndPasswordUnlessOpen() throws Exception {
        // Wi-Fi reads editTextWifi and editTextWifiPass; with an SSID but no password under
        // spinner entry 0, which encodes as WPA, no preview is shown.
        selectTab(3);
        type(R.id.editTextWifi, "cafe");
        assertEquals(View.GONE, screen.findViewById(R.id.image).getVisibility());
        type(R.id.editTextWifiPass, "pw");
        assertEquals("WIFI:T:WPA;S:cafe;P:pw;H:false;;", preview());
        type(R.id.editTextWifiPass, "");
        ((Spinner) screen.findViewById(R.id.spinnerWifi)).setSelection(2);
        // The spinner's selection reaches its listener through the main looper, so it is drained
        // before the preview is read; entry 2 encodes T:NONE, where an empty password is accepted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("WIFI:T:NONE;S:cafe;P:;H:false;;", preview());
        ((Spinner) screen.findViewById(R.id.spinnerWifi)).setSelection(0);
        // Back on entry 0 (WPA), the still-empty password hides the preview again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, screen.findViewById(R.id.image).getVisibility());
    }

    @Test
    public void shareSendsThePngOrSaysStorageIsMissing() throws Exception {
        type(R.id.editText, "share me");
        // With storage removed, share stops at the cant_write_error toast and starts nothing.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        screen.onContextItemSelected(new RoboMenuItem(R.id.share));
        assertEquals(screen.getString(R.string.cant_write_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        screen.onContextItemSelected(new RoboMenuItem(R.id.share));
        // Share starts a chooser; the real send intent is its EXTRA_INTENT, and that intent's
        // EXTRA_STREAM is a content Uri whose authority is the package name plus .provider.
        Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri png = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(screen.getPackageName() + ".provider", png.getAuthority());
        // 0x89 is the first byte of the PNG signature, so reading it back shows the Uri serves PNG
        // data.
        assertEquals(0x89, screen.getContentResolver().openInputStream(png).read());
    }
}
