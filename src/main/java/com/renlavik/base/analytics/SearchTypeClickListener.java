/*
 * Delivers one EventBus2 message by passing its data to each subscriber listed under the message's
 * name. A payload that is not an EventMessage, or a name with no subscribers, is dropped without
 * any error.
 */
package com.renlavik.base.analytics;

import java.util.ArrayList;
import java.util.List;

/**
 * EventBus2 的投递任务：在主线程把消息交给该事件的每个订阅者。
 */
final class SearchTypeClickListener extends EventTask {

	SearchTypeClickListener(EventBus2 bus, Object payload) {
		super(bus, payload);
	}

	@Override
	public void run() {
		if (!(payload instanceof EventMessage)) {
			return;
		}
		EventMessage message = (EventMessage) payload;
		List<EventSubscriber> subscribers = bus.listeners.get(message.name);
		if (subscribers == null) {
			return;
		}
		// 复制一份，订阅者在回调里增删监听也不影响本次投递
		for (EventSubscriber subscriber : new ArrayList<EventSubscriber>(subscribers)) {
			subscriber.onEvent(message.data);
		}
	}
}
