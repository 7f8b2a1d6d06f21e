/*
 * Handles dismissal of the share popup. If the web activity's share manager still has shareType 0
 * when the popup closes, it sends a cancel outcome (1) with the canceled-share text to the page
 * through sendResult.
 */
package com.britevel.sdk.activity;

import android.widget.PopupWindow;

import com.britevel.sdk.StringRes;
import com.britevel.sdk.util.Logger;

final class DismissHandler implements PopupWindow.OnDismissListener
{
    final LibWebActivity activity;

    DismissHandler(LibWebActivity libWebActivity)
    {
        activity = libWebActivity;
    }

    @Override
    public final void onDismiss()
    {
        Logger.debugLog("pop share dismiss~~~~~~~");
        if (activity.shareManager.shareType == 0)
        {
            activity.sendResult(1, activity.getResString(StringRes.shareCanceled));
        }
    }
}
