package com.britevel.sdk.j.request;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.britevel.sdk.event.EventMessage;
import com.britevel.sdk.event.LoadEvent;
import com.britevel.sdk.response.BaseResponse2;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("NewApi")
public abstract class BaseTask<T> extends Observable2{
    private int timeout;
    private String tag;
    protected boolean showLoading = false;
    private int maxRetries;
    protected boolean saveToCache = false;

    public BaseTask() {
    }

    public BaseTask(int timeout, boolean saveToCache, int retryLimit) {
        this.saveToCache = saveToCache;
        this.timeout = timeout;
        this.maxRetries = retryLimit;
    }

    /**
     * POST ERROR EVENT
     * @param result the response
     */
    protected void postErrorEvent(BaseResponse2 result) {
        EventMessage eventMessage = new EventMessage(EventMessage.EVENT_CLOSE_WATING_DIALOG);
        EventBus.getDefault().post(eventMessage);
    }

    /**
     * POST LOAD EVENT
     */
    protected void postLoadEvent() {
        try {
            if (timeout > 0 || !TextUtils.isEmpty(tag) || showLoading) {
                LoadEvent loadEvent = new LoadEvent(tag, timeout, maxRetries);
                EventBus.getDefault().post(loadEvent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
