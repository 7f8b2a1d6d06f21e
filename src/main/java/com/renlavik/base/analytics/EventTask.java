/*
 * Base for Runnable tasks that keep the bus they belong to and a payload; subclasses supply run,
 * and the constructor does not start anything.
 */
package com.renlavik.base.analytics;

/**
 * EventBus的任务类。
 */
abstract class EventTask implements Runnable{
	
	/** 当前的event bus*/
	final EventBus2 bus;
	/** 消息体*/
	Object payload;

	public EventTask(EventBus2 bus, Object payload) {
		this.bus = bus;
		this.payload = payload;
	}
	
}
