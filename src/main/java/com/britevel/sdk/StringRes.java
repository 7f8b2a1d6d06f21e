/*
 * Gives the strings the library shows readable constant names, each copied from the generated R
 * class.
 */
package com.britevel.sdk;

/**
 * String ids the library shows, from the generated R.
 */
public final class StringRes
{
	public StringRes()
	{
	}

	/**
	 * cancel and confirm point at different resources from dialogCancelText and dialogConfirmText.
	 * Changing the text of one pair leaves the other pair as it was.
	 */
	public static final int cancel = R.string.cancel;
	public static final int confirm = R.string.confirm;
	public static final int success = R.string.success;
	public static final int dialogDefaultTitle = R.string.dialog_title_info;
	public static final int dialogDefaultContent = R.string.sdk_dialog_default_content;
	public static final int dialogConfirmText = R.string.dialog_confirm;
	public static final int dialogCancelText = R.string.dialog_cancel;
	public static final int shareSucceeded = R.string.share_to_succ;
	public static final int shareFailed = R.string.share_to_fail;
	public static final int shareCanceled = R.string.sdk_share_canceled;
	public static final int sendFailed = R.string.sdk_send_failed;
	public static final int weiboNotInstalled = R.string.share_install_wb_tips;
}
