/*
 * Exposes the app's string resource ids for the dialog title, both dialog buttons, the network
 * error and the session timeout, under the names the wallet's network replies use.
 */
package com.shared.res;

import com.britevel.hrt.R;

/**
 * Strings of the wallet's network replies.
 */
public final class ResourceString
{
	public ResourceString()
	{
	}

	public static final int dialog_title = R.string.dialog_title_info;
	public static final int dialog_first_button = R.string.dialog_context_ok;
	public static final int dialog_second_button = R.string.wallet_back_to_wallet;
	public static final int network_error = R.string.network_error;
	public static final int session_timeout_message = R.string.common_session_timeout;
}
