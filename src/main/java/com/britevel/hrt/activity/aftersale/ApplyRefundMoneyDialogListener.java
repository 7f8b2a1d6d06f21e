package com.britevel.hrt.activity.aftersale;

import com.britevel.sdk.ui2.CancelableCallback;
import com.britevel.sdk.util.AppUtil;

/**
 * Confirm dialog callback. Submit passes the app key to openAppDetailsSettings, and cancel does
 * nothing.
 */
final class ApplyRefundMoneyDialogListener implements CancelableCallback
{
	final ApplyRefundMoneyActivity activity;
	ApplyRefundMoneyDialogListener(ApplyRefundMoneyActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public final void cancel()
	{

	}

	@Override
	public final void submit()
	{
		String packageName = AppUtil.getAppKey(this.activity);
		ApplyRefundMoneyActivity.openAppDetailsSettings(this.activity, packageName);
	}
}
