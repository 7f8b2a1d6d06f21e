/*
 * Drives a once-per-second countdown on the activity's send-code button by reading and changing
 * the activity's countdown field directly. Each message 20001 shows the seconds left, disables the
 * button, counts down by one and posts itself again after 1000 ms through the activity's handler.
 */
package com.britevel.hrt.activity.login;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.britevel.hrt.R;

final class RegisterAndForgetPwdCountdownHandler extends Handler {

    RegisterAndForgetPwdCountdownHandler(RegisterAndForgetPwdActivity activity, Looper mainLooper) {
        super(mainLooper);
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg){
        switch (msg.what) {
            // one countdown tick per second
            case 20001:
                // Starting from 60, the button shows 60s down to 2s, one label per second; the
                // tick that finds 1 sends nothing further, which ends the loop. It resets the
                // count to 60 and lets updateButtonStates decide whether the button is enabled.
                if(activity.countdown == 1){
                    activity.countdown = 60;
                    activity.sendCodeButton.setText(R.string.text_send_code);
                    activity.updateButtonStates();
                } else {
                    activity.sendCodeButton.setEnabled(false);
                    activity.sendCodeButton.setText(activity.countdown + "s");
                    activity.countdown--;
                    activity.handler.sendEmptyMessageDelayed(20001, 1000);
                }
                break;
        }
    }
    final RegisterAndForgetPwdActivity activity;
}
