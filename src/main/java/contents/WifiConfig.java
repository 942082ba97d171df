package contents;

/**
 * A Wi-Fi network, read as WIFI:T:<security>;S:<ssid>;P:<password>;H:<hidden>;; where \ ; , : and "
 * in the SSID and the password are escaped with a backslash.
 */
public final class WifiConfig implements Contents {
    private String security = "";
    private String ssid = "";
    private String password = "";
    private boolean hidden;

    public void setSecurity(String security) {
        this.security = security;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    @Override
    public String getText() {
        return "WIFI:T:" + security + ";S:" + escape(ssid) + ";P:" + escape(password) + ";H:" + hidden + ";;";
    }

    private static String escape(String value) {
        return value.replaceAll("([\\\\;,:\"])", "\\\\$1");
    }
}
