/*
 * WeChat-friend icon handler: sets the popup's shareType to 1, then runs shareToFriend, which
 * closes the popup and shares.
 */
package com.britevel.sdk.thirdapi.sharepopup;

import android.view.View;

final class FriendClickListener implements View.OnClickListener {
    final SharePopup popup;

    FriendClickListener(SharePopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        popup.shareType = 1;
        popup.shareToFriend();
    }
}
