/*
 * Stand-in for the barcode that Play services' code scanner (o1.c_2) returns.
 */
package m1;

import com.google.zxing.Result;
import com.google.zxing.client.result.ResultParser;

public class a_2 {
    private final String rawValue;
    private final String displayValue;

    public a_2(Result code) {
        rawValue = code.getText();
        displayValue = ResultParser.parseResult(code).getDisplayResult();
    }

    public String b() {
        return rawValue;
    }

    public String a() {
        return displayValue;
    }
}
