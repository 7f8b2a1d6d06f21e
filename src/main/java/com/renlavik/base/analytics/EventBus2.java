/*
 * Event bus keyed by event name. publish wraps the name and payload in an EventMessage and
 * notifies the Observable's observers. The bus registers itself as one, and its update posts a
 * task to a main-looper Handler, so handling happens later on the main thread. Subscribers are
 * kept per event name as lists in a Hashtable. getInstance creates the singleton lazily under the
 * class lock.
 */
package com.renlavik.base.analytics;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 基于Observable的EventBus，回调在主线程执行
 */
public final class EventBus2 extends Observable
	implements Observer{
	
	/** 监听队列*/
	Hashtable<String, List<EventSubscriber>> listeners;
	/** 消息Handler*/
	Handler handler;

	static EventBus2 instance;

	private EventBus2(){
		listeners = new Hashtable<String, List<EventSubscriber>>();
		handler =  new Handler(Looper.getMainLooper());
		addObserver(this);
	}

	public static synchronized EventBus2 getInstance(){
		if( instance == null ){
			instance = new EventBus2();
		}
		return instance;
	}

	/**
	 * Returns false for an empty event name or for a subscriber already in that event's list (by
	 * equals). The put stores a newly created list the first time an event is seen.
	 */
	public synchronized boolean addListener(String event, EventSubscriber subscriber) {
		if (TextUtils.isEmpty(event)) {
			return false;
        }
			
		List<EventSubscriber> listenerList = listeners.get(event);
		if (listenerList == null) {
			listenerList = new ArrayList<EventSubscriber>();
        }
		if (listenerList.contains(subscriber)) {
			return false;
		}
		listenerList.add(subscriber);
		listeners.put(event, listenerList);
		return true;
	}

	/**
	 * Clears the event's subscriber list and drops its entry; an empty or unknown name does
	 * nothing.
	 */
	public void removeListeners(String event) {
		if (!TextUtils.isEmpty(event)) {
            if(!listeners.containsKey(event)){
                return;
            }

            List<EventSubscriber> subscriberList = listeners.get(event);
            String listenerId = null;
            if (TextUtils.isEmpty(listenerId)) {
                if (subscriberList != null && !subscriberList.isEmpty()) {
                    subscriberList.clear();
                }
                listeners.remove(event);
            } else {
                for (int i = 0; i < subscriberList.size(); i++) {
                    EventSubscriber ls = subscriberList.get(i);
                    if (listenerId.equals(ls.listenerId)) {
                        subscriberList.remove(i);
                    }
                }
            }
		}
	}

	public synchronized void publish(String event, Object data) {
		if(!TextUtils.isEmpty(event)){
			// Observable.notifyObservers does nothing unless the changed flag is set, and it
			// resets the flag after notifying.
			setChanged();
			notifyObservers(new EventMessage(event, data));
		}
	}

	@Override
	public synchronized void update(Observable observable, Object data) {
		// Runs on the publishing thread; the posted task carries this bus and the EventMessage to
		// the main thread.
		handler.post(new SearchTypeClickListener(this, data));
	}

}
