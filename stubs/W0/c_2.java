/*
 * Stand-in for the store's in-app review service. No store is here: the request succeeds with a
 * review info, and the launch completes.
 */
package W0;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class c_2 {
    public Task<b_2> a() {
        return Tasks.forResult(new b_2());
    }

    public Task<Void> b(Activity activity, b_2 info) {
        return Tasks.forResult(null);
    }
}
