/*
 * Gives the views inside the library's layouts readable constant names, each taken from the
 * generated R class. Several constants are aliases of one id, and some rename ids whose resource
 * names differ. Code that looks up views through these fields keeps working when a field is
 * renamed, as long as the value stays the same.
 */
package com.britevel.sdk;

/**
 * View ids inside the library's layouts (see LayoutIds), from the generated R.
 */
public final class ViewIds
{
	public ViewIds()
	{
	}

	public static final int toastText = R.id.toastText;
	public static final int toastClose = R.id.toastClose;
	public static final int loadingContainer = R.id.loadingContainer;
	public static final int loadingBackground = R.id.loadingBackground;
	public static final int loadingImage = R.id.loadingImage;
	public static final int loadingMessage = R.id.loadingMessage;
	public static final int titleLayout = R.id.titleLayout;
	public static final int titleText = R.id.titleText;
	public static final int defaultLayout = R.id.defaultLayout;
	public static final int contentText = R.id.contentText;
	public static final int hintText = R.id.hintText;
	public static final int extraView = R.id.extraView;
	public static final int inputLayout = R.id.inputLayout;
	public static final int inputEdit = R.id.inputEdit;
	public static final int progressLayout = R.id.progressLayout;
	public static final int closeButton = R.id.closeButton;
	public static final int buttonLayout = R.id.buttonLayout;
	public static final int okButton = R.id.okButton;
	public static final int cancelButton = R.id.cancelButton;
	/**
	 * Same id as titleLayout, so a lookup through either field returns the same view.
	 */
	public static final int dialogTitle = R.id.titleLayout;
	/**
	 * Same id as okButton, so both names reach the same button.
	 */
	public static final int dialogConfirmButton = R.id.okButton;
	public static final int dialogButtonDivider = R.id.dialogButtonDivider;
	/**
	 * The normal-alert fields keep the resource names unchanged as their field names.
	 */
	public static final int c_sdk_normal_alert_title_container = R.id.c_sdk_normal_alert_title_container;
	public static final int c_sdk_normal_alert_title = R.id.c_sdk_normal_alert_title;
	public static final int c_sdk_normal_alert_msg = R.id.c_sdk_normal_alert_msg;
	public static final int c_sdk_normal_alert_input_divider = R.id.c_sdk_normal_alert_input_divider;
	public static final int c_sdk_normal_alert_input_container = R.id.c_sdk_normal_alert_input_container;
	public static final int c_sdk_normal_alert_edit_content = R.id.c_sdk_normal_alert_edit_content;
	public static final int c_sdk_normal_alert_left = R.id.c_sdk_normal_alert_left;
	public static final int c_sdk_normal_alert_right = R.id.c_sdk_normal_alert_right;
	public static final int c_sdk_alert_full_layout = R.id.c_sdk_alert_full_layout;
	public static final int c_sdk_alert_simple_layout = R.id.c_sdk_alert_simple_layout;
	public static final int c_sdk_alert_ignore_close = R.id.c_sdk_alert_ignore_close;
	public static final int popupPanel = R.id.popupPanel;
	public static final int radioLayout = R.id.radioLayout;
	public static final int radioGroup = R.id.radioGroup;
	public static final int firstRadio = R.id.firstRadio;
	public static final int secondRadio = R.id.secondRadio;
	public static final int thirdRadio = R.id.thirdRadio;
	public static final int fourthRadio = R.id.fourthRadio;
	/**
	 * The share fields rename ids whose resource names differ, for example btn_cancel and
	 * iv_share_wx. When editing a layout, search for the resource name rather than the field name.
	 */
	public static final int shareCancel = R.id.btn_cancel;
	public static final int shareWechatFriend = R.id.iv_share_wx;
	public static final int shareWechatMoments = R.id.iv_share_wx_circle;
	public static final int shareWeibo = R.id.iv_share_sina;
	public static final int shareQq = R.id.iv_share_qq;
	public static final int shareQzone = R.id.iv_share_qzone;
	public static final int guideImage = R.id.guideImage;
	public static final int guideStartButton = R.id.guideStartButton;
	/**
	 * view_pager is a generic id name. Within one app, R ids with the same name resolve to the
	 * same value, so any layout using it shares this id.
	 */
	public static final int tutorialPager = R.id.view_pager;
}
