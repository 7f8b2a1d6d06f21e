/*
 * Handler for two kinds of owner, each held weakly and chosen by the constructor. Message 1000
 * drives a ScrollController's tick loop, and message 10001 fires a DelayedTrigger's timeout. An
 * instance only has the reference for its own owner, so it must receive only that owner's message
 * code.
 */
package com.britevel.sdk.ui2;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class ScrollHandler extends Handler {
    private WeakReference<ScrollController> controllerRef = null;
    private WeakReference<DelayedTrigger> delayRef = null;

    public ScrollHandler(ScrollController controller) {
        this.controllerRef = new WeakReference<>(controller);
    }

    public ScrollHandler(DelayedTrigger trigger) {
        this.delayRef = new WeakReference<>(trigger);
    }

    @Override
    public final void handleMessage(Message message) {
        switch(message.what) {
            case 1000:
                // Once the controller has been collected, the message is dropped and the loop ends
                // there.
                if (this.controllerRef.get() == null) {
                    return;
                }

                ScrollController controller = this.controllerRef.get();
                // The listener runs on every delivered tick; the loop carries on only while
                // scrolling stays true.
                if (controller.listener != null) {
                    controller.listener.onTick();
                }

                if (!controller.scrolling) {
                    return;
                }

                // With WheelAutoScrollListener as the listener, the pager has already moved to
                // currentIndex + 1 by now. nextDelayMillis then advances currentIndex to match and
                // returns the time to stay on that item.
                this.sendMessageDelayed(this.obtainMessage(1000), ScrollController.nextDelayMillis(controller));
                break;
            case 10001:
                if (this.delayRef.get() == null) {
                    return;
                }

                DelayedTrigger trigger = this.delayRef.get();
                // Cleared before the callback runs, so onReachTime sees the trigger as no longer
                // stopped.
                trigger.stopped = false;
                if (trigger.callback != null) {
                    trigger.callback.onReachTime();
                }
        }

    }
}
