/*
 * Keeps a Vector of RequestCallback observers and delivers a response to one chosen observer only
 * while it is registered, which lets a request drop its callback after the first delivery.
 */
package com.britevel.sdk.j.request;

import java.util.Vector;

import com.britevel.sdk.request.callback.RequestCallback;
import com.britevel.sdk.response.BaseResponse2;

public class Observable2 {

    private Vector<RequestCallback> observers;
    private boolean changed = false;

    public Observable2() {
        observers = new Vector<RequestCallback>();
    }

    // 添加观察者
    public synchronized final void addObserver(RequestCallback observer) {
        if (observer == null) {
            // Null observers are rejected with NullPointerException rather than stored.
            throw new NullPointerException();
        }
        // contains compares with equals, so adding the same callback twice keeps one entry.
        if (!observers.contains(observer)) { // 观察者不存在，增加进Vector中去
            observers.addElement(observer);
        }
    }

    // 通知观察者
    public final void notifyObserver(RequestCallback observer, BaseResponse2 response) {
            // Not synchronized itself, but Vector's contains is; an unregistered observer or a
            // null response means no update is made.
            if (observers.contains(observer)
                    && response != null) {
                observer.update(this, response);
            }
    }

    // 删除观察者
    public synchronized final void removeObserver(RequestCallback observer) {
        observers.removeElement(observer);
    }
}
