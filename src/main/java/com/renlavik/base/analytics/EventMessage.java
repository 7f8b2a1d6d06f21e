/*
 * Carries an event name and its payload from EventBus2.publish to the observers; both fields are
 * public and can be reassigned.
 */
package com.renlavik.base.analytics;

/**
 * 定义EventBus通讯消息
 */
public final class EventMessage {
	
	/** 消息名称*/
	public String name;
	/** 消息体*/
	public Object data;
	
	public EventMessage(String name, Object data) {
		this.name = name;
		this.data = data;
	}
	
	
}
