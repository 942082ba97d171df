package encoder;

import com.google.zxing.WriterException;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

import barcode.EncodeException;
import barcode.EncodeHintType;
import correction.ErrorLevel;

/**
 * Encodes text as a QR code. The encoding itself is zxing's; of the hints, CHARACTER_SET
 * chooses how the text is written.
 */
public final class Encoder {
    private Encoder() {
    }

    public static EncodedCode encodeContents(String contents, ErrorLevel level, Map hints) throws EncodeException {
        Map<com.google.zxing.EncodeHintType, Object> zxingHints = new EnumMap<>(com.google.zxing.EncodeHintType.class);
        if (hints != null && hints.containsKey(EncodeHintType.CHARACTER_SET)) {
            zxingHints.put(com.google.zxing.EncodeHintType.CHARACTER_SET, hints.get(EncodeHintType.CHARACTER_SET).toString());
        }
        try {
            ErrorCorrectionLevel zxingLevel = ErrorCorrectionLevel.valueOf(level.name());
            return new EncodedCode(new ByteMatrix(com.google.zxing.qrcode.encoder.Encoder.encode(contents, zxingLevel, zxingHints).getMatrix()));
        } catch (WriterException e) {
            throw new EncodeException(e);
        }
    }
}
