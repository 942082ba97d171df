/*
 * Stand-in helper shared by the camera stand-ins (o1, the code scanner, and k3/j1, the camera
 * source and its detector): a still image stands for what the camera sees, the file named by the
 * system property camera.image, and zxing reads the codes in it.
 */
package camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.io.File;
import java.util.EnumMap;
import java.util.Map;

public final class StillImage {
    private StillImage() {
    }

    /** What the camera sees, or null when camera.image names no readable image. */
    public static Bitmap read() {
        String path = System.getProperty("camera.image");
        return path == null || !new File(path).isFile() ? null : BitmapFactory.decodeFile(path);
    }

    /** Every code in the image; none when it holds no code. */
    public static Result[] decode(Bitmap image, boolean tryHarder, boolean inverted) {
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = new int[width * height];
        image.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (tryHarder) hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        if (inverted) hints.put(DecodeHintType.ALSO_INVERTED, Boolean.TRUE);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            return new GenericMultipleBarcodeReader(new MultiFormatReader()).decodeMultiple(bitmap, hints);
        } catch (NotFoundException e) {
            return new Result[0];
        }
    }
}
