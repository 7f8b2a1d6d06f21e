/*
 * Handles a tap on a store row's call button. The view's tag gives the row index, which is saved
 * as the activity's selectedIndex and used to look up that store's mobile number before the call
 * dialog is shown.
 */
package com.britevel.hrt.activity.product;

import android.view.View;

import com.britevel.hrt.helper.AppNavigator;

final class CallButtonClickListener implements View.OnClickListener {
    final StoreActivity activity;

    CallButtonClickListener(StoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.selectedIndex = (int) v.getTag();
        String storeMobile = activity.storeItems.get(activity.selectedIndex).storeMobile;
        new CallConfirmListener(activity, storeMobile);
        AppNavigator.showCallDialog(storeMobile, activity);
    }
}
