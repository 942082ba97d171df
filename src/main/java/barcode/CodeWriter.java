package barcode;

import java.util.Map;

import common.BitMatrix;

/**
 * Renders contents as a code of the given format and size.
 */
public interface CodeWriter {
    BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map hints) throws EncodeException;
}
