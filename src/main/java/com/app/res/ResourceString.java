package com.app.res;

import com.britevel.hrt.R;

/**
 * Title and confirm text of the wallet's dialogs.
 */
public final class ResourceString
{
	public ResourceString()
	{
	}

	public static final int dialogTitle = R.string.dialog_title_info;
	public static final int dialogConfirm = R.string.dialog_confirm;
}
