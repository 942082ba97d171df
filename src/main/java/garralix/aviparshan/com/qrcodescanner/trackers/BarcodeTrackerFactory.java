package garralix.aviparshan.com.qrcodescanner.trackers;

import garralix.aviparshan.com.qrcodescanner.ui.camera.GraphicOverlay;

import i1.d_2;
import j1.a_2;

/**
 * Makes a tracker, with its graphic on the overlay, for each barcode that the detector finds.
 */
class BarcodeTrackerFactory implements d_2.Factory {
    private final GraphicOverlay overlay;
    private final BarcodeTracker.BarcodeListener listener;

    BarcodeTrackerFactory(GraphicOverlay overlay) {
        this(overlay, null);
    }

    BarcodeTrackerFactory(GraphicOverlay overlay, BarcodeTracker.BarcodeListener listener) {
        this.overlay = overlay;
        this.listener = listener;
    }

    @Override
    public d_2.Tracker create(a_2 barcode) {
        return new BarcodeTracker(overlay, new BarcodeGraphic(overlay), listener);
    }
}
