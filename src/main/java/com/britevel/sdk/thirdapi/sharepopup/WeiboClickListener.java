package com.britevel.sdk.thirdapi.sharepopup;

import android.view.View;

final class WeiboClickListener implements View.OnClickListener {
    final SharePopup popup;

    WeiboClickListener(SharePopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        // Code 3 matches the constructor's target for sharing to Weibo.
        popup.shareType = 3;
        popup.shareToWeibo();
    }
}
