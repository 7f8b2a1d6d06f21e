/*
 * Maps the short layout names used by the authentication screens onto the app's R.layout ids.
 */
package com.ident.res;

import com.britevel.hrt.R;

/**
 * Layouts of the real-name authentication screens.
 */
public final class LayoutRes
{
	public LayoutRes()
	{
	}

	/**
	 * The three activity layouts carry an ident_ prefix in R that the short names leave out.
	 */
	public static final int activity_gallery = R.layout.ident_activity_gallery;
	public static final int activity_real_auth = R.layout.ident_activity_real_auth;
	public static final int activity_result = R.layout.ident_activity_result;
	public static final int ident_guide_first = R.layout.ident_guide_first;
	public static final int ident_guide_second = R.layout.ident_guide_second;
}
