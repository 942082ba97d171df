/*
 * Stand-in for Play services' camera barcode detector: zxing reads every code in a camera frame,
 * each with its box, and the detections go to the processor set with e().
 */
package j1;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.Result;

import java.util.ArrayList;
import java.util.List;

import camera.StillImage;
import i1.d_2;

public class b_2 {
    private d_2 processor;

    public static class a_2 {
        public a_2(Context context) {
        }

        public b_2 a() {
            return new b_2();
        }
    }

    /** Sets where the detections go. */
    public void e(d_2 processor) {
        this.processor = processor;
    }

    /** Whether the detector can work; zxing needs no download. */
    public boolean b() {
        return true;
    }

    /** Detects the codes in one camera frame and hands them to the processor. */
    public void detect(Bitmap frame) {
        List<j1.a_2> codes = new ArrayList<>();
        for (Result code : StillImage.decode(frame, false, false)) codes.add(new j1.a_2(code));
        if (processor != null) processor.receive(codes);
    }
}
