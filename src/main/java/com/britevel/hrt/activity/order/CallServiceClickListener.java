/*
 * Click handler that ignores which view was tapped and sends the user from the held
 * OrderDetailActivity to the home screen through AppNavigator.goHome.
 */
package com.britevel.hrt.activity.order;

import android.view.View;

import com.britevel.hrt.helper.AppNavigator;

final class CallServiceClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    /**
     * Constructor
     */
    CallServiceClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppNavigator.goHome(activity);
    }
}
