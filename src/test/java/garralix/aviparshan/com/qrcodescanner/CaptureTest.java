/*
 * Robolectric tests of the scan flow. A test puts an image path in the camera.image system
 * property, starts BarcodeCaptureActivity either directly or through Main's read button, and
 * passes the capture's result back to Main. It then checks Main's dialogs, status text, clipboard
 * and started intents. Other tests cover an image holding two codes, a missing image, a denied
 * camera permission, missing or failed results, and the menu.
 */
package garralix.aviparshan.com.qrcodescanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.vision.barcode.Barcode;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.time.Duration;

import garralix.aviparshan.com.qrcodescanner.trackers.BarcodeCaptureActivity;
import garralix.aviparshan.com.qrcodescanner.ui.camera.GraphicOverlay;

/**
 * The older scan screen: Main of the root package and trackers.BarcodeCaptureActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Without clearing the property, the next test's camera would still see the last image.
     * noImageOrPermissionEndsInMessages depends on the property being unset.
     */
    @After
    public void putAwayCamera() {
        System.clearProperty("camera.image");
    }

    private BarcodeCaptureActivity capture(Intent request) {
        // Permission is granted before the activity is built, so setup() can start the camera
        // straight away.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        BarcodeCaptureActivity capture = Robolectric.buildActivity(BarcodeCaptureActivity.class, request).setup().get();
        // Runs the work posted to the main thread, such as detections, before the caller inspects
        // the activity.
        shadowOf(Looper.getMainLooper()).idle();
        return capture;
    }

    /** Reads a code as Main asks for it, and hands the capture's result back to Main. */
    private Main readBarcode(boolean autoDetect) {
        // Each call builds a new Main, so dialogs and started intents from earlier calls do not
        // get in the way.
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        ((CheckBox) main.findViewById(R.id.auto_detect)).setChecked(autoDetect);
        main.findViewById(R.id.read_barcode).performClick();
        // Uses the exact intent Main sent, extras included, so the capture sees what Main asked
        // for.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        BarcodeCaptureActivity capture = capture(request);
        // With one code in view the capture is expected to finish with its result at once, without
        // a tap.
        assertTrue(capture.isFinishing());
        // Sends back the result the way Android would for this request, so Main handles it as its
        // own activity result.
        shadowOf(main).receiveResult(request, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        return main;
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void autoDetectedUrlShowsTheBrowserDialog() throws Exception {
        // false means dark modules on a light background.
        Device.showCamera("https://example.com/a", false);
        Main main = readBarcode(true);
        assertEquals(main.getString(R.string.code_read_message, "https://example.com/a"),
                ((TextView) main.findViewById(R.id.status_message)).getText().toString());
        // For a URL the dialog's neutral button is expected to open the browser.
        Button browser = dialog().getButton(AlertDialog.BUTTON_NEUTRAL);
        assertEquals(main.getString(R.string.open_browser), browser.getText().toString());
        browser.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());

        // Tapping the status text is expected to copy the read value to the clipboard.
        main.findViewById(R.id.status_message).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.com/a", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void plainCodeShowsCopyShareAndDismiss() throws Exception {
        Device.showCamera("just text", false);
        readBarcode(true);
        // For plain text the neutral button dismisses the dialog instead of offering a browser.
        assertEquals(app.getString(R.string.dis), dialog().getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("just text", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void tapReturnsTheNearestCode() throws Exception {
        // A 400 by 200 frame holding two 200-pixel codes side by side: "left" in columns 0 to 199,
        // "right" in columns 200 to 399.
        BufferedImage two = new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB);
        QRCodeWriter writer = new QRCodeWriter();
        String[] texts = {"left", "right"};
        for (int code = 0; code < 2; code++) {
            BitMatrix matrix = writer.encode(texts[code], BarcodeFormat.QR_CODE, 200, 200);
            for (int y = 0; y < 200; y++)
                for (int x = 0; x < 200; x++)
                    two.setRGB(code * 200 + x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
        }
        Device.showCamera(two);
        BarcodeCaptureActivity capture = capture(new Intent(app, BarcodeCaptureActivity.class));
        // Two codes are in view, so the screen stays open waiting for a tap rather than finishing
        // by itself.
        assertFalse(capture.isFinishing());

        GraphicOverlay overlay = capture.findViewById(R.id.graphicOverlay);
        // One graphic per detected code, each added by its own tracker from BarcodeTrackerFactory.
        assertEquals(2, overlay.getGraphics().size());
        int[] at = new int[2];
        overlay.getLocationOnScreen(at);
        // Frame point (390, 10), near the top-right corner of the right code, is scaled into
        // overlay pixels and offset by the overlay's place on screen to get the touch position.
        float x = at[0] + 390 * overlay.getWidthScaleFactor();
        float y = at[1] + 10 * overlay.getHeightScaleFactor();
        long now = SystemClock.uptimeMillis();
        capture.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        capture.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the looper past the double-tap timeout, so tap handling that waits until a second
        // tap can no longer come has run before the result is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 10));
        assertTrue(capture.isFinishing());
        // The tap lies inside the right code's half of the frame, so "right" is the expected
        // result.
        assertEquals("right", ((Barcode) shadowOf(capture).getResultIntent().getParcelableExtra("Barcode")).rawValue);
    }

    @Test
    public void noImageOrPermissionEndsInMessages() {
        // No image property is set here, so the camera cannot start and the unable_camera toast is
        // expected.
        capture(new Intent(app, BarcodeCaptureActivity.class));
        assertEquals(app.getString(R.string.unable_camera), ShadowToast.getTextOfLatestToast());

        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        BarcodeCaptureActivity denied = Robolectric.buildActivity(BarcodeCaptureActivity.class).setup().get();
        // A denial is sent straight to the permission callback, which should show the
        // no_camera_permission alert.
        denied.onRequestPermissionsResult(2, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(app.getString(R.string.no_camera_permission), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void missingOrFailedResultShowsItsDialog() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        main.findViewById(R.id.read_barcode).performClick();
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        // Result code 0 (RESULT_CANCELED) with no data should give the barcode_failure dialog.
        shadowOf(main).receiveResult(request, 0, null);
        assertEquals(app.getString(R.string.barcode_failure), ((TextView) dialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());

        main.findViewById(R.id.read_barcode).performClick();
        // RESULT_OK is -1, which Play services' common status codes call SUCCESS_CACHE, so that
        // name is expected in the error message when no data comes back.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertEquals(app.getString(R.string.barcode_error, "SUCCESS_CACHE"), ((TextView) main.findViewById(R.id.status_message)).getText().toString());
    }

    @Test
    public void menuLinksAndGenerate() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        // Idling first lets the activity finish setup, so the toolbar menu is in place before its
        // items are triggered.
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar bar = main.findViewById(androidx.appcompat.R.id.action_bar);
        bar.getMenu().performIdentifierAction(R.id.privacy, 0);
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
        bar.getMenu().performIdentifierAction(R.id.generate, 0);
        // Generate opens GenerateActivity of this test's package by class name.
        assertEquals(GenerateActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
