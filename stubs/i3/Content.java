/*
 * Stand-in helper for the QR image library (e3.e_2): a content, as the text that a scanner reads.
 */
package i3;

public abstract class Content {
    public abstract String text();
}
