// Stand-in for the megvii ID card SDK activity com.megvii.idcardlib.IDCardScanActivity; the SDK
// is not served on Maven Central.
package com.megvii.idcardlib;

import android.app.Activity;
import android.os.Bundle;

/**
 * The real one scans a card side (extra "side") and returns it as "side" and "idcardImg".
 * Without the scanning engine no card can be scanned, so it finishes at once with
 * RESULT_CANCELED.
 */
public class IDCardScanActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
