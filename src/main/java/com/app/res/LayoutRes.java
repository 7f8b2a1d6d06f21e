package com.app.res;

import com.britevel.hrt.R;

/**
 * Layout of the wallet's picture-taking screen.
 */
public final class LayoutRes
{
	public LayoutRes()
	{
	}

	public static final int takePicture = R.layout.wallet_take_picture;
}
