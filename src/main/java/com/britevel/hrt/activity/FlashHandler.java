/*
 * Handler that, whatever message it gets, sets the activity's progress dialog text to the
 * activity's current progressText value.
 */
package com.britevel.hrt.activity;

import android.os.Handler;
import android.os.Message;

final class FlashHandler extends Handler {
    final FlashActivity mActivity;

    FlashHandler(FlashActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        int what = msg.what;
        mActivity.progressDialog.setMessage(mActivity.progressText);
    }
}
