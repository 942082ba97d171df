/*
 * Stand-in for the factory of the store's in-app review service (W0.c_2).
 */
package W0;

import android.content.Context;

public class d_2 {
    public static c_2 a(Context context) {
        return new c_2();
    }
}
