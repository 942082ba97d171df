/*
 * Stand-in for Play services' camera source, a device that is not rebuilt here: a still image
 * stands for what the camera sees (camera.StillImage). When the preview starts it takes the image
 * named by camera.image and hands it, as one frame, to the detector on the main thread. Facing,
 * frame rate, focus, flash and zoom mean nothing to a still image.
 */
package k3;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.vision.Frame;

import java.io.IOException;

import camera.StillImage;

public class a_2 {
    private final j1.b_2 detector;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Bitmap frame;

    private a_2(j1.b_2 detector) {
        this.detector = detector;
    }

    public static class b_2 {
        private final j1.b_2 detector;

        public b_2(Context context, j1.b_2 detector) {
            this.detector = detector;
        }

        public b_2 b(int facing) {
            return this;
        }

        public b_2 f(int width, int height) {
            return this;
        }

        public b_2 e(float fps) {
            return this;
        }

        public b_2 d(String focusMode) {
            return this;
        }

        public b_2 c(String flashMode) {
            return this;
        }

        public a_2 a() {
            return new a_2(detector);
        }
    }

    /** Opens the camera and sends its frame to the detector; fails when there is no image. */
    public void start() throws IOException {
        frame = StillImage.read();
        if (frame == null) throw new IOException("No camera image: set camera.image");
        Bitmap sent = frame;
        handler.post(() -> detector.receiveFrame(new Frame.Builder().setBitmap(sent).build()));
    }

    /** The size of the camera's frames; valid once started. */
    public int width() {
        return frame.getWidth();
    }

    public int height() {
        return frame.getHeight();
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }

    /** Releases the camera. */
    public void v() {
        stop();
        frame = null;
    }

    /** Zooms by the given factor. */
    public void q(float scale) {
    }
}
