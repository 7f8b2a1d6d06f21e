/*
 * Click handler for the right button: disables it so repeat taps do nothing, fires the confirm
 * listener only when confirm is on the right, then dismisses the dialog if it is showing.
 */
package com.britevel.sdk.ui2;

import android.view.View;

final class RightClickListener implements View.OnClickListener {
	
	final PromptDialog dialog;
	
	RightClickListener(PromptDialog dialog) {
	    this.dialog = dialog;
    }

	@Override
	public final void onClick(View v) {
		dialog.rightButton.setClickable(false);
		if (dialog.confirmListener != null && dialog.confirmOnRight) {
			dialog.confirmListener.onAction();
		}
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
