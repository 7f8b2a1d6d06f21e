/*
 * Receives the "tab_action" bus events registered by MainActivity. The value "tabhide" hides the
 * tab host and any other value shows it. Events that arrive before the tab host exists are
 * ignored.
 */
package com.britevel.hrt.activity;

import android.view.View;

import com.renlavik.base.analytics.EventSubscriber;

final class TabVisibilityReceiver extends EventSubscriber {
    final MainActivity mActivity;

    TabVisibilityReceiver(MainActivity activity) {
        mActivity = activity;
    }

    @Override
    public final void onEvent(Object event) {
        if (mActivity.mTabHost != null) {

            if (event.equals("tabhide")) {
                mActivity.mTabHost.setVisibility(View.GONE);
            } else {
                mActivity.mTabHost.setVisibility(View.VISIBLE);
            }
        }
    }
}
