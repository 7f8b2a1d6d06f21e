/*
 * QQ icon handler: sets the popup's shareType to 4, then runs shareToQQ, which closes the popup
 * and shares.
 */
package com.britevel.sdk.thirdapi.sharepopup;

import android.view.View;

final class QQClickListener implements View.OnClickListener {
    final SharePopup popup;

    QQClickListener(SharePopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        popup.shareType = 4;
        popup.shareToQQ();
    }
}
