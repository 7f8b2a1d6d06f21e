package com.app.res;

import com.britevel.hrt.R;

/**
 * Layouts of the wallet's common dialog and loading dialog.
 */
public final class ResourceLayout
{
	public ResourceLayout()
	{
	}

	public static final int commonDialog = R.layout.wallet_common_dialog;
	public static final int loadingDialog = R.layout.wallet_loading_dialog;
}
