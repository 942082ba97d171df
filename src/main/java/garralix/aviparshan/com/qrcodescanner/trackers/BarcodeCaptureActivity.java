package garralix.aviparshan.com.qrcodescanner.trackers;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;
import java.util.List;

import n0.i_2;

import garralix.aviparshan.com.qrcodescanner.R;
import garralix.aviparshan.com.qrcodescanner.ui.camera.CameraSourcePreview;
import garralix.aviparshan.com.qrcodescanner.ui.camera.GraphicOverlay;

/**
 * Activity that detects barcodes with the camera and returns the selected one to the caller.
 * During detection overlay graphics are drawn over the detected barcodes.
 */
public final class BarcodeCaptureActivity extends AppCompatActivity {

    private CameraSourcePreview preview;
    /**
     * Stays null until startCameraSource runs, which needs the permission, and is cleared again if
     * the preview fails to start. Every use checks for null.
     */
    private k3.a_2 cameraSource;
    private GraphicOverlay graphicOverlay;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    /**
     * Initializes the UI and creates the detector pipeline.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.barcode_capture);

        preview = findViewById(R.id.preview);
        graphicOverlay = findViewById(R.id.graphicOverlay);

        // read parameters from the intent used to launch the activity.
        boolean useFlash = getIntent().getBooleanExtra("UseFlash", false);
        boolean autoDetect = getIntent().getBooleanExtra("AutoDetect", false);

        // Check for the camera permission before accessing the camera.  If the
        // permission is not granted yet, request permission.
        int rc = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        // The flags are locals here, so a source created later after the permission prompt has to
        // read them from the intent again.
        if (rc == PackageManager.PERMISSION_GRANTED) {
            startCameraSource(useFlash, autoDetect);
        } else {
            requestCameraPermission();
        }

        gestureDetector = new GestureDetector(this, new TapListener());
        scaleDetector = new ScaleGestureDetector(this, new ScaleListener());

        Snackbar.make(graphicOverlay, R.string.Snack,
                Snackbar.LENGTH_LONG)
                .show();
    }

    /**
     * Handles the requesting of the camera permission.  This includes
     * showing a "Snackbar" message of why the permission is needed then
     * sending the request.
     */
    private void requestCameraPermission() {
        final String[] permissions = new String[]{Manifest.permission.CAMERA};

        // The rationale check is false both on the first request and after the user has chosen not
        // to be asked again. In those cases the request goes straight out with no explanation.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(BarcodeCaptureActivity.this,
                Manifest.permission.CAMERA)) {
            // Request code 2 must match the check in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, permissions, 2);
            return;
        }

        final Activity thisActivity = this;

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityCompat.requestPermissions(thisActivity, permissions,
                        2);
            }
        };

        // Tapping anywhere on the layout, or the snackbar action, repeats the request.
        findViewById(R.id.topLayout).setOnClickListener(listener);
        Snackbar.make(graphicOverlay, R.string.permission_camera_rationale,
                Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.ok, listener)
                .show();
    }

    /**
     * Creates the barcode detector and the camera source.
     *
     * @param useFlash   whether the torch is turned on
     * @param autoDetect whether the first detected barcode is returned right away
     */
    private void startCameraSource(boolean useFlash, boolean autoDetect) {

        // A barcode detector is created to track barcodes.  An associated multi-processor instance
        // is set to receive the barcode detection results, track the barcodes, and maintain
        // graphics for each barcode on screen.  The factory is used by the multi-processor to
        // create a separate tracker instance for each barcode.

        Context context = getApplicationContext();

        j1.b_2 barcodeDetector = new j1.b_2.a_2(context).a();
        BarcodeTrackerFactory barcodeFactory = new BarcodeTrackerFactory(graphicOverlay);
        barcodeDetector.setProcessor(new MultiProcessor.Builder<>(barcodeFactory).build());

        // With autoDetect, the factory gets a listener that ends the activity on the first
        // non-null barcode. Otherwise a barcode is chosen only by tapping, in onTapAt.
        if (!autoDetect) {
            BarcodeTrackerFactory barcodeDetectorFactory = new BarcodeTrackerFactory(graphicOverlay);
            barcodeDetector.setProcessor(new MultiProcessor.Builder<>(barcodeDetectorFactory).build());
        } else {
            // the listener returns the first detected barcode and closes the activity
            BarcodeTrackerFactory barcodeDetectorFactory =
                    new BarcodeTrackerFactory(graphicOverlay,
                            new BarcodeTracker.BarcodeListener() {
                                @Override
                                public void onBarcodeDetected(Barcode barcode) {
                                    if (barcode != null) {
                                        // SUCCESS together with these two extras is what Main
                                        // treats as a successful scan. The result goes to the
                                        // parent when this activity is embedded.
                                        Intent data = new Intent();
                                        data.putExtra("Barcode", barcode);
                                        data.putExtra("BarcodeType", barcode.valueFormat);
                                        (getParent() == null ? BarcodeCaptureActivity.this : getParent()).setResult(CommonStatusCodes.SUCCESS, data);
                                        // finish the activity.
                                        BarcodeCaptureActivity.this.finish();
                                    }
                                 }
                            });
            barcodeDetector.setProcessor(new MultiProcessor.Builder<>(barcodeDetectorFactory).build());
        }

        // Only when isOperational() returns false. Passing a null receiver returns the current sticky
        // low-storage intent, which is non-null while storage is low, without registering
        // anything.
        if (!barcodeDetector.isOperational()) {
            IntentFilter lowstorageFilter = new IntentFilter(Intent.ACTION_DEVICE_STORAGE_LOW);
            boolean hasLowStorage = registerReceiver(null, lowstorageFilter) != null;

            if (hasLowStorage) {
                Toast.makeText(this, R.string.low_storage_error, Toast.LENGTH_LONG).show();
                Log.w("Barcode-reader", getString(R.string.low_storage_error));
            }
        }

        DisplayMetrics dm = new DisplayMetrics();

        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Taken from the system resources, so this is the full display size, not this window's
        // size.
        int w = getScreenWidth();
        int h = getScreenHeight();

        // Creates the camera source with a preview the size of the screen.
        k3.a_2.b_2 builder = new k3.a_2.b_2(context, barcodeDetector)
                .b(0)
                .f(w, h)
                .e(30.0f)
                .d((Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE));

        builder = builder.c(useFlash ? Camera.Parameters.FLASH_MODE_TORCH : null);

        cameraSource = builder.a();
    }

    /**
     * These read the system resources, not this activity's, so they don't depend on any context.
     */
    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * Restarts the camera.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including after the permission prompt closes. It does nothing when
        // no camera source exists.
        startCameraPreview();
    }

    /**
     * Stops the camera.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (preview != null) {
            preview.stop();
        }
    }

    /**
     * Releases the resources associated with the camera source, the associated detector, and the
     * rest of the processing pipeline.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (preview != null) {
            preview.release();
        }
    }

    /**
     * Checks that Google Play services are available, then starts or restarts the camera
     * source, if it exists.
     */
    private void startCameraPreview() {
        // A nonzero code shows the dialog from i_2 with request code 9001, but the camera start
        // below still runs.
        int code = i_2.l().e(getApplicationContext());
        if (code != ConnectionResult.SUCCESS) {
            Dialog dlg =
                    i_2.l().i(this, code, 9001);
            if (dlg != null) {
                dlg.show();
            }
        }

        if (cameraSource != null) {
            try {
                preview.start(cameraSource, graphicOverlay);
            } catch (IOException e) {
                Toast.makeText(this, R.string.unable_camera, Toast.LENGTH_SHORT).show();
                // After v() is called, the field is cleared so later resumes and onScaleEnd skip
                // the failed source.
                cameraSource.v();
                cameraSource = null;
            }
        }
    }

    /**
     * Returns the barcode under the tap, or else the one nearest to it, if any.
     *
     * @param rawX - the raw position of the tap
     * @param rawY - the raw position of the tap.
     * @return true if a barcode was returned
     */
    private boolean onTapAt(float rawX, float rawY) {
        int[] location = new int[2];
        graphicOverlay.getLocationOnScreen(location); // First you need the Views location
        // Converts screen pixels to overlay coordinates. For example, a rawX of 540 with the
        // overlay at x 0 and a width scale of 1.5 gives 360.
        float x = (rawX - location[0]) / graphicOverlay.getWidthScaleFactor();
        float y = (rawY - location[1]) / graphicOverlay.getHeightScaleFactor();

        Barcode best = null;
        float shortest = Float.MAX_VALUE;

        // The cast assumes the overlay holds only BarcodeGraphic entries. With an empty list, best
        // stays null and the tap is not consumed.
        for (BarcodeGraphic barcode : (List<BarcodeGraphic>) graphicOverlay.getGraphics()) {
            Barcode barcodeInList = barcode.getBarcode();
            // The first box containing the point wins outright, even if an earlier box's center
            // was closer.
            if (barcodeInList.getBoundingBox().contains((int) x, (int) y)) {
                // Exact hit, no need to keep looking.
                best = barcodeInList;
                break;
            }
            float dx = x - barcodeInList.getBoundingBox().centerX();
            float dy = y - barcodeInList.getBoundingBox().centerY();
            // Squared distance is enough for comparison and avoids a square root. For example, dx
            // 3 and dy 4 give 25.
            float distance = (dx * dx) + (dy * dy);
            if (distance < shortest) {
                best = barcodeInList;
                shortest = distance;
            }
        }

        if (best != null) {
            Intent data = new Intent();
            data.putExtra("Barcode", best);
            data.putExtra("BarcodeType", best.valueFormat);
            // SUCCESS matches what Main expects. Unlike the auto-detect path, this does not go
            // through a parent activity.
            setResult(CommonStatusCodes.SUCCESS, data);
            finish();
            return true;
        }
        return false;
    }

    /**
     * Called when the camera permission has been granted or rejected for the current app.
     * Returns early for any request code other than the camera request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {

        // 2 is the request code used in requestCameraPermission.
        if (requestCode != 2) {
            super.onRequestPermissionsResult(requestCode, permissions,
                    grantResults);
            return;
        }

        // If the permission is granted, create the camera source.
        if (grantResults.length != 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // The launch flags are read again because the values from onCreate were locals.
            startCameraSource(getIntent().getBooleanExtra("UseFlash", false), getIntent().getBooleanExtra("AutoDetect", false));
            return;
        }

        // Reached on denial or on an empty result array, which occurs when the request is
        // interrupted. OK ends the activity without a result, and Main then shows its failure
        // dialog.
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                finish();
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name)
                .setMessage(R.string.no_camera_permission)
                .setPositiveButton(R.string.ok, listener)
                .show();
    }

    /**
     * Handles single taps on the screen.
     */
    private class TapListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            // Consumed only when a barcode was picked. Otherwise default handling applies.
            return onTapAt(event.getRawX(), event.getRawY()) || super.onSingleTapConfirmed(event);
        }
    }

    private class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {

        /**
         * Responds to scaling events for a gesture in progress.
         * Reported by pointer motion.
         *
         * @param detector The detector reporting the event - use this to
         *                 retrieve extended info about event state.
         * @return Whether or not the detector should consider this event
         * as handled. If an event was not handled, the detector
         * will continue to accumulate movement until an event is
         * handled. This can be useful if an application, for example,
         * only wants to update scaling factors if the change is
         * greater than 0.01.
         */
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Returning false keeps the detector measuring from the start of the pinch, so the
            // factor read in onScaleEnd covers the whole gesture.
            return false;
        }

        /**
         * Responds to the beginning of a scaling gesture. Reported by
         * new pointers going down.
         *
         * @param detector The detector reporting the event - use this to
         *                 retrieve extended info about event state.
         * @return Whether or not the detector should continue recognizing
         * this gesture. For example, if a gesture is beginning
         * with a focal point outside of a region where it makes
         * sense, onScaleBegin() may return false to ignore the
         * rest of the gesture.
         */
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Must return true, or the gesture is dropped and onScaleEnd never runs.
            return true;
        }

        /**
         * Responds to the end of a scale gesture. Reported by existing
         * pointers going up.
         * <p>
         * Once a scale has ended, {@link ScaleGestureDetector#getFocusX()}
         * and {@link ScaleGestureDetector#getFocusY()} will return focal point
         * of the pointers remaining on the screen.
         *
         * @param detector The detector reporting the event - use this to
         *                 retrieve extended info about event state.
         */
        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            // the camera source is missing until the permission is granted or after it failed to start
            if (cameraSource != null) {
                // Whole-gesture factor. For example, fingers spreading from 200 to 300 pixels
                // apart give 1.5.
                cameraSource.q(detector.getScaleFactor());
            }
        }
    }

    /**
     * onTouch is called for each touch event, and the detectors are responsible for determining
     * if the touch is a brief tap that should be handled as a barcode selection.
     *
     * @param e - the touch event to handle
     * @return true if the event was handled, false otherwise.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Called in separate statements so both detectors see every event. Putting these inside
        // the || would skip the tap detector whenever scaling handled the event.
        boolean scaleHandled = scaleDetector.onTouchEvent(e);
        boolean tapHandled = gestureDetector.onTouchEvent(e);
        return scaleHandled || tapHandled || super.onTouchEvent(e);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplied on each focus gain, since a dialog or the permission prompt can bring the bars
        // back.
        if (hasFocus) {
            // when the window gains focus, hide the status and navigation bars
            this.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }
}
