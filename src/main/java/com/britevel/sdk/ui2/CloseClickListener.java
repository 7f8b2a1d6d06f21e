/*
 * Click handler for the prompt dialog's close button: runs the dialog's action listener if one is
 * set, then dismisses the dialog if it is still showing.
 */
package com.britevel.sdk.ui2;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	
	final PromptDialog dialog;
	
	CloseClickListener(PromptDialog dialog) {
	    this.dialog = dialog;
    }

	@Override
	public final void onClick(View v) {
		if (dialog.actionListener != null) {
			dialog.actionListener.onAction();
		}
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
