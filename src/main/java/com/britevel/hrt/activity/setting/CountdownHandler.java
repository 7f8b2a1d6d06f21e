/*
 * Drives the resend countdown on the reset-password screen. Each 20001 message shows the remaining
 * seconds on the get-code button, decrements the counter and schedules the next tick one second
 * later; other message codes are ignored.
 */
package com.britevel.hrt.activity.setting;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.britevel.hrt.R;

final class CountdownHandler extends Handler {
    final ResetLoginPwdActivity activity;

    CountdownHandler(ResetLoginPwdActivity resetloginpasswordactivity, Looper looper) {
        super(looper);
        this.activity = resetloginpasswordactivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        default:
            return;

        case 20001:
            // Once the activity is finishing, the loop stops and no further ticks are scheduled.
            if (activity.isFinishing()) {
                return;
            }
            // With countdown at 3 the button shows 3s, then 2s, and the tick that finds 1 resets
            // the counter to 60, re-enables the button and restores its label instead of showing
            // 1s.
            if (activity.countdown == 1) {
                activity.countdown = 60;
                activity.getCodeButton.setEnabled(true);
                activity.getCodeButton.setText(R.string.register_get_identifying_code_text);
                activity.checkInput();
                return;
            } else {
                activity.getCodeButton.setEnabled(false);
                activity.getCodeButton.setText(activity.countdown + "s");
                activity.countdown--;
                activity.handler.sendEmptyMessageDelayed(20001, 1000L);
                return;
            }
        }
    }
}
