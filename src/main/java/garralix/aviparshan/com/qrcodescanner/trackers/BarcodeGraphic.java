/*
 * Draws one barcode over the camera preview as a green outline with its display value.
 * BarcodeTracker feeds it each new detection and adds it to or removes it from the overlay. The
 * coordinates are converted from frame pixels with the overlay's scale factors.
 */
package garralix.aviparshan.com.qrcodescanner.trackers;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.google.android.gms.vision.barcode.Barcode;

import garralix.aviparshan.com.qrcodescanner.ui.camera.GraphicOverlay;

/**
 * Draws a detected barcode's box and value over the preview.
 */
public class BarcodeGraphic extends GraphicOverlay.Graphic {
    /**
     * A single Paint serves both the outline and the text, so draw() switches its style before
     * each use.
     */
    private final Paint paint = new Paint();
    /**
     * Stays null until the first updateItem; BarcodeTracker uses that null to tell a barcode's
     * first sighting.
     */
    private Barcode barcode;

    BarcodeGraphic(GraphicOverlay overlay) {
        super(overlay);
        paint.setColor(Color.GREEN);
        paint.setStrokeWidth(4f);
        paint.setTextSize(36f);
    }

    void updateItem(Barcode barcode) {
        this.barcode = barcode;
    }

    public Barcode getBarcode() {
        return barcode;
    }

    @Override
    public void draw(Canvas canvas) {
        // A graphic can be drawn before any detection reaches it, and then it draws nothing.
        if (barcode == null) {
            return;
        }
        Rect box = barcode.getBoundingBox();
        // STROKE draws only the rectangle's edge, not a filled block over the code.
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(translateX(box.left), translateY(box.top), translateX(box.right), translateY(box.bottom), paint);
        paint.setStyle(Paint.Style.FILL);
        // The text's baseline sits on the box's bottom-left corner, so the value appears just
        // inside the lower edge.
        canvas.drawText(barcode.displayValue, translateX(box.left), translateY(box.bottom), paint);
    }
}
