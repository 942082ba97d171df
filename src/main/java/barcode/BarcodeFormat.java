package barcode;

/**
 * The code formats that a CodeWriter may be asked for.
 */
public enum BarcodeFormat {
    QR_CODE
}
