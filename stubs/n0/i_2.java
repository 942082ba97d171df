/*
 * Stand-in for Play services' availability check. The stand-ins here need no Play services, so
 * the check always reports success (0).
 */
package n0;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import com.google.android.gms.common.api.CommonStatusCodes;

public class i_2 {
    private static final i_2 INSTANCE = new i_2();

    public static i_2 l() {
        return INSTANCE;
    }

    /** The availability status code. */
    public int e(Context context) {
        return 0;
    }

    /** A dialog that tells the user of a status code. */
    public Dialog i(Activity activity, int code, int requestCode) {
        return new AlertDialog.Builder(activity).setMessage(CommonStatusCodes.getStatusCodeString(code)).create();
    }
}
