/*
 * Gives the detector a new tracker for each barcode it starts to follow. Every tracker gets its
 * own BarcodeGraphic on the shared overlay and the same listener, so several codes can be outlined
 * at once.
 */
package garralix.aviparshan.com.qrcodescanner.trackers;

import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;

import garralix.aviparshan.com.qrcodescanner.ui.camera.GraphicOverlay;

/**
 * Makes a tracker, with its graphic on the overlay, for each barcode that the detector finds.
 */
class BarcodeTrackerFactory implements MultiProcessor.Factory<Barcode> {
    private final GraphicOverlay overlay;
    private final BarcodeTracker.BarcodeListener listener;

    /**
     * Without a listener, trackers only draw; BarcodeTracker checks for null before calling it.
     */
    BarcodeTrackerFactory(GraphicOverlay overlay) {
        this(overlay, null);
    }

    BarcodeTrackerFactory(GraphicOverlay overlay, BarcodeTracker.BarcodeListener listener) {
        this.overlay = overlay;
        this.listener = listener;
    }

    @Override
    public Tracker<Barcode> create(Barcode barcode) {
        // Each graphic is new, so every tracker adds and removes only its own graphic.
        return new BarcodeTracker(overlay, new BarcodeGraphic(overlay), listener);
    }
}
