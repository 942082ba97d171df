package contents;

/**
 * A phone number, read as a tel: address.
 */
public final class PhoneContents implements Contents {
    private String value = "";

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String getText() {
        return "tel:" + value;
    }
}
