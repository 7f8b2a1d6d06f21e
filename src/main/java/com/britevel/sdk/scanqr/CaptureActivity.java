package com.britevel.sdk.scanqr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.britevel.sdk.R;

/**
 * QR scan screen for the page's getQR call (request code BridgeWebView.REQUEST_SCAN_QR). No camera
 * can be used here, so the code's content is typed into the input field; the answer goes back in
 * the extra "result" ("Error" when the scan is given up).
 */
public class CaptureActivity extends Activity implements View.OnClickListener {

    private ScanActivityCallback scanCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        scanCallback = new ScanActivityCallback(this);
        findViewById(R.id.capture_submit).setOnClickListener(this);
        findViewById(R.id.capture_cancel).setOnClickListener(this);
        findViewById(R.id.capture_input).requestFocus();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.capture_submit) {
            scanCallback.submit();
        } else if (v.getId() == R.id.capture_cancel) {
            scanCallback.cancel();
        }
    }

    /**
     * Returns the scanned text to the page that asked for it.
     */
    final void displayResult(String result) {
        if (TextUtils.isEmpty(result)) {
            Toast.makeText(this, R.string.capture_input_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent resultIntent = new Intent();
        resultIntent.putExtra("result", result);
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }
}
