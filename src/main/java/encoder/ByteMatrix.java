package encoder;

/**
 * The modules of an encoded QR code: 1 for dark, 0 for light.
 */
public final class ByteMatrix {
    private final com.google.zxing.qrcode.encoder.ByteMatrix modules;

    ByteMatrix(com.google.zxing.qrcode.encoder.ByteMatrix modules) {
        this.modules = modules;
    }

    public int getWidth() {
        return modules.getWidth();
    }

    public int getHeight() {
        return modules.getHeight();
    }

    public byte get(int x, int y) {
        return modules.get(x, y);
    }
}
