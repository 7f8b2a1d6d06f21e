/*
 * Plays slide-in and slide-out animations from the SDK's resources on a view, through one lazily
 * created shared instance. Each of the four show methods passes its animation resource to apply,
 * which loads it with the stored Context and starts it on the view.
 */
package com.britevel.sdk.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.britevel.sdk.R;

public class AnimationHelper {
    private static AnimationHelper instance = null;
    /**
     * Static, so the first non-null context passed to getInstance is held for the life of the
     * process.
     */
    private static Context mContext = null;

    private AnimationHelper(Context context) {
        mContext = context;
    }

    /**
     * Returns null until a call passes a non-null context. Once the instance exists, later
     * contexts are ignored.
     */
    public synchronized static AnimationHelper getInstance(Context context) {
        if (instance == null && context != null) {
            mContext = context;
            instance = new AnimationHelper(context);
        }
        return instance;
    }

    public void apply(int animId, View targetView) {
        try {
            Animation tempAnimation = AnimationUtils.loadAnimation(mContext, animId);
            targetView.startAnimation(tempAnimation);
        } catch (Exception e) {
            // Any failure, such as a missing resource or a null view, comes back unchecked with
            // only the original message.
            throw new RuntimeException(e.getMessage());
        }
    }

    /***
     * 把视图从左侧 滑动进来
     * @param targetView 要移动的视图
     */
    public void showLeftIn(View targetView) {
        apply(R.anim.slide_in_left, targetView);
    }

    /***
     * 把视图从左侧 移开
     * @param targetView 要移动的视图
     */
    public void showLeftOut(View targetView) {
        apply(R.anim.slide_out_left, targetView);
    }

    /***
     * 把视图从右侧 滑动进来
     * @param targetView 要移动的视图
     */
    public void showRightIn(View targetView) {
        apply(R.anim.slide_in_right, targetView);
    }

    /***
     * 把视图从右侧 移开
     * @param targetView 要移动的视图
     */
    public void showRightOut(View targetView) {
        apply(R.anim.slide_out_right, targetView);
    }

}
