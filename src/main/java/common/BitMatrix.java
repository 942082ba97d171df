package common;

/**
 * A two-dimensional grid of bits; a set bit is a dark pixel of a code.
 */
public final class BitMatrix {
    private final int width;
    private final int height;
    private final boolean[] bits;

    public BitMatrix(int width, int height) {
        this.width = width;
        this.height = height;
        bits = new boolean[width * height];
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean get(int x, int y) {
        return bits[y * width + x];
    }

    /** Sets the rectangle of the given size whose top left corner is at x, y. */
    public void setRegion(int left, int top, int width, int height) {
        for (int y = top; y < top + height; y++) {
            for (int x = left; x < left + width; x++) {
                bits[y * this.width + x] = true;
            }
        }
    }
}
