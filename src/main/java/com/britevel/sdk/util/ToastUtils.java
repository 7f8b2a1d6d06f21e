/*
 * Shows custom-layout toasts near the top of the screen, reusing one static Toast instance. Each
 * show inflates the layout, fills the text from a string or a resource id and sets the close
 * button from the one-shot showClose flag, then resets the flag. cancelToast cancels through the
 * weak reference.
 */
package com.britevel.sdk.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.britevel.sdk.LayoutIds;
import com.britevel.sdk.ViewIds;
import com.britevel.sdk.application.BaseApplication;

import java.lang.ref.WeakReference;

/**
 * 自定义布局的Toast管理类，复用同一个Toast实例避免重叠
 * 取消toast：cancelToast方法，判断toastRef不为空时，调用cancel()再把toastRef变量置为空
 * 显示关闭按钮：标志位showClose，使用方法 showCloseToast,showCloseToastText
 *
 */
public final class ToastUtils {
    /**
     * Created on the first show and reused for every later message; only its view, gravity and
     * offset change, and the short duration is set just once, at creation.
     */
    static Toast toast;
    /**
     * Points at the toast last shown; cancelToast clears it but leaves toast itself, so the next
     * show reuses the same instance.
     */
    static WeakReference<Toast> toastRef;
    /**
     * Set by the close variants right before showing and cleared after every show, so it affects
     * only the next toast.
     */
    private static boolean showClose = false;

    /**
     * 关闭 Toast
     */
    public static void cancelToast() {
        if (toastRef != null) {
            Toast toastCache = toastRef.get();
            if (toastCache != null) {
                toastCache.cancel();
            }
            toastRef = null;
        }
    }

    public static void showCloseToast(Context context, int res) {
        showClose = true;
        showToastInternal(context,res);
    }

    public static void showToastText(Context context, String msg) {
        // 自定义提示
        View layout =
                LayoutInflater.from(BaseApplication.getCurrentActivity(context.getApplicationContext()))
                        .inflate(
                                LayoutIds.toastLayout,
                                null);
        TextView toastText =
                layout.findViewById(ViewIds.toastText);
        toastText.setText(msg);
        // GONE rather than INVISIBLE, so a plain toast keeps no space for the close button.
        if (showClose) {
            layout.findViewById(ViewIds.toastClose).setVisibility(View.VISIBLE);
        } else {
            layout.findViewById(ViewIds.toastClose).setVisibility(View.GONE);
        }
        // An existing instance gets the new view swapped in instead of a second Toast being built.
        if (toast != null) {
            toast.setView(layout);
        } else {
            toast = new Toast(context.getApplicationContext());
            toast.setView(layout);
            // 短时显示
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        // 顶部显示
        toast.setGravity(Gravity.TOP, 0,
                DensityUtil.dpToPx(context.getApplicationContext(), 220.0F));
        toast.show();
        toastRef = new WeakReference<>(toast);
        showClose = false;
    }

    public static void showToast(Context context, String msg) {
        showToastText(context, msg);
    }

    public static void showCloseToastText(Context context, String msg) {
        showClose = true;
        showToastText(context, msg);
    }

    /**
     * Returns silently for a null context; showToastText, showToast and the close variants have no
     * such check.
     */
    public static void showToastIfContext(Context context, int res) {
        if (context != null) {
            showToastInternal(context, res);
        }
    }

    public static void showToastTextIfContext(Context context, String msg) {
        if (context != null) {
            showToastText(context, msg);
        }
    }
/**
 * Same steps as showToastText, except that setText takes a string resource id.
 */
private static void showToastInternal(Context context, int res){

    // 自定义提示
    View layout =
            LayoutInflater.from(BaseApplication.getCurrentActivity(context.getApplicationContext()))
                    .inflate(
                            LayoutIds.toastLayout,
                            null);
    TextView toastText =
            layout.findViewById(ViewIds.toastText);
    toastText.setText(res);
    if (showClose) {
        layout.findViewById(ViewIds.toastClose).setVisibility(View.VISIBLE);
    } else {
        layout.findViewById(ViewIds.toastClose).setVisibility(View.GONE);
    }
    if (toast != null) {
        toast.setView(layout);
    } else {
        toast = new Toast(context.getApplicationContext());
        toast.setView(layout);
        // 短时显示
        toast.setDuration(Toast.LENGTH_SHORT);
    }
    // 顶部显示
    toast.setGravity(Gravity.TOP, 0,
            DensityUtil.dpToPx(context.getApplicationContext(), 220.0F));
    toast.show();
    toastRef = new WeakReference<>(toast);
    showClose = false;
}

}
