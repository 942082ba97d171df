package garralix.aviparshan.com.qrcodescanner.trackers;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;

import garralix.aviparshan.com.qrcodescanner.ui.camera.GraphicOverlay;

/**
 * Follows one barcode while the camera sees it: its graphic is on the overlay meanwhile, and the
 * listener, if any, hears of it when it is first seen.
 */
public class BarcodeTracker extends Tracker<Barcode> {

    /**
     * Hears of each barcode when it is first detected.
     */
    public interface BarcodeListener {
        void onBarcodeDetected(Barcode barcode);
    }

    private final GraphicOverlay overlay;
    private final BarcodeGraphic graphic;
    private final BarcodeListener listener;

    BarcodeTracker(GraphicOverlay overlay, BarcodeGraphic graphic, BarcodeListener listener) {
        this.overlay = overlay;
        this.graphic = graphic;
        this.listener = listener;
    }

    @Override
    public void onUpdate(Detector.Detections<Barcode> detections, Barcode barcode) {
        boolean first = graphic.getBarcode() == null;
        graphic.updateItem(barcode);
        if (first) {
            overlay.add(graphic);
            if (listener != null) {
                listener.onBarcodeDetected(barcode);
            }
        }
        overlay.postInvalidate();
    }

    @Override
    public void onDone() {
        overlay.remove(graphic);
    }
}
