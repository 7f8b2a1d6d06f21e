package com.britevel.hrt.activity.order;

import android.view.View;

import com.britevel.hrt.bean.order.PaymentTypeBean;

/**
 * Payment type item click listener
 */
final class PaymentTypeItemClickListener implements View.OnClickListener {

    final OrderPayActivity activity;

    /**
     * Payment type bean
     */
    final PaymentTypeBean bean;

    /**
     * Each item is bound to one payment type bean when the listener is created.
     */
    PaymentTypeItemClickListener(OrderPayActivity activity, PaymentTypeBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public final void onClick(View v) {
        // Same action as PaymentTypeClickListener: the bound bean is passed to onPaymentTypeClick.
        OrderPayActivity.onPaymentTypeClick(activity, bean);
    }

}
