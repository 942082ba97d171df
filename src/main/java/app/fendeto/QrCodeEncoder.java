/*
 * Turns a string into a QR code bit matrix: encode checks its arguments, takes the error
 * correction level and margin from the hints, and lets the ZXing Encoder build the module grid.
 * renderMatrix then scales that grid by one whole-number factor and centers it in an output that
 * is at least as large as the code plus its margin. The four-argument form passes null hints, so
 * level L and a margin of 4 apply.
 */
package app.fendeto;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;
import com.google.zxing.qrcode.encoder.QRCode;

import java.util.Map;

public final class QrCodeEncoder implements Writer {

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException {
        return encode(contents, format, width, height, null);
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map hints) throws WriterException {
        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        } else if (format != BarcodeFormat.QR_CODE) {
            throw new IllegalArgumentException("Can only encode QR_CODE, but got " + format);
        } else if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Requested dimensions are too small: " + width + 'x' + height);
        } else {
            ErrorCorrectionLevel errorLevel = ErrorCorrectionLevel.L;
            int margin = 4;
            if (hints != null) {
                if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
                    // The hint goes through toString and valueOf, so either an
                    // ErrorCorrectionLevel or its name such as "M" works; any other name makes
                    // valueOf throw IllegalArgumentException.
                    errorLevel = ErrorCorrectionLevel.valueOf(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
                }
                if (hints.containsKey(EncodeHintType.MARGIN)) {
                    margin = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
                }
            }
            // The same hints reach the Encoder as well, so a character set hint applies to the
            // encoding itself.
            return renderMatrix(Encoder.encode(contents, errorLevel, hints), width, height, margin);
        }
    }

    // Scales the encoded modules to the requested size and centers them.
    private static BitMatrix renderMatrix(QRCode code, int width, int height, int margin) {
        ByteMatrix qrMatrix = code.getMatrix();

        if (qrMatrix == null) {
            throw new IllegalStateException();
        }

        int qrWidth = qrMatrix.getWidth();
        int qrHeight = qrMatrix.getHeight();
        int paddedQrWidth = qrWidth + margin * 2;
        int paddedQrHeight = qrHeight + margin * 2;

        // The requested size is raised to the padded size, so zero or small requests still give
        // one output pixel per module plus the margin.
        int outputWidth = Math.max(width, paddedQrWidth);
        int outputHeight = Math.max(height, paddedQrHeight);

        // Example: a 21-module code with margin 4 pads to 29; a 250x250 request gives multiple =
        // 250 / 29 = 8, and leftPadding = (250 - 168) / 2 = 41. With a 0x0 request the output is
        // 29, multiple is 1 and the padding is (29 - 21) / 2 = 4, which is exactly the margin.
        int multiple = Math.min(outputWidth / paddedQrWidth, outputHeight / paddedQrHeight);

        int leftPadding = (outputWidth - qrWidth * multiple) / 2;
        int topPadding = (outputHeight - qrHeight * multiple) / 2;
        BitMatrix output = new BitMatrix(outputWidth, outputHeight);

        int inputY = 0;
        // Each dark module fills a multiple-by-multiple block; the loops count modules, and x and
        // y only step along with them.
        for (int y = topPadding; inputY < qrHeight; y += multiple) {
            int inputX = 0;
            for (int x = leftPadding; inputX < qrWidth; x += multiple) {
                if (qrMatrix.get(inputX, inputY) == 1) {
                    output.setRegion(x, y, multiple, multiple);
                }
                inputX++;
            }
            inputY++;
        }
        return output;
    }
}
