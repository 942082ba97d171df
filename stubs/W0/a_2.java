/*
 * Stand-in for the exception of the store's in-app review service (see W0.c_2).
 */
package W0;

public class a_2 extends Exception {
    private final int code;

    public a_2(int code) {
        super("Review error " + code);
        this.code = code;
    }

    /** The error code. */
    public int c() {
        return code;
    }
}
