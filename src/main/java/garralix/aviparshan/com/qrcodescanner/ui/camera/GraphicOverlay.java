package garralix.aviparshan.com.qrcodescanner.ui.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws graphics over the camera preview. Graphics work in the camera frame's pixels, which the
 * scale factors turn into this view's pixels.
 */
public class GraphicOverlay extends View {
    private final List<Graphic> graphics = new ArrayList<>();
    private int frameWidth;
    private int frameHeight;

    /**
     * Something drawn over the preview, such as the box of a barcode.
     */
    public abstract static class Graphic {
        private final GraphicOverlay overlay;

        public Graphic(GraphicOverlay overlay) {
            this.overlay = overlay;
        }

        public abstract void draw(Canvas canvas);

        /** Turns a horizontal frame coordinate into the overlay's. */
        public float translateX(float x) {
            return x * overlay.getWidthScaleFactor();
        }

        public float translateY(float y) {
            return y * overlay.getHeightScaleFactor();
        }
    }

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the size of the camera frames that the graphics are placed in. */
    public void setFrameSize(int width, int height) {
        frameWidth = width;
        frameHeight = height;
        postInvalidate();
    }

    public void add(Graphic graphic) {
        graphics.add(graphic);
        postInvalidate();
    }

    public void remove(Graphic graphic) {
        graphics.remove(graphic);
        postInvalidate();
    }

    public List<? extends Graphic> getGraphics() {
        return new ArrayList<>(graphics);
    }

    public float getWidthScaleFactor() {
        return frameWidth == 0 ? 1f : (float) getWidth() / frameWidth;
    }

    public float getHeightScaleFactor() {
        return frameHeight == 0 ? 1f : (float) getHeight() / frameHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Graphic graphic : graphics) {
            graphic.draw(canvas);
        }
    }
}
