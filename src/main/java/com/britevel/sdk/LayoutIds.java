/*
 * Gives the library's layouts readable constant names, each copied from the generated R class.
 */
package com.britevel.sdk;

/**
 * Layout ids of the library's dialogs, popups and pages, from the generated R.
 */
public final class LayoutIds
{
	public LayoutIds()
	{
	}

	public static final int toastLayout = R.layout.sdk_toast_layout;
	public static final int loadingDialog = R.layout.sdk_loading_dialog;
	public static final int confirmDialog = R.layout.sdk_confirm_dialog;
	public static final int c_sdk_dialog_normal_alert = R.layout.c_sdk_dialog_normal_alert;
	public static final int radioPopup = R.layout.sdk_radio_popup;
	/**
	 * Unlike most entries, this field points at a layout whose resource name carries the hrt
	 * prefix rather than sdk.
	 */
	public static final int sharePopup = R.layout.hrt_pop_share;
	public static final int guidePageItem = R.layout.sdk_guide_page_item;
	public static final int tutorialLayout = R.layout.sdk_tutorial;
}
