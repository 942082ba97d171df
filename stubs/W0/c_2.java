/*
 * Stand-in for the store's in-app review service. No store is here: the request succeeds with a
 * review info, and the launch completes.
 */
package W0;

import android.app.Activity;

import z0.k_2;

public class c_2 {
    public k_2 a() {
        return k_2.of(new b_2(), null, false);
    }

    public k_2 b(Activity activity, b_2 info) {
        return k_2.of(null, null, false);
    }
}
