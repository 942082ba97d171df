/*
 * Stand-in for Play services' camera barcode detector, whose engine is not rebuilt here: zxing
 * reads every code in a camera frame, each as a Play services barcode with its corner points, and
 * the detector hands them on to its processor.
 */
package j1;

import android.content.Context;
import android.graphics.Point;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.client.result.ResultParser;

import camera.StillImage;

public class b_2 extends Detector<Barcode> {
    public static class a_2 {
        public a_2(Context context) {
        }

        public b_2 a() {
            return new b_2();
        }
    }

    /** The codes in one camera frame, each under its raw value's hash, so a code keeps its id. */
    @Override
    public SparseArray<Barcode> detect(Frame frame) {
        SparseArray<Barcode> codes = new SparseArray<>();
        for (Result code : StillImage.decode(frame.getBitmap(), false, false)) {
            ParsedResult parsed = ResultParser.parseResult(code);
            Barcode barcode = new Barcode();
            barcode.rawValue = code.getText();
            barcode.displayValue = parsed.getDisplayResult();
            barcode.valueFormat = parsed.getType() == ParsedResultType.URI ? Barcode.URL : Barcode.TEXT;
            ResultPoint[] points = code.getResultPoints();
            barcode.cornerPoints = new Point[points.length];
            for (int i = 0; i < points.length; i++) {
                barcode.cornerPoints[i] = new Point((int) points[i].getX(), (int) points[i].getY());
            }
            codes.put(barcode.rawValue.hashCode(), barcode);
        }
        return codes;
    }
}
