package com.britevel.hrt.activity.order;

import android.view.View;

import com.britevel.hrt.bean.order.PaymentTypeBean;

/**
 * Payment type click event listener
 */
final class PaymentTypeClickListener implements View.OnClickListener {

    final OrderPayActivity activity;

    /**
     * Payment type bean
     */
    final PaymentTypeBean bean;

    /**
     * Constructor
     */
    PaymentTypeClickListener(OrderPayActivity activity, PaymentTypeBean bean) {
        // The bean is fixed at construction, so each payment type row gets its own listener.
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public final void onClick(View v) {
        // The click paths are the same: both listener classes hand the bean to onPaymentTypeClick.
        OrderPayActivity.onPaymentTypeClick(activity, bean);
    }

}
