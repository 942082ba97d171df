package garralix.aviparshan.com.qrcodescanner;

import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.service.quicksettings.TileService;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;

import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Test helper: QR images for the camera stand-ins (camera.image), reading back the codes that the
 * app draws, snackbars and tile clicks.
 */
final class Device {
    private Device() {
    }

    /** Points the camera at a PNG of the given code, dark on light or, inverted, light on dark. */
    static void showCamera(String text, boolean inverted) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 200; y++)
            for (int x = 0; x < 200; x++)
                image.setRGB(x, y, matrix.get(x, y) != inverted ? 0x000000 : 0xFFFFFF);
        showCamera(image);
    }

    /** Points the camera at a blank image, which holds no code. */
    static void showCameraBlank() throws Exception {
        showCamera(new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB));
    }

    static void showCamera(BufferedImage image) throws Exception {
        File file = File.createTempFile("camera", ".png");
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        System.setProperty("camera.image", file.getPath());
    }

    static String decode(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    /** Clicks a quick-settings tile and gives the intent of the activity that it starts. */
    static Intent click(TileService tile) throws Exception {
        List<PendingIntent> started = new ArrayList<>();
        Class<?> qsService = Class.forName("android.service.quicksettings.IQSService");
        ReflectionHelpers.setField(tile, "mService", Proxy.newProxyInstance(qsService.getClassLoader(), new Class<?>[]{qsService},
                (proxy, method, args) -> {
                    if (method.getName().equals("startActivity")) started.add((PendingIntent) args[1]);
                    return null;
                }));
        tile.onClick();
        return shadowOf(started.get(0)).getSavedIntent();
    }

    /** The text of the snackbar shown in the view's window. */
    static String snackbar(View anyView) {
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = anyView.getRootView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }
}
