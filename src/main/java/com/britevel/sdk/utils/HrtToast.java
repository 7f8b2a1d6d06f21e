/*
 * Shows custom-layout toasts along two separate paths. makeText inflates a fresh view into one
 * shared static Toast, shows or hides a failure icon from the isFailed flag, then clears the flag.
 * The show overloads set that flag and choose the text or resource and duration. showCenter
 * cancels its previous toast through a weak reference, then builds a new Toast whose icon follows
 * ToastStatus. Both paths place the toast at top gravity with a y offset from
 * DisplayUtil.dip2px(context, 220).
 */
package com.britevel.sdk.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.britevel.sdk.R;

import java.lang.ref.WeakReference;

public class HrtToast {

	/**
	 * Holds the last toast made by showCenter, so cancelToast can dismiss it without keeping it
	 * alive.
	 */
	static WeakReference<Toast> mWeakReference;

	/**
	 * A one-shot flag: show(..., isFailed) sets it, and makeText clears it after showing, so the
	 * next plain show has no icon.
	 */
	private static boolean isFailed = false;
	/**
	 * The one Toast that every makeText call reuses. It is built on the application context, so no
	 * Activity is held statically.
	 */
	static Toast toast;

	public static void makeText(Context context, String msg, int duration) {
		makeText(context, msg, duration, Gravity.TOP, 0, DisplayUtil.dip2px(context, 220));
	}

	private static void makeText(Context context, CharSequence msg, int duration, int gravity, int xOffset, int yOffset) {
		LayoutInflater inflater = LayoutInflater.from(context.getApplicationContext());
		View view = inflater.inflate(R.layout.hrt_common_toast, null);
		TextView tv = (TextView) view.findViewById(R.id.message);
		tv.setText(msg);
		if (isFailed) {
			view.findViewById(R.id.toast_fail_img).setVisibility(View.VISIBLE);
		} else {
			view.findViewById(R.id.toast_fail_img).setVisibility(View.GONE);
		}
		if (toast != null) {
			// Replacing the view updates the existing toast instead of creating another one.
			toast.setView(view);
		} else {
			toast = new Toast(context.getApplicationContext());
			toast.setView(view);
		}
		toast.setDuration(duration);
		toast.setGravity(gravity, xOffset, yOffset);
		toast.show();
		isFailed = false;
	}

	public static void showCenter(Context context, String content){
		showCenter(context, content,Toast.LENGTH_SHORT,ToastStatus.ERROR);
	}

	public static void showCenter(Context context, String content, int duration, ToastStatus toastStatus){
		// Null or empty content shows nothing and leaves any earlier toast as it is.
		if(TextUtils.isEmpty(content)){
			return;
		}
		// Dismisses the previous showCenter toast, if it is still referenced, so that the new one
		// replaces it.
		cancelToast();
		View view = LayoutInflater.from(context).inflate(R.layout.toast_center,null);
		LinearLayout fail = view.findViewById(R.id.fail);
		// Alpha runs from 0 to 255, so 80 makes the background about 31% opaque (80/255).
		fail.getBackground().setAlpha(80);
		TextView textView = view.findViewById(R.id.hint);
		ImageView imageview = view.findViewById(R.id.prompt_image);
		textView.setText(content);
		Toast mToast = new Toast(context);
		mToast.setView(view);
		// The same top gravity and offset as makeText, despite the method's name.
		mToast.setGravity(Gravity.TOP, 0, DisplayUtil.dip2px(context, 220));
		mToast.setDuration(duration);
		switch (toastStatus){
			case OK:
				imageview.setImageResource(R.mipmap.select_checkmark);
				break;
			case ERROR:
				imageview.setImageResource(R.mipmap.ic_warning);
				break;
			default:
				break;
		}
		mToast.show();
		mWeakReference = new WeakReference<Toast>(mToast);
	}

	public static void makeText(Context context, int resId, int duration) {
		// getText keeps any styling in the string resource. A missing id throws here.
		makeText(context, context.getText(resId), duration, Gravity.TOP, 0, DisplayUtil.dip2px(context, 220));
	}

	public static void show(Context context, String msg, boolean isFailed) {
		HrtToast.isFailed = isFailed;
		makeText(context, msg, Toast.LENGTH_SHORT);
	}

	public static void show(Context context, int resId, boolean isFailed) {
		HrtToast.isFailed = isFailed;
		makeText(context, resId, Toast.LENGTH_SHORT);
	}

	public static void show(Context context, String msg) {
		makeText(context, msg, Toast.LENGTH_SHORT);
	}

	public static void show(Context context, int resId) {
		makeText(context, resId, Toast.LENGTH_SHORT);
	}

	/**
	 * The only overload that lets the caller choose gravity and offsets instead of the defaults.
	 */
	public static void show(Context context, int resId, int gravity, int xOffset, int yOffset) {
		makeText(context, context.getText(resId), Toast.LENGTH_SHORT, gravity, xOffset, yOffset);
	}

	public static void show(Context context, String msg, int duration) {
		makeText(context, msg, duration);
	}

	public static void show(Context context, int resId, int duration) {
		makeText(context, resId, duration);
	}

	/**
	 * Affects only toasts from showCenter. The shared makeText toast is never cancelled here.
	 */
	public static void cancelToast() {
		if(mWeakReference != null){
			Toast mToast = mWeakReference.get();
			if(mToast != null){
				mToast.cancel();
			}
		}
	}

	/**
	 * Chooses the icon in showCenter: a checkmark for OK and a warning for ERROR.
	 */
	public enum ToastStatus{
		OK,ERROR;
	}
}
