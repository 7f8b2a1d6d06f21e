/*
 * Cancel-button handler for SharePopup: sets shareType back to 0, the show-all-channels value,
 * then dismisses the popup window.
 */
package com.britevel.sdk.thirdapi.sharepopup;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final SharePopup popup;

    DismissClickListener(SharePopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        popup.shareType = 0;
        popup.popupWindow.dismiss();
    }
}
