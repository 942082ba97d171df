package garralix.aviparshan.com.qrcodescanner.trackers;

import garralix.aviparshan.com.qrcodescanner.ui.camera.GraphicOverlay;

import i1.d_2;
import j1.a_2;

/**
 * Follows one barcode while the camera sees it: its graphic is on the overlay meanwhile, and the
 * listener, if any, hears of it when it is first seen.
 */
public class BarcodeTracker implements d_2.Tracker {

    /**
     * Hears of each barcode when it is first detected.
     */
    public interface BarcodeListener {
        void onBarcodeDetected(a_2 barcode);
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
    public void update(a_2 barcode) {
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
    public void done() {
        overlay.remove(graphic);
    }
}
