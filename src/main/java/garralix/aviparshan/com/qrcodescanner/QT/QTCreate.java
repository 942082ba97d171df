/*
 * A Quick Settings tile that opens GenerateActivity in a new task when tapped, first asking the
 * user to unlock if the device is locked. From UPSIDE_DOWN_CAKE on, the intent is wrapped in an
 * immutable PendingIntent before startActivityAndCollapse; older versions pass the Intent
 * directly.
 */
package garralix.aviparshan.com.qrcodescanner.QT;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.service.quicksettings.TileService;

import garralix.aviparshan.com.qrcodescanner.Activities.GenerateActivity;

public class QTCreate extends TileService {

    @Override
    public void onClick() {
        final Intent createintent = new Intent(getApplicationContext(), GenerateActivity.class);
        // NEW_TASK is needed because the activity is started from a service context rather than an
        // activity.
        createintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            final PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, createintent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            unlockAndRun(new Runnable() {
                @Override
                public void run() {
                    startActivityAndCollapse(pendingIntent);
                }
            });
        } else {
            unlockAndRun(new Runnable() {
                @Override
                public void run() {
                    startActivityAndCollapse(createintent);
                }
            });
        }
    }

    @Override
    public void onTileRemoved() {
        super.onTileRemoved();
    }
}
