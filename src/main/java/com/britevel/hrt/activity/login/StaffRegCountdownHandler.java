/*
 * Runs the SMS button's countdown, one 20001 message per second, on the given looper. A tick
 * returns early when the activity is finishing, so no further tick is posted. Otherwise it shows
 * the count, keeps the button disabled, decrements and reposts. At 1, it sets countdown back to 60
 * before calling updateSubmitState. That order matters because updateSubmitState re-enables the
 * get-code button only when countdown equals 60 and the phone is valid.
 */
package com.britevel.hrt.activity.login;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.britevel.hrt.R;

/**
 * Countdown handler for SMS button — ticks down 60→1, then allows resend.
 */
final class StaffRegCountdownHandler extends Handler {

    final StaffRegActivity activity;

    StaffRegCountdownHandler(StaffRegActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 20001: // countdown tick
                if (activity.isFinishing()) {
                    return;
                }
                int remaining = activity.countdown;
                if (remaining == 1) {
                    activity.countdown = 60;
                    activity.getCodeBtn.setText(R.string.get_sms_code);
                    activity.updateSubmitState();
                } else {
                    activity.getCodeBtn.setEnabled(false);
                    activity.getCodeBtn.setText(remaining + "s");
                    activity.countdown = remaining - 1;
                    activity.handler.sendEmptyMessageDelayed(20001, 1000L);
                }
                break;
        }
    }
}
