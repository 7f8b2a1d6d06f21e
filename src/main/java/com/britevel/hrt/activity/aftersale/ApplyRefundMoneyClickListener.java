/*
 * Click listener that opens the camera on its refund-money activity for any click, whichever view
 * was tapped.
 */
package com.britevel.hrt.activity.aftersale;

import android.view.View;

final class ApplyRefundMoneyClickListener implements View.OnClickListener
{
	final ApplyRefundMoneyActivity activity;
	ApplyRefundMoneyClickListener(ApplyRefundMoneyActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		this.activity.openCamera();
	}
}
