/*
 * Robolectric tests of Activities.GenerateActivity, QrCodeEncoder and the QTCreate tile. Each test
 * types into the screen's fields, switches tabs or changes settings. It then decodes the shown
 * image back to text with Device.decode, or checks pixels, errors, toasts and saved files. The
 * encoder tests call QrCodeEncoder directly to check which arguments it rejects and what matrix
 * size it returns.
 */
package garralix.aviparshan.com.qrcodescanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.preference.PreferenceManager;

import com.google.android.material.tabs.TabLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import app.fendeto.QrCodeEncoder;
import garralix.aviparshan.com.qrcodescanner.Activities.GenerateActivity;
import garralix.aviparshan.com.qrcodescanner.QT.QTCreate;

/**
 * The generate screen, Activities.GenerateActivity, its QR encoder and the create tile.
 */
@RunWith(RobolectricTestRunner.class)
public class GenerateTest {
    /**
     * JUnit makes a new instance for each test, so every test gets a new screen with default tab,
     * fields and settings.
     */
    private final GenerateActivity screen = Robolectric.buildActivity(GenerateActivity.class).setup().get();

    private void selectTab(int index) {
        ((TabLayout) screen.findViewById(R.id.tabLayout)).getTabAt(index).select();
    }

    private void type(int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    private ImageView image() {
        return screen.findViewById(R.id.qr_image);
    }

    private Bitmap bitmap() {
        return ((BitmapDrawable) image().getDrawable()).getBitmap();
    }

    /**
     * Decoding the shown bitmap checks what the code holds, not just that an image exists.
     */
    private String shownCode() throws Exception {
        assertEquals(View.VISIBLE, image().getVisibility());
        return Device.decode(bitmap());
    }

    @Test
    public void eachTabGivesItsCode() throws Exception {
        // The code is expected to update as text is typed, without any button press.
        type(R.id.input_text, "hello");
        assertEquals("hello", shownCode());
        selectTab(1);
        type(R.id.input_text, "Ann Lee");
        assertEquals("Ann Lee", shownCode());
        selectTab(2);
        type(R.id.input_text, "example.com");
        assertEquals("https://example.com", shownCode());
        // The phone tab gives the tel: form that PhoneContents.getText builds.
        selectTab(4);
        type(R.id.input_text, "+15551234");
        assertEquals("tel:+15551234", shownCode());
        selectTab(3);
        // WifiConfig.escape puts a backslash before the semicolon, giving S:home\;net; WPA is the
        // expected default security.
        type(R.id.wifi_ssid_input, "home;net");
        type(R.id.wifi_pw_input, "secret");
        assertEquals("WIFI:T:WPA;S:home\\;net;P:secret;H:false;;", shownCode());
        ((CheckBox) screen.findViewById(R.id.wifi_hidden_cb)).setChecked(true);
        // Ticking hidden rebuilds the code with H:true.
        assertEquals("WIFI:T:WPA;S:home\\;net;P:secret;H:true;;", shownCode());
    }

    @Test
    public void colorsComeFromTheSettings() {
        type(R.id.input_text, "purple");
        // Pixel (0, 0) lies in the light margin and should show the background; (45, 45) is
        // expected to fall on a dark module in the default foreground colour.
        assertEquals(0xFF673AB7, bitmap().getPixel(45, 45));
        assertEquals(0xFFFFFFFF, bitmap().getPixel(0, 0));

        // commit() writes the settings at once, so the next code built uses the new colours.
        PreferenceManager.getDefaultSharedPreferences(screen).edit()
                .putInt(screen.getString(R.string.pref_foreground), 0xFF000000)
                .putInt(screen.getString(R.string.pref_background), 0xFFFFFF00).commit();
        type(R.id.input_text, "black on yellow");
        assertEquals(0xFFFFFF00, bitmap().getPixel(0, 0));
        assertEquals(0xFF000000, bitmap().getPixel(45, 45));
    }

    @Test
    public void emptyTextAndInvalidUrlShowErrors() {
        // Typing "x" first makes clearing the field a real change, which should set the no_text
        // error.
        type(R.id.input_text, "x");
        type(R.id.input_text, "");
        assertEquals(screen.getString(R.string.no_text), ((EditText) screen.findViewById(R.id.input_text)).getError().toString());
        // 3000 bytes is more than the 2953-byte limit of the largest QR version, so encoding fails
        // and a toast starting with error_generic_qr is expected.
        type(R.id.input_text, "x".repeat(3000));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(screen.getString(R.string.error_generic_qr)));

        selectTab(2);
        // Text that is not a URL should set the field's error and hide the image.
        type(R.id.input_text, "not a url");
        assertEquals(screen.getString(R.string.error_invalid_url), ((EditText) screen.findViewById(R.id.input_text)).getError().toString());
        assertEquals(View.GONE, image().getVisibility());
    }

