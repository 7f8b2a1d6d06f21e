/*
 * Gathers the view ids used by the authentication screens into one class under short names. Each
 * field is copied from a generated R.id constant.
 */
package com.ident.res;

import com.britevel.hrt.R;

/**
 * View ids of the real-name authentication screens.
 */
public final class IdRes
{
	public IdRes()
	{
	}

	/**
	 * Each field mirrors an R.id field of the same name. Renaming an id in a layout also means
	 * changing it here.
	 */
	public static final int view_pager = R.id.view_pager;
	public static final int dot_container = R.id.dot_container;
	public static final int top_bar = R.id.top_bar;
	public static final int notice_text = R.id.notice_text;
	public static final int live_tip = R.id.live_tip;
	public static final int front_photo_button = R.id.front_photo_button;
	public static final int back_photo_button = R.id.back_photo_button;
	public static final int selfie_button = R.id.selfie_button;
	public static final int submit_button = R.id.submit_button;
	public static final int front_photo = R.id.front_photo;
	public static final int back_photo = R.id.back_photo;
	public static final int selfie_photo = R.id.selfie_photo;
	public static final int result_tip = R.id.result_tip;
}
