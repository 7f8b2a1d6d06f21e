/*
 * Callback reporting a boolean refresh state; PullHandler passes false after spring-back.
 */
package com.britevel.sdk.ui2;

public interface OnRefreshStateListener {
    void onRefreshStateChanged( boolean state);
}
