package com.renlavik.base.analytics;

import java.util.UUID;

/**
 * 模拟EventBus中的订阅者
 */
public abstract class EventSubscriber {
	
	/** 每个订阅者的标识*/
	public String listenerId = UUID.randomUUID().toString()+System.currentTimeMillis();
	
	/**
	 * 回调函数
	 * 
	 *@param data 消息体，可根据对应event酌情处理
	 */
	public abstract void onEvent(Object data);
	
}
