/*
 * TimerTask that, on each timer run, posts an empty message to a Handler, so the work happens on
 * the handler's thread instead of the Timer thread.
 */
package com.britevel.sdk.ui2;

import android.os.Handler;

import java.util.TimerTask;

 final class MessageTimerTask extends TimerTask {
     final TaskTimer owner;
    private Handler handler;

    public MessageTimerTask( TaskTimer owner,  Handler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public final void run() {
        // The message is obtained with no what code, so it carries 0 and the handler must not
        // depend on the code.
        this.handler.obtainMessage().sendToTarget();
    }
}
