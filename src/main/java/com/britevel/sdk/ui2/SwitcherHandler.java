/*
 * Handler that calls switchMessage on its PushMessageSwitcher for any message, as long as the
 * switcher has not been collected.
 */
package com.britevel.sdk.ui2;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

 final class SwitcherHandler extends Handler {
    WeakReference<PushMessageSwitcher> switcherRef;

    public SwitcherHandler( PushMessageSwitcher switcher) {
        this.switcherRef = new WeakReference<>(switcher);
    }

    @Override
    public final void handleMessage( Message message) {
         PushMessageSwitcher switcher = this.switcherRef.get();
        if(switcher != null) {
            switcher.switchMessage();
        }

    }
}
