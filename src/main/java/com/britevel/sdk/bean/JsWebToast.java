package com.britevel.sdk.bean;

/**
 * <p>JS web toast实体类</p>
 */
public class JsWebToast extends BaseBean{
	public String text;
	
	public String options;

	/** 显示时长*/
	public int seconds;

}
