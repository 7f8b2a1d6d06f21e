/*
 * Gives the ui2 ticker the start, pause, clear and current-index names the older screens use; each
 * method only forwards to its ui2 counterpart.
 */
package com.britevel.sdk.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The news ticker of sdk.ui2 under the names the older screens use.
 */
public class PushMessageSwitcher extends com.britevel.sdk.ui2.PushMessageSwitcher {

    public PushMessageSwitcher(Context context) {
        super(context);
    }

    public PushMessageSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void forceStart() {
        startSwitching();
    }

    public void forcePause() {
        stopSwitching();
    }

    public void clearData() {
        clearMessages();
    }

    /**
     * Index of the message now on show, counted as the ui2 ticker counts it.
     */
    public int getCurrentShow() {
        return getCurrentIndex();
    }
}
