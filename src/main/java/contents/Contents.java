package contents;

/**
 * Something to put in a QR code, given as the text that a scanner reads.
 */
public interface Contents {
    String getText();
}
