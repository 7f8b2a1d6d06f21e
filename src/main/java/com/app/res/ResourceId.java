package com.app.res;

import com.britevel.hrt.R;

/**
 * View ids of the wallet's common dialog and loading dialog.
 */
public final class ResourceId
{
	public ResourceId()
	{
	}

	public static final int titleText = R.id.titleText;
	public static final int messageText = R.id.messageText;
	public static final int contentLayout = R.id.contentLayout;
	public static final int positiveButton = R.id.positiveButton;
	public static final int negativeButton = R.id.negativeButton;
	public static final int loadingImage = R.id.loadingImage;
}