    @Test
    public void wifiNeedsSsidAndPasswordUnlessOpen() throws Exception {
        selectTab(3);
        // A password with no SSID should hide the image, and so should an SSID with no password.
        type(R.id.wifi_pw_input, "secret");
        assertEquals(View.GONE, image().getVisibility());
        type(R.id.wifi_pw_input, "");
        type(R.id.wifi_ssid_input, "cafe");
        assertEquals(View.GONE, image().getVisibility());

        ((Spinner) screen.findViewById(R.id.wifi_security_input)).setSelection(2);
        // The spinner's selection callback is posted, so the looper must run before the password
        // field's visibility changes.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, screen.findViewById(R.id.wifi_pw_layout).getVisibility());
        // With open security (spinner index 2) the password field is hidden and the code carries
        // T:NONE with an empty P.
        assertEquals("WIFI:T:NONE;S:cafe;P:;H:false;;", shownCode());
        ((Spinner) screen.findViewById(R.id.wifi_security_input)).setSelection(0);
        // Going back to index 0 requires a password again, and the field is empty, so the image
        // goes away.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, image().getVisibility());
    }

    @Test
    public void contextMenuSavesTheImage() throws Exception {
        type(R.id.input_text, "keep me");
        screen.onContextItemSelected(new RoboMenuItem(R.id.qr_context_save));
        // The pictures folder is new for this test, so the saved copy is its only file.
        File saved = screen.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles()[0];
        assertEquals(screen.getString(R.string.image_saved, saved.getPath()), ShadowToast.getTextOfLatestToast());
        assertEquals(0x89, Files.readAllBytes(saved.toPath())[0] & 0xFF);
    }

    @Test
    public void encoderRules() throws Exception {
        QrCodeEncoder encoder = new QrCodeEncoder();
        // Empty text, a null format and a negative width should each be rejected with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> encoder.encode("", BarcodeFormat.QR_CODE, 10, 10, null));
        assertThrows(IllegalArgumentException.class, () -> encoder.encode("a", null, 10, 10, null));
        assertThrows(IllegalArgumentException.class, () -> encoder.encode("a", BarcodeFormat.QR_CODE, -1, 10, null));

        // At size 0 the test expects one pixel per module: 21 modules plus a 4-module margin on
        // each side gives 29.
        assertEquals(29, encoder.encode("a", BarcodeFormat.QR_CODE, 0, 0, null).getWidth());
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.MARGIN, "0");
        // MARGIN "0" removes the margin, leaving the bare 21 modules, and hint values given as
        // strings should be accepted.
        assertEquals(21, encoder.encode("hello world", BarcodeFormat.QR_CODE, 0, 0, hints).getWidth());
        hints.put(EncodeHintType.ERROR_CORRECTION, "H");
        // Level H leaves too little room in 21 modules for "hello world", so a 25-module code is
        // expected.
        assertEquals(25, encoder.encode("hello world", BarcodeFormat.QR_CODE, 0, 0, hints).getWidth());
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
        hints.remove(EncodeHintType.MARGIN);
        BitMatrix scaled = encoder.encode("hello world", BarcodeFormat.QR_CODE, 250, 250, hints);
        assertEquals(250, scaled.getWidth());
        // 250 over 29 modules gives 8 pixels per module and 18 spare pixels, 9 on each side. Pixel
        // 40 therefore lies in margin module 3 and pixel 41 in module 4, the dark edge of the
        // finder pattern.
        assertTrue(scaled.get(41, 41) && !scaled.get(40, 40));
        hints.put(EncodeHintType.ERROR_CORRECTION, "X");
        // An unknown error-correction name should be rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> encoder.encode("a", BarcodeFormat.QR_CODE, 0, 0, hints));
    }

    @Test
    public void createTileOpensTheGenerator() throws Exception {
        QTCreate tile = Robolectric.buildService(QTCreate.class).create().get();
        // Device.click catches the tile's startActivity call and returns the intent it would open.
        Intent open = Device.click(tile);
        assertEquals(GenerateActivity.class.getName(), open.getComponent().getClassName());
    }
}
