/*
 * Plain holder for a dialog request's text, title, type, button labels and maximum length, printed
 * as JSON.
 */
package com.britevel.sdk.bean;

/**
 * <p>JS接口 dialog实体类</p>
 */
public class JsDialog extends BaseBean{
	public String text;
	
	public String title;
	
	public int maxLength; 
	
	public String type;
	
	public String confirmLabel;
	
	public String cancelLabel;
}
