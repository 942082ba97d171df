/*
 * Stand-in for Play services' common status codes: the text of a status code.
 */
package o0;

public class c_2 {
    public static String a(int code) {
        switch (code) {
            case -1:
                return "SUCCESS_CACHE";
            case 0:
                return "SUCCESS";
            case 7:
                return "NETWORK_ERROR";
            case 8:
                return "INTERNAL_ERROR";
            case 13:
                return "ERROR";
            case 16:
                return "CANCELED";
            default:
                return "unknown status code: " + code;
        }
    }
}
