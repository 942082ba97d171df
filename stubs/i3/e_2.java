/*
 * Stand-in for the QR image library's Wi-Fi content (see e3.e_2): the network string
 * WIFI:T:<authentication>;S:<ssid>;P:<password>;H:<hidden>;; with \ ; , : and " escaped.
 */
package i3;

public class e_2 extends Content {
    private String authentication = "";
    private String ssid = "";
    private String password = "";
    private boolean hidden;

    public void g(String authentication) {
        this.authentication = authentication;
    }

    public void j(String ssid) {
        this.ssid = ssid;
    }

    public void i(String password) {
        this.password = password;
    }

    public void h(boolean hidden) {
        this.hidden = hidden;
    }

    @Override
    public String text() {
        return "WIFI:T:" + authentication + ";S:" + escape(ssid) + ";P:" + escape(password) + ";H:" + hidden + ";;";
    }

    private static String escape(String value) {
        return value.replaceAll("([\\\\;,:\"])", "\\\\$1");
    }
}
