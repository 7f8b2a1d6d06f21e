package com.britevel.sdk.bean;

/**
 * <p>JS接口 分享实体类</p>
 */
public class JsWebShare extends BaseBean{
	/**
	 * 网页
	 */
	public String link;
	/**
	 * 标题
	 */
	public String title;
	
	/**
	 * 图片
	 */
	public String imgUrl; 
	/**
	 * 描述
	 */
	public String desc;
	
	public String target;
}
