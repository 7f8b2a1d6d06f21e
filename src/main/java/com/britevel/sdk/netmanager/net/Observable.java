/*
 * Keeps the observers registered by request tasks and hands a response to one of them;
 * notifyObserver removes the observer before calling its update.
 */
package com.britevel.sdk.netmanager.net;

import com.britevel.sdk.j.request.Observable2;
import com.britevel.sdk.netmanager.response.BaseResponse;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 旧版网络层的被观察者：请求任务登记它的观察者，任务完成后在主线程把结果交给该观察者。
 * 它也是新版的 Observable2，旧页面在 update 里可以把它交给新版基类的 update(Observable2, BaseResponse2)。
 */
public class Observable extends Observable2 {

    private final List<Observer> observers = new CopyOnWriteArrayList<>();

    public void addObserver(Observer observer) {
        // Null and already-listed observers are ignored, so one observer appears at most once.
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    /**
     * 把结果交给一个观察者；每次登记只通知一次。
     */
    public void notifyObserver(Observer observer, BaseResponse response) {
        // Removing first lets update register the observer again for a later result.
        observers.remove(observer);
        observer.update(this, response);
    }
}
