/*
 * Click handler for the pay-success poster. It opens a common web page at the link held in the
 * server config cache under PAY_SUCC_IMG_LINKTO, passing an empty string as the last argument.
 */
package com.britevel.hrt.activity.order;

import android.view.View;

import com.britevel.hrt.activity.web.CommonWebActivity;
import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.config.ApiAction;

/**
 * The click event for pay success poster image
 */
final class PaySuccImageClickListener implements View.OnClickListener {

    final OrderPaySuccActivity activity;

    /**
     * Constructor
     */
    PaySuccImageClickListener(OrderPaySuccActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CommonWebActivity.start(activity, HrtApplication.serverConfig.getCache(ApiAction.PAY_SUCC_IMG_LINKTO.value), "");
    }
}
