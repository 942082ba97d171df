package garralix.aviparshan.com.qrcodescanner.trackers;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import garralix.aviparshan.com.qrcodescanner.ui.camera.GraphicOverlay;

import j1.a_2;

/**
 * Draws a detected barcode's box and value over the preview.
 */
public class BarcodeGraphic extends GraphicOverlay.Graphic {
    private final Paint paint = new Paint();
    private a_2 barcode;

    BarcodeGraphic(GraphicOverlay overlay) {
        super(overlay);
        paint.setColor(Color.GREEN);
        paint.setStrokeWidth(4f);
        paint.setTextSize(36f);
    }

    void updateItem(a_2 barcode) {
        this.barcode = barcode;
    }

    public a_2 getBarcode() {
        return barcode;
    }

    @Override
    public void draw(Canvas canvas) {
        if (barcode == null) {
            return;
        }
        Rect box = barcode.b();
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(translateX(box.left), translateY(box.top), translateX(box.right), translateY(box.bottom), paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawText(barcode.f, translateX(box.left), translateY(box.bottom), paint);
    }
}
