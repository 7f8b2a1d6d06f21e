package com.britevel.hrt.activity.login;

import android.os.Handler;
import android.os.Message;

/**
 * Handler for LoginTestActivity messages; it does not act on them.
 */
final class LoginTestHandler extends Handler {

    final LoginTestActivity activity;

    LoginTestHandler(LoginTestActivity activity) {
        this.activity = activity;
    }

    /**
     * Messages are read and dropped; no what value triggers any action.
     */
    @Override
    public void handleMessage(Message msg) {
        int what = msg.what;
    }
}
