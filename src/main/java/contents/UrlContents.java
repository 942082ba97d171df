package contents;

/**
 * A web address, read as it is.
 */
public final class UrlContents implements Contents {
    private String value = "";

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String getText() {
        return value;
    }
}
