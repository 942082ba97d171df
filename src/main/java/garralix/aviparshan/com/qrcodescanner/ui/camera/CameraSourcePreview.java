package garralix.aviparshan.com.qrcodescanner.ui.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.IOException;

/**
 * Holds the camera preview and the overlay drawn over it, and starts and stops the camera source.
 */
public class CameraSourcePreview extends FrameLayout {
    private k3.a_2 cameraSource;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts the camera; the overlay takes the size of its frames. */
    public void start(k3.a_2 cameraSource, GraphicOverlay overlay) throws IOException {
        this.cameraSource = cameraSource;
        cameraSource.start();
        overlay.setFrameSize(cameraSource.width(), cameraSource.height());
    }

    public void stop() {
        if (cameraSource != null) {
            cameraSource.stop();
        }
    }

    public void release() {
        if (cameraSource != null) {
            cameraSource.v();
            cameraSource = null;
        }
    }
}
