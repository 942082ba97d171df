/*
 * Stand-in for the QR image library's e-mail content (see e3.e_2).
 */
package i3;

public class a_2 extends Content {
    private final String address;

    public a_2(String address) {
        this.address = address;
    }

    @Override
    public String text() {
        return "mailto:" + address;
    }
}
