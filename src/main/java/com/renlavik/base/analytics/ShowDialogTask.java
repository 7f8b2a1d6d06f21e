/*
 * Builds and shows the common dialog layout on whatever thread runs it; DialogUtils posts it to
 * the main looper. It stops early for a null context or a finishing Activity. Otherwise it
 * dismisses the dialog recorded in DialogUtils.currentDialog if that one is showing. It then
 * inflates the layout, fills the title, message and button texts, and wires both buttons to one
 * DialogClickListener. Last, it shows the new dialog and records it as current, a record the click
 * listener clears later.
 */
package com.renlavik.base.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.app.res.ResourceDrawable;
import com.app.res.ResourceId;
import com.app.res.ResourceLayout;
import com.renlavik.base.dialog.TransparentDialog;

final class ShowDialogTask implements Runnable{
	
	/** 上下文*/
	final Context context;
	/** 对话框标题*/
	final String title;
	/** 对话框内容*/
	final String content;
	/** 是否可取消*/
	final boolean cancelable;
	/** 确定按钮文字*/
	final String positiveText;
	/** 确定按钮回调*/
	final DialogInterface.OnClickListener positiveListener;
	/** 取消按钮文字*/
	final String negativeText;
	/** 取消按钮回调*/
	final DialogInterface.OnClickListener negativeListener;

	ShowDialogTask(Context context, String title, String content,
                   boolean cancelable, String positiveText, DialogInterface.OnClickListener positiveListener,
                   String negativeText, DialogInterface.OnClickListener negativeListener) {
		this.context = context;
		this.title = title;
		this.content = content;
		this.cancelable = cancelable;
		this.positiveText = positiveText;
		this.positiveListener = positiveListener;
		this.negativeText = negativeText;
		this.negativeListener = negativeListener;
	}

	@Override
	public void run() {
		Context context = this.context;
		String title = this.title;
		Object content = this.content;
		boolean cancelable = this.cancelable;
		String positiveText = this.positiveText;
		DialogInterface.OnClickListener positiveListener = this.positiveListener;
		String negativeText = this.negativeText;
		DialogInterface.OnClickListener negativeListener = this.negativeListener;
		// With no context nothing is shown and no callback ever fires.
		if (null == context) {
			return;
		}
		if (context instanceof Activity) {
			// A finishing Activity can no longer host a dialog window, so the task is dropped.
			if (((Activity) context).isFinishing()) {
				return;
			}
		}
		// Null or empty texts become "" so every setText below gets a non-null value.
		if (TextUtils.isEmpty(title)) {
			title = "";
		}

		if (TextUtils.isEmpty(positiveText)) {
			positiveText = "";
		}

		if (TextUtils.isEmpty(negativeText)) {
			negativeText = "";
		}

		// Keeps one dialog from this path on screen at a time. The older one is dismissed without
		// calling any of its button callbacks.
		if (null != DialogUtils.currentDialog && DialogUtils.currentDialog.isShowing()) {
			DialogUtils.currentDialog.dismiss();
		}
		
		TransparentDialog dialog = new TransparentDialog(context, cancelable);

		DialogClickListener lisetner = new DialogClickListener(dialog, positiveListener, negativeListener);
		
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		View layout = layoutInflater.inflate(ResourceLayout.commonDialog, null);
		
		TextView messageText = (TextView) layout.findViewById(ResourceId.messageText);
		TextView titleText = (TextView) layout.findViewById(ResourceId.titleText);
		titleText.setText(title);

		// A null message leaves the message view with whatever text the layout inflates with.
		if (null != content) {
			if (String.class.isInstance(content)) {
				String contentString = (String) content;
				contentString = TextUtils.isEmpty(contentString) ? "" : contentString;
				messageText.setText(contentString);
				titleText.setText(title);
			} else {
				View contentView = (View) content;
				ViewGroup layoutBox = (ViewGroup) layout.findViewById(ResourceId.contentLayout);
				if (null != contentView.getParent()) {
					((ViewGroup) contentView.getParent()).removeView(contentView);
				}
				layoutBox.removeAllViews();
				layoutBox.addView(contentView);
			}
		}
		
		Button positiveButton = (Button) layout.findViewById(ResourceId.positiveButton);
		Button negativeButton = (Button) layout.findViewById(ResourceId.negativeButton);

		positiveButton.setText(positiveText);
		negativeButton.setText(negativeText);

		// 没有取消按钮文字时只显示确认按钮
		if (TextUtils.isEmpty(this.negativeText)) {
			// For example, showDialog(context, message, cancelable, callBack) passes a null
			// negative text, so the cancel button is hidden here.
			negativeButton.setVisibility(View.GONE);
			positiveButton.setBackgroundResource(ResourceDrawable.singleButtonBackground);
		}

		// One listener serves both buttons and tells them apart by view id.
		positiveButton.setOnClickListener(lisetner);
		negativeButton.setOnClickListener(lisetner);

		dialog.setContentView(layout);

		// The dialog is recorded only after show, so the next task finds it showing and dismisses
		// it.
		dialog.show();
		DialogUtils.currentDialog = null;
		DialogUtils.currentDialog = dialog;

	}
	
}
