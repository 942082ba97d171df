package barcode;

/**
 * Thrown when contents can't be encoded, for example when they are too long for any code size.
 */
public final class EncodeException extends Exception {
    public EncodeException(Throwable cause) {
        super(cause);
    }
}
