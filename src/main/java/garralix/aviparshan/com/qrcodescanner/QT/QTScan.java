/*
 * A Quick Settings tile that opens Main with the "qt_scan" extra set, which makes Main start a
 * scan at once; the launch path matches QTCreate, using unlockAndRun and, from UPSIDE_DOWN_CAKE
 * on, a PendingIntent. When the tile is added it reads Main.isQuickTileEnabled and marks itself
 * unavailable if the stored value is false.
 */
package garralix.aviparshan.com.qrcodescanner.QT;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

import garralix.aviparshan.com.qrcodescanner.Activities.Main;

public class QTScan extends TileService {

    @Override
    public void onClick() {
        final Intent scanintent = new Intent(getApplicationContext(), Main.class);
        scanintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        scanintent.putExtra("qt_scan", true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // With request code 0 and FLAG_UPDATE_CURRENT, a later tap reuses the same
            // PendingIntent and replaces its extras with this intent's.
            final PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, scanintent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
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
                    startActivityAndCollapse(scanintent);
                }
            });
        }
    }

    @Override
    public void onTileAdded() {
        super.onTileAdded();
        if (!Main.isQuickTileEnabled(getApplicationContext())) {
            getQsTile().setState(Tile.STATE_UNAVAILABLE);
            // Changing the state alone does not refresh the tile; updateTile pushes it to the
            // system UI.
            getQsTile().updateTile();
        }
    }
}
