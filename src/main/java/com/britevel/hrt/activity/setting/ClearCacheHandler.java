/*
 * Receives the result message from ClearCacheThread on the thread whose looper it was built with
 * and updates the settings screen; what 1001 means success and any other code means failure.
 */
package com.britevel.hrt.activity.setting;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.britevel.hrt.R;
import com.britevel.sdk.util.ToastUtils;

final class ClearCacheHandler
extends Handler {
    final SettingActivity activity;

    ClearCacheHandler(SettingActivity settingactivity) {
        super();
        this.activity = settingactivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch(msg.what) {
            // On success it toasts, stops the spin, hides the icon and resets the shown size to
            // 0KB.
            case 1001:
                ToastUtils.showToastIfContext(activity,
                        R.string.setting_cache_size_clear_done);
                activity.rotateAnimation.cancel();
                activity.clearIcon.clearAnimation();
                activity.clearIcon.setVisibility(View.GONE);
                activity.cacheSizeText.setText("0KB");
                break;
            // On failure (1002) it only stops the spin, so the icon stays visible and the old size
            // text is kept.
            default:
                activity.rotateAnimation.cancel();
                activity.clearIcon.clearAnimation();
                break;
        }
    }
}
