package storage;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import garralix.aviparshan.com.qrcodescanner.R;

/**
 * Image files of generated codes: temporary PNGs in the app's cache, and copies kept in the
 * app's pictures folder.
 */
public final class ImageFiles {
    private static final String TEMP_PREFIX = "qr_";

    private ImageFiles() {
    }

    /** Writes the image as a PNG in the app's cache; null when it can't be written. */
    public static File writeTempImage(Context context, Bitmap image) {
        File file = new File(context.getCacheDir(), TEMP_PREFIX + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file;
        } catch (IOException e) {
            Log.e("ImageFiles", e.toString());
            return null;
        }
    }

    /** Copies the image to the app's pictures and tells the user where, or that it failed. */
    public static void saveImage(Context context, File image) {
        File pictures = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File saved = image == null || pictures == null ? null : new File(pictures, image.getName());
        if (saved != null) {
            try (InputStream in = new FileInputStream(image); OutputStream out = new FileOutputStream(saved)) {
                byte[] buffer = new byte[8192];
                for (int read; (read = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, read);
                }
            } catch (IOException e) {
                Log.e("ImageFiles", e.toString());
                saved = null;
            }
        }
        String message = saved != null ? context.getString(R.string.image_saved, saved.getPath()) : context.getString(R.string.not_saved_error);
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** Deletes the temporary images. */
    public static void cleanup(Context context) {
        File[] files = context.getCacheDir().listFiles((dir, name) -> name.startsWith(TEMP_PREFIX));
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
