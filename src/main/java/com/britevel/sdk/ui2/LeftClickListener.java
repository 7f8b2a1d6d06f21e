/*
 * Click handler for the dialog's left button: fires the confirm listener only when confirm is not
 * on the right, then the action listener, then dismisses the dialog.
 */
package com.britevel.sdk.ui2;

import android.view.View;

final class LeftClickListener implements View.OnClickListener {
	
	final PromptDialog dialog;
	
	LeftClickListener(PromptDialog dialog) {
	    this.dialog = dialog;
    }

	@Override
	public final void onClick(View v) {
		// Disabling the button blocks a second tap from firing the listeners again before
		// dismissal; show() makes it clickable again.
		dialog.leftButton.setClickable(false);
		if (dialog.confirmListener != null && !dialog.confirmOnRight) {
			dialog.confirmListener.onAction();
		}
		if (dialog.actionListener != null) {
			dialog.actionListener.onAction();
		}

		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
