/*
 * Click listener bound to one refund-money activity; any click, whatever view it comes from, runs
 * the activity's static pickImageFromGallery with that activity as the argument.
 */
package com.britevel.hrt.activity.aftersale;

import android.view.View;

/**
 * Forwards the click to the activity's gallery picker.
 */
final class ApplyRefundMoneyActionListener implements View.OnClickListener
{
	final ApplyRefundMoneyActivity activity;
	ApplyRefundMoneyActionListener(ApplyRefundMoneyActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		ApplyRefundMoneyActivity.pickImageFromGallery(this.activity);
	}
}
