/*
 * Dialog button handler that publishes a session_time_out event with the login endpoint and a
 * sessionTimeout query, clears the stored session cookie, then finishes the callback's activity.
 */
package com.renlavik.net;

import android.content.DialogInterface;

import com.renlavik.base.analytics.EventBus2;

/**
 * session过期点击事件监听器
 *
 */
final class SessionTimeoutListener implements DialogInterface.OnClickListener {
    final BaseJsonCallback host;

    SessionTimeoutListener(BaseJsonCallback host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        EventBus2.getInstance().publish(
                "session_time_out", ApiEndpoint.KEY_HRT_GOTO_LOGIN.toString() + "?sessionParam=url*sessionTimeout");
        //手动设置一下session
        SessionStore.setSessionCookie("");
        host.activity.finish();
    }
}
