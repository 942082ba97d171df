package encoder;

/**
 * A QR code as Encoder made it.
 */
public final class EncodedCode {
    private final ByteMatrix matrix;

    EncodedCode(ByteMatrix matrix) {
        this.matrix = matrix;
    }

    public ByteMatrix getMatrix() {
        return matrix;
    }
}
