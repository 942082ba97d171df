/*
 * Stand-in for the QR image library's telephone content (see e3.e_2).
 */
package i3;

public class c_2 extends Content {
    private String number = "";

    public void b(String number) {
        this.number = number;
    }

    @Override
    public String text() {
        return "tel:" + number;
    }
}
