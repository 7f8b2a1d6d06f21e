/*
 * Callback that pairs a refund-detail activity with a phone number: submit passes that number to
 * the activity's callPhone, and cancel leaves everything unchanged.
 */
package com.britevel.hrt.activity.aftersale;

import com.britevel.sdk.ui2.CancelableCallback;

final class ApplyRefundCallPhoneListener implements CancelableCallback
{
	final ApplyRefundDetailActivity activity;
	final String phone;
	ApplyRefundCallPhoneListener(ApplyRefundDetailActivity activity, String phone)
	{
		super();
		this.activity = activity;
		this.phone = phone;
	}

	@Override
	public final void cancel()
	{

	}

	@Override
	public final void submit()
	{
		this.activity.callPhone(this.phone);
	}
}
