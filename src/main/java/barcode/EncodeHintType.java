package barcode;

/**
 * Hints for a CodeWriter. ERROR_CORRECTION takes an ErrorLevel or its name, MARGIN the quiet
 * zone in modules, CHARACTER_SET the name of the text's character set.
 */
public enum EncodeHintType {
    ERROR_CORRECTION,
    MARGIN,
    CHARACTER_SET
}
