/*
 * Stand-in for the barcode of Play services' camera barcode detector (j1.b_2): raw value e,
 * display value f, format g (8 for a URL, 7 for any other text) and its bounding box.
 */
package j1;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.client.result.ResultParser;

public class a_2 implements Parcelable {
    public String e;
    public String f;
    public int g;
    private final Rect box;

    public a_2(Result code) {
        ParsedResult parsed = ResultParser.parseResult(code);
        e = code.getText();
        f = parsed.getDisplayResult();
        g = parsed.getType() == ParsedResultType.URI ? 8 : 7;
        box = new Rect(Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE);
        for (ResultPoint point : code.getResultPoints()) box.union((int) point.getX(), (int) point.getY());
    }

    private a_2(Parcel in) {
        e = in.readString();
        f = in.readString();
        g = in.readInt();
        box = new Rect(in.readInt(), in.readInt(), in.readInt(), in.readInt());
    }

    /** The bounding box, in the camera frame's pixels. */
    public Rect b() {
        return box;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(e);
        out.writeString(f);
        out.writeInt(g);
        out.writeInt(box.left);
        out.writeInt(box.top);
        out.writeInt(box.right);
        out.writeInt(box.bottom);
    }

    public static final Creator<a_2> CREATOR = new Creator<a_2>() {
        @Override
        public a_2 createFromParcel(Parcel in) {
            return new a_2(in);
        }

        @Override
        public a_2[] newArray(int size) {
            return new a_2[size];
        }
    };
}
