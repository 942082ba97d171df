/*
 * Stand-in for the QR image library's URL content (see e3.e_2).
 */
package i3;

public class d_2 extends Content {
    private String url = "";

    public void c(String url) {
        this.url = url;
    }

    @Override
    public String text() {
        return url;
    }
}
