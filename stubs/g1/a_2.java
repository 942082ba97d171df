/*
 * Stand-in for the exception with which Play services' code scanner (o1.c_2) fails.
 */
package g1;

public class a_2 extends Exception {
    private final int code;

    public a_2(String message, int code) {
        super(message);
        this.code = code;
    }

    /** The error code. */
    public int a() {
        return code;
    }
}
