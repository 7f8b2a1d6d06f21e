package com.britevel.hrt.activity.login;

import android.widget.PopupWindow;

import com.britevel.sdk.util.Logger;
import com.britevel.sdk.util.ToastUtils;

/**
 * Dismiss listener for the share popup window.
 */
final class LoginTestDismissListener implements PopupWindow.OnDismissListener {

    final LoginTestActivity activity;

    LoginTestDismissListener(LoginTestActivity activity) {
        this.activity = activity;
    }

    /**
     * A shareType of 0 at dismissal is treated as a cancelled share, and a toast says so.
     */
    @Override
    public void onDismiss() {
        Logger.debugHrtLog("pop share dismiss~~~~~~~");
        if (activity.shareHelper.shareType == 0) {
            ToastUtils.showToastTextIfContext(activity, "取消分享");
        }
    }
}
