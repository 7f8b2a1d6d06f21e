/*
 * When the share popup closes while its shareType is still 0, reports a cancelled share with code
 * -1 to the page.
 */
package com.britevel.sdk.ui;

import android.widget.PopupWindow;

import com.britevel.sdk.util.Logger;

final class SharePopupListener implements PopupWindow.OnDismissListener {
    final ShareFragment fragment;

    SharePopupListener(ShareFragment shareFragment) {
        fragment = shareFragment;
    }

    @Override
    public final void onDismiss() {
        Logger.debugHrtLog("pop share dismiss~~~~~~~");
        if (fragment.shareManager.shareType == 0) {
            fragment.sendShareResult(-1, "取消分享");
        }
    }
}
