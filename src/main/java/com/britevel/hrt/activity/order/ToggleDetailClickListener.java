/*
 * Click handler that toggles the pay screen's other-payment section: a hidden section is shown
 * with a down arrow, and a shown one is hidden with a right arrow.
 */
package com.britevel.hrt.activity.order;

import android.view.View;

import com.britevel.hrt.R;

/**
 * Toggles the other payment layout and its arrow
 */
final class ToggleDetailClickListener implements View.OnClickListener {

    final OrderPayActivity activity;

    /**
     * Constructor
     */
    ToggleDetailClickListener(OrderPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // isShown also returns false when an ancestor view is hidden, so in that case a tap makes
        // the section visible rather than hiding it.
        if (!activity.otherPaymentLayout.isShown()) {
            activity.otherPaymentLayout.setVisibility(View.VISIBLE);
            activity.otherPaymentArrow.setImageResource(R.drawable.arrow_down);
        } else {
            activity.otherPaymentLayout.setVisibility(View.GONE);
            activity.otherPaymentArrow.setImageResource(R.drawable.arrow_right);
        }

    }

}
