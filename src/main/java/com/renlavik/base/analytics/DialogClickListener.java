/*
 * Handles clicks on a dialog's two buttons. It dismisses the dialog and clears the shared
 * current-dialog reference first. It then calls the listener for the button whose view id matches,
 * passing the dialog and the matching BUTTON_ constant.
 */
package com.renlavik.base.analytics;

import android.content.DialogInterface;
import android.view.View;

import com.app.res.ResourceId;
import com.renlavik.base.dialog.TransparentDialog;

final class DialogClickListener implements View.OnClickListener{
	
	/** 对话框实例*/
	final TransparentDialog dialog;
	/** 确定按钮回调*/
	final DialogInterface.OnClickListener positiveListener;
	/** 取消按钮回调*/
	final DialogInterface.OnClickListener negativeListener;

	DialogClickListener(TransparentDialog dialog,
			DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
		this.dialog = dialog;
		this.positiveListener = positiveListener;
		this.negativeListener = negativeListener;
	}

	public void onClick(View v) {
		dialog.dismiss();
		if (null != DialogUtils.currentDialog) {
			DialogUtils.currentDialog = null;
		}
		// Any other view id dismisses the dialog without calling either listener; a null listener
		// is skipped the same way.
		int id = v.getId();
		if (id == ResourceId.positiveButton) {
			if (null != positiveListener) {
				positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
			}
		} else if (id == ResourceId.negativeButton) {
			if (null != negativeListener) {
				negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
			}
		}
	}
	
}
