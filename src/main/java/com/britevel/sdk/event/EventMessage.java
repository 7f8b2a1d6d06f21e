/*
 * Event object posted on EventBus: params holds one of the EVENT_ codes below, and result can
 * carry a Result payload. BaseFragment subscribers receive it on the main thread and pass it to
 * handleEvent.
 */
package com.britevel.sdk.event;

import com.britevel.sdk.bean.Result;

public class EventMessage {
	
	public static final int  EVENT_SHOW_DIALOG_UN_SALE=0;
	public static final int  EVENT_ALIPAY_PAY_SUCC=1;//处理支付成功的的事件
	public static final int EVENT_WWCHAT_PAY_SUCC=2;
	public static final int  EVENT_SHARE_BACK=3;
	// 微信授权登陆
	public static final int EVENT_WX_GET_TOKEN = 4;
	public static final int EVENT_WX_GET_USERINFO = 5;
	// qq授权登陆
	public static final int EVENT_QQ_GET_USERINFO = 6;
	public static final int EVENT_QQ_GET_TOKEN = 7;
	public static final int  EVENT_TOKEN_INVALID =1400;
	public static final int EVENT_SINA_GET_TOKEN = 8;
	public static final int EVENT_SINA_GET_USER = 9;
	//登录取消
	public static final int EVENT_LOGIN_CANCEL =10;
	public static final int EVENT_NEED_LOGIN =11;
	public static final int EVENT_CLOSE_WATING_DIALOG =13;
	/**
	 * Null unless setResult is called, since the constructor sets only params, so receivers must
	 * check it before use.
	 */
	private Result result;
	public EventMessage(int params){
		this.params=params;
	}
	private int params;
	public int getParams() {
		return params;
	}
	public Result getResult() {
		return result;
	}
	public void setParams(int params) {
		this.params = params;
	}
	public void setResult(Result result) {
		this.result = result;
	}
	
	

}
