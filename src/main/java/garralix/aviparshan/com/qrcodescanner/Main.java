package garralix.aviparshan.com.qrcodescanner;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.barcode.Barcode;

import garralix.aviparshan.com.qrcodescanner.trackers.BarcodeCaptureActivity;

/**
 * Main activity demonstrating how to pass extra parameters to an activity that
 * reads barcodes.
 */
public class Main extends AppCompatActivity implements View.OnClickListener {

    // use a compound button so either checkbox or switch widgets work.
    private CompoundButton autoDetectToggle;
    private CompoundButton useFlashToggle;
    private TextView statusText;
    /**
     * These start empty and are never null, so isEmpty in onClick and toLowerCase in
     * onActivityResult don't throw before the first scan.
     */
    String barcodeValue = "";
    String rawValue = "";

    // Builds the modal with the barcode value
    private AlertDialog.Builder buildResultDialog(String barcodeValue) {
        // Returns the builder without showing it, so callers can add their own buttons before
        // calling create() and show() on it.
        AlertDialog.Builder returnDialog = new AlertDialog.Builder(Main.this);
        returnDialog.setTitle(R.string.code_results);
        returnDialog.setMessage(barcodeValue);

        // Copy
        returnDialog.setPositiveButton(R.string.copy, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The listeners use the method's parameter, not the field, so this dialog copies
                // and shares the value it was built with even after a later scan. If the clipboard
                // service is unavailable, nothing is copied and no message is shown.
                ClipboardManager cp = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("qr_text", barcodeValue);
                if (cp != null) {
                    cp.setPrimaryClip(clip);
                }
            }
        });

        // Share
        returnDialog.setNegativeButton(R.string.share, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Wrapped in a chooser so the user picks the receiving app each time.
                final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(android.content.Intent.EXTRA_TEXT, barcodeValue);
                startActivity(Intent.createChooser(intent, getString(R.string.share_text)));
            }
        });
        // Dismiss
        returnDialog.setNeutralButton(R.string.dis, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Do nothing
            }
        });
        returnDialog.setCancelable(true);
        return returnDialog;
    }

    // Shows an error dialog
    private void showErrorDialog(int e) {
        // The status line shows the result code, passed through
        // CommonStatusCodes.getStatusCodeString, before the dialog opens.
        statusText.setText(String.format(getString(R.string.barcode_error),
                CommonStatusCodes.getStatusCodeString(e)));
        AlertDialog.Builder builder = new AlertDialog.Builder(Main.this);
        builder.setTitle(R.string.barcode_error);
        builder.setMessage(R.string.pls);
        builder.setNegativeButton(R.string.dis, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Do nothing
            }
        });
        builder.create();
        builder.show();
    }

    // Shows a failure dialog
    private void showFailureDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(Main.this);
        builder.setTitle(R.string.barcode_failure);
        builder.setMessage(R.string.no);
        builder.setNegativeButton(R.string.dis, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Do nothing
            }
        });
        builder.create();
        builder.show();
    }

    // Show a fairly boring result
    private void showPlainResult(String barcodeValue) {
        AlertDialog.Builder returnDialog = buildResultDialog(barcodeValue);
        returnDialog.create();
        returnDialog.show();
    }

    // Show a dialog that can open the value in a browser
    private void showUrlResult(final String barcodeValue) {
        AlertDialog.Builder returnDialog = buildResultDialog(barcodeValue);

        // This builds on the same builder as the plain result, so copy and share remain next to
        // the browser button.
        returnDialog.setNeutralButton(R.string.open_browser, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    Intent browseIntent = new Intent(Intent.ACTION_VIEW);
                    // A value the pattern accepts may have no scheme. If no app can view the
                    // parsed Uri, a toast is shown instead of an uncaught exception.
                    browseIntent.setData(Uri.parse(barcodeValue));
                    startActivity(browseIntent);
                } catch (ActivityNotFoundException e) {
                    Toast toast = Toast.makeText(Main.this, R.string.url_bad, Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
        });
        returnDialog.create();
        returnDialog.show();
    }


    /**
     * Called when an activity you launched exits, giving you the requestCode
     * you started it with, the resultCode it returned, and any additional data
     * from it.  The <var>resultCode</var> will be
     * {@link #RESULT_CANCELED} if the activity explicitly returned that,
     * didn't return any result, or crashed during its operation.
     * <p>
     * <p>You will receive this call immediately before onResume() when your
     * activity is re-starting.
     * <p>
     *
     * @param requestCode The integer request code originally supplied to
     *                    startActivityForResult(), allowing you to identify who this
     *                    result came from.
     * @param resultCode  The integer result code returned by the child activity
     *                    through its setResult().
     * @param data        An Intent, which can return result data to the caller
     *                    (various data can be attached to Intent "extras").
     * @see #startActivityForResult
     * createPendingResult
     * setResult(int)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 9001 must match the request code used in onClick when the capture activity is launched.
        if (requestCode == 9001) {
            // The capture activity reports a picked barcode with SUCCESS (0) plus data. Leaving
            // it with back, or after a denied permission, also yields 0, but with no data, which
            // leads to the failure dialog.
            if (resultCode == CommonStatusCodes.SUCCESS) {
                if (data != null) {
                    Barcode barcode = data.getParcelableExtra("Barcode");
                    int barcodeType = data.getIntExtra("BarcodeType", -1);
                    // If the Barcode extra is missing, both fields keep the previous scan's
                    // values, and that older value is shown again.
                    if (barcode != null) {
                        this.barcodeValue = barcode.displayValue;
                        this.rawValue = barcode.rawValue;
                    }
                    // The type defaults to -1 when the extra is absent, so it never equals
                    // Barcode.URL. Passing either the URL pattern or the type test is enough to get
                    // the browser dialog.
                    statusText.setText(String.format(getString(R.string.code_read_message), barcodeValue));

                    // Establish whether it's a URL
                    if (Patterns.WEB_URL.matcher(barcodeValue.toLowerCase()).matches() || barcodeType == Barcode.URL)
                        showUrlResult(barcodeValue);
                    else showPlainResult(barcodeValue);
                } else {
                    // No barcode was returned
                    showFailureDialog();
                }
            } else {
                // Barcode error
                showErrorDialog(resultCode);
            }
        } else super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        // The extra keys must match the ones read in BarcodeCaptureActivity.onCreate and
        // onRequestPermissionsResult.
        if (v.getId() == R.id.read_barcode) {
            // launch barcode activity.
            Intent intent = new Intent(this, BarcodeCaptureActivity.class);
            intent.putExtra("UseFlash", useFlashToggle.isChecked());
            intent.putExtra("AutoDetect", autoDetectToggle.isChecked());
            startActivityForResult(intent, 9001);

        } else if (v.getId() == R.id.barcode_value || v.getId() == R.id.status_message) {
            // Copy to clipboard
            if (!barcodeValue.isEmpty()) {
                // Reached only once a value exists, so taps before the first scan do nothing.
                ClipboardManager cp = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("qr_text", barcodeValue);
                if (cp != null) {
                    cp.setPrimaryClip(clip);
                    Toast toast = Toast.makeText(this, (barcodeValue + " Copied to Keyboard"), Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
        }
    }

    /**
     * Initializes the UI.
     */
    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.main);
        statusText = findViewById(R.id.status_message);
        TextView barcodeText = findViewById(R.id.barcode_value);

        // The button launches a scan, and both text views copy the current value to the clipboard.
        findViewById(R.id.read_barcode).setOnClickListener(this);
        findViewById(R.id.barcode_value).setOnClickListener(this);
        findViewById(R.id.status_message).setOnClickListener(this);

        useFlashToggle = findViewById(R.id.use_flash);
        autoDetectToggle = findViewById(R.id.auto_detect);
    }


    /**
     * Initializes the contents of the Activity's standard options menu.
     *
     * @param menu The options menu in which you place your items.
     * @return Whether the menu should be displayed.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        return super.onCreateOptionsMenu(menu);
    }


    /**
     * Perform any final cleanup before an activity is destroyed.  This can
     * happen either because the activity is finishing (someone called
     * {@link #finish} on it), or because the system is temporarily destroying
     * this instance of the activity to save space.  You can distinguish
     * between these two scenarios with the {@link #isFinishing} method.
     * <p>
     * <p><em>Note: do not count on this method being called as a place for
     * saving data! For example, if an activity is editing data in a content
     * provider, those edits should be committed in either {@link #onPause} or
     * {@link #onSaveInstanceState}, not here.</em> This method is usually implemented to
     * free resources like threads that are associated with an activity, so
     * that a destroyed activity does not leave such things around while the
     * rest of its application is still running.  There are situations where
     * the system will simply kill the activity's hosting process without
     * calling this method (or any others) in it, so it should not be used to
     * do things that are intended to remain around after the process goes
     * away.
     * <p>
     * <p><em>Derived classes must call through to the super class's
     * implementation of this method.  If they do not, an exception will be
     * thrown.</em></p>
     *
     * @see #onPause
     * onStop
     * finish
     * isFinishing
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Called when an item in the options menu is selected.
     *
     * @param item The menu item that was selected.
     * @return boolean Return false to allow normal menu processing to
     * proceed, true to consume it here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Each launch is wrapped in a try so that a missing handler shows a toast instead of
        // crashing the menu.
        Toast toast;
        switch (item.getItemId()) {
            case R.id.apps:
                try {
                    Intent i = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID"));
                    startActivity(i);
                } catch (ActivityNotFoundException activity) {
                    toast = Toast.makeText(Main.this, R.string.not_found, Toast.LENGTH_SHORT);
                    toast.show();
                }
                break;
            case R.id.web:
                try {
                    Intent i = new Intent("android.intent.action.VIEW", Uri.parse("https://www.developer.example/?utm_source=unitm"));
                    startActivity(i);
                } catch (ActivityNotFoundException activity) {
                    toast = Toast.makeText(Main.this, R.string.not_found, Toast.LENGTH_SHORT);
                    toast.show();
                }
                break;
            case R.id.privacy:
                try {
                    Intent i = new Intent("android.intent.action.VIEW", Uri.parse("https://www.scannerapps.example/privacy?utm_source=vision"));
                    startActivity(i);
                } catch (ActivityNotFoundException activity) {
                    toast = Toast.makeText(Main.this, R.string.not_found, Toast.LENGTH_SHORT);
                    toast.show();
                }
                break;
            case R.id.generate:
                try {
                    Intent j = new Intent(this, GenerateActivity.class);
                    startActivity(j);
                } catch (ActivityNotFoundException activity) {
                    toast = Toast.makeText(Main.this, R.string.issue_gen, Toast.LENGTH_SHORT);
                    toast.show();
                }
                break;
        }
        // Every item, handled or not, still reaches the superclass, and its result is what gets
        // returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Called when an activity is resumed
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
}
