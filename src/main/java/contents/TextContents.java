package contents;

/**
 * Plain text, read as it is.
 */
public final class TextContents implements Contents {
    private final String text;

    public TextContents(String text) {
        this.text = text;
    }

    @Override
    public String getText() {
        return text;
    }
}
