/*
 * Waits 1.5 seconds with a 1-second tick interval and no tick work. It then tells the activity the
 * timer finished and, only if a next intent has been set by then, starts it and closes the splash
 * activity.
 */
package com.britevel.hrt.activity;

import android.os.CountDownTimer;

final class FlashCountDownTimer extends CountDownTimer {

    final FlashActivity mActivity;

    FlashCountDownTimer(FlashActivity activity) {
        super(1500, 1000);
        mActivity = activity;
    }

    @Override
    public final void onFinish() {
        mActivity.onTimerFinished();
        if (mActivity.nextIntent != null) {
            mActivity.startActivity(mActivity.nextIntent);
            mActivity.finish();
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
