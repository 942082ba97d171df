package correction;

/**
 * QR error correction levels, recovering about 7, 15, 25 and 30 percent of the code.
 */
public enum ErrorLevel {
    L, M, Q, H
}
