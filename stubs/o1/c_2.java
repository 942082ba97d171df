/*
 * Stand-in for Play services' on-device code scanner, a device that is not rebuilt here. A scan
 * reads the still image named by the system property camera.image (camera.StillImage): with no
 * such image it is canceled, as when a user backs out; otherwise zxing decodes it, and the scan
 * succeeds with the first code or fails with ML Kit's MlKitException when the image holds none.
 */
package o1;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;
import com.google.zxing.Result;

import camera.StillImage;

public class c_2 {
    private final b_2 options;

    private c_2(b_2 options) {
        this.options = options;
    }

    public static c_2 a(Context context, b_2 options) {
        return new c_2(options);
    }

    /** Starts a scan; its listeners run on the main thread. */
    public Task<m1.a_2> a() {
        Bitmap image = StillImage.read();
        if (image == null) return Tasks.forCanceled();
        Result[] codes = StillImage.decode(image, options.tryHarder, options.inverted);
        if (codes.length == 0) {
            return Tasks.forException(new MlKitException("No code found in the image", MlKitException.NOT_FOUND));
        }
        return Tasks.forResult(new m1.a_2(codes[0]));
    }
}
