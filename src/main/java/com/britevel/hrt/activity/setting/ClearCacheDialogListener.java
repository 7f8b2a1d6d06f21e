/*
 * Confirm-dialog callback for clearing the cache. On submit it starts a linear, endlessly spinning
 * animation on the activity's clear icon, shows the icon and size text, and hands the deletion to
 * a ClearCacheThread; cancel does nothing. The activity's handler stops the spin once the thread
 * reports back.
 */
package com.britevel.hrt.activity.setting;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.britevel.hrt.R;
import com.britevel.sdk.ui2.CancelableCallback;

final class ClearCacheDialogListener
implements CancelableCallback {
    final SettingActivity activity;

    ClearCacheDialogListener(SettingActivity settingactivity) {
        this.activity = settingactivity;
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final void submit() {
        // The animation must be stored on the activity before the thread starts, because
        // ClearCacheHandler cancels activity.rotateAnimation when the result arrives.
        this.activity.rotateAnimation = AnimationUtils.loadAnimation(
                this.activity, R.anim.rotate_indefinitely);
        LinearInterpolator lin = new LinearInterpolator();
        this.activity.rotateAnimation.setInterpolator(lin);

        this.activity.clearIcon.setVisibility(View.VISIBLE);
        this.activity.cacheSizeText.setVisibility(View.VISIBLE);
        this.activity.clearIcon.setAnimation(this.activity.rotateAnimation);
        // 开始动画
        this.activity.rotateAnimation.start();
        new ClearCacheThread(activity).start();

    }
}
