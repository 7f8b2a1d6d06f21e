/*
 * Each 20001 message is one countdown tick on the given looper. A tick first returns if the
 * activity is finishing, which ends the chain because no next tick gets posted. Otherwise it shows
 * countdownSeconds on the disabled button, decrements it and posts the next tick after a second.
 * When the count is 1, it resets to 60, restores the label and lets refreshButtonStates decide
 * enabling. From 60, the labels run 60s to 2s.
 */
package com.britevel.hrt.activity.login;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.britevel.hrt.R;

/**
 * Countdown handler for the SMS send button — ticks down from 60 to 1,
 * then re-enables the send button.
 */
final class RegisterCountdownHandler extends Handler {

    final RegisterActivity activity;

    RegisterCountdownHandler(RegisterActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 20001:
                if (activity.isFinishing()) {
                    return;
                }
                int remaining = activity.countdownSeconds;
                if (remaining == 1) {
                    // Reset and allow resending
                    activity.countdownSeconds = 60;
                    activity.getCodeButton.setText(R.string.get_sms_code);
                    activity.refreshButtonStates();
                } else {
                    activity.getCodeButton.setEnabled(false);
                    activity.getCodeButton.setText(remaining + "s");
                    activity.countdownSeconds = remaining - 1;
                    activity.handler.sendEmptyMessageDelayed(20001, 1000L);
                }
                break;
        }
    }
}
