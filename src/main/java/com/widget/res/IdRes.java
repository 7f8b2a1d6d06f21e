package com.widget.res;

import com.britevel.hrt.R;

/**
 * Result area of the real-name authentication screen.
 */
public final class IdRes
{
	public IdRes()
	{
	}

	public static final int result_layout = R.id.result_layout;
}
