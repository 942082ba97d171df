/*
 * Stand-in for a QR image library that is not served: it hands the QR encoding to zxing and
 * gives the code as a Bitmap in the chosen size and colours, or as PNG bytes.
 */
package e3;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;

import i3.Content;

public class e_2 {
    private final String text;
    private int width = 100;
    private int height = 100;
    private int onColor = 0xFF000000;
    private int offColor = 0xFFFFFFFF;

    private e_2(String text) {
        this.text = text;
    }

    public static e_2 f(String text) {
        return new e_2(text);
    }

    public static e_2 e(Content content) {
        return new e_2(content.text());
    }

    public e_2 h(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public e_2 g(int onColor, int offColor) {
        this.onColor = onColor;
        this.offColor = offColor;
        return this;
    }

    public Bitmap d() {
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height);
        } catch (WriterException e) {
            throw new IllegalStateException(e);
        }
        int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
        for (int y = 0; y < matrix.getHeight(); y++)
            for (int x = 0; x < matrix.getWidth(); x++)
                pixels[y * matrix.getWidth() + x] = matrix.get(x, y) ? onColor : offColor;
        return Bitmap.createBitmap(pixels, matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
    }

    public ByteArrayOutputStream b() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        d().compress(Bitmap.CompressFormat.PNG, 100, png);
        return png;
    }
}
