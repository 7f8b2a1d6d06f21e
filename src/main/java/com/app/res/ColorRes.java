package com.app.res;

import com.britevel.hrt.R;

/**
 * Colours of the picture-taking screen's top bar.
 */
public final class ColorRes
{
	public ColorRes()
	{
	}

	public static final int topBarBackground = R.color.color_e91e63;
	public static final int titleText = R.color.white_text;
}
