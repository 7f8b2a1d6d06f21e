/*
 * Maps the short string names used by the authentication screens onto the app's R.string ids.
 */
package com.ident.res;

import com.britevel.hrt.R;

/**
 * Strings of the real-name authentication screens.
 */
public final class StringRes
{
	public StringRes()
	{
	}

	/**
	 * Two names point at strings without the ident_ prefix: real_auth_title and
	 * liveness_detection_failed.
	 */
	public static final int ident_guide_title = R.string.real_auth_title;
	public static final int live_auth_success = R.string.ident_live_auth_success;
	public static final int live_auth_tip = R.string.ident_live_auth_tip;
	public static final int live_check_failed = R.string.liveness_detection_failed;
	public static final int real_auth_success = R.string.ident_real_auth_success;
	public static final int request_failed = R.string.ident_request_failed;
}
