/*
 * Collects the text, pixel size, colours and zxing encode hints for a QR image, with setters that
 * return the same request so they can be chained. build() hands these to QrCodeEncoder and paints
 * the resulting BitMatrix into an ARGB Bitmap. The request can be changed and built again.
 */
package generator;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

import app.fendeto.QrCodeEncoder;
import contents.Contents;

/**
 * What a QR image is made of: its text, size, colours and encoder hints. build() renders it
 * with QrCodeEncoder.
 */
public final class QrRequest {
    private final String text;
    /**
     * Keyed by hint type, so a second call for the same type replaces the first value.
     */
    private final Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
    /**
     * Left at 0 unless size() is called; GenerateTest expects a 0 by 0 request to give one pixel
     * per module (29 wide for "a").
     */
    private int width;
    private int height;
    /**
     * ARGB ints: fully opaque black for set modules and opaque white for the rest, unless colors()
     * changes them.
     */
    private int foreground = 0xFF000000;
    private int background = 0xFFFFFFFF;

    private QrRequest(String text) {
        this.text = text;
    }

    public static QrRequest ofText(String text) {
        return new QrRequest(text);
    }

    /**
     * The text is read once here, so later changes to the Contents object do not reach this
     * request.
     */
    public static QrRequest of(Contents contents) {
        return new QrRequest(contents.getText());
    }

    public QrRequest size(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public QrRequest colors(int foreground, int background) {
        this.foreground = foreground;
        this.background = background;
        return this;
    }

    /**
     * Several hints can be set, and they are passed unchanged to the encoder when build() runs.
     */
    public QrRequest hint(EncodeHintType type, Object value) {
        hints.put(type, value);
        return this;
    }

    public QrRequest errorLevel(ErrorCorrectionLevel level) {
        return hint(EncodeHintType.ERROR_CORRECTION, level);
    }

    /** The code as a Bitmap of the requested size, or larger where the code needs more room. */
    public Bitmap build() throws WriterException {
        // The matrix can come out larger than width by height when the code needs more modules
        // than fit, and the Bitmap takes the matrix's size.
        BitMatrix matrix = new QrCodeEncoder().encode(text, BarcodeFormat.QR_CODE, width, height, hints);
        int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                // Row-major order: in a 29-wide matrix, cell (3, 2) lands at index 2 × 29 + 3 =
                // 61.
                pixels[y * matrix.getWidth() + x] = matrix.get(x, y) ? foreground : background;
            }
        }
        // The pixel array is exactly width × height long, which createBitmap needs for these
        // dimensions.
        return Bitmap.createBitmap(pixels, matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
    }
}
