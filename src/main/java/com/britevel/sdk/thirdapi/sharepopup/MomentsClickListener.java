/*
 * WeChat Moments icon handler: sets the popup's shareType to 2, then runs shareToMoments, which
 * closes the popup and shares.
 */
package com.britevel.sdk.thirdapi.sharepopup;

import android.view.View;

final class MomentsClickListener implements View.OnClickListener {
    final SharePopup popup;

    MomentsClickListener(SharePopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        popup.shareType = 2;
        popup.shareToMoments();
    }
}
