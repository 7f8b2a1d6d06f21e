/*
 * QZone icon handler: sets the popup's shareType to 5, then runs shareToQZone, which closes the
 * popup and shares.
 */
package com.britevel.sdk.thirdapi.sharepopup;

import android.view.View;

final class QZoneClickListener implements View.OnClickListener {
    final SharePopup popup;

    QZoneClickListener(SharePopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        popup.shareType = 5;
        popup.shareToQZone();
    }
}
