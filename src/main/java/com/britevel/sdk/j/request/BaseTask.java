/*
 * Holds loading-indicator settings for a request and announces its start and end on the default
 * EventBus: a LoadEvent before sending and a close-dialog message when a result or error is
 * posted.
 */
package com.britevel.sdk.j.request;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.britevel.sdk.event.EventMessage;
import com.britevel.sdk.event.LoadEvent;
import com.britevel.sdk.response.BaseResponse2;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("NewApi")
public abstract class BaseTask<T> extends Observable2{
    private int loadingMessageId;
    private String loadingMessage;
    protected boolean showLoading = false;
    private int ownerHashCode;
    protected boolean saveToCache = false;

    public BaseTask() {
    }

    public BaseTask(int loadingMessageId, boolean saveToCache, int ownerHashCode) {
        this.saveToCache = saveToCache;
        this.loadingMessageId = loadingMessageId;
        this.ownerHashCode = ownerHashCode;
    }

    /**
     * POST ERROR EVENT
     * @param result the response
     */
    protected void postErrorEvent(BaseResponse2 result) {
        // Posted on every completion, success included, so a waiting dialog closes whatever the
        // outcome.
        EventMessage eventMessage = new EventMessage(EventMessage.EVENT_CLOSE_WATING_DIALOG);
        EventBus.getDefault().post(eventMessage);
    }

    /**
     * POST LOAD EVENT
     */
    protected void postLoadEvent() {
        try {
            // Nothing is posted unless one of the three is set; with id 0, an empty message and
            // showLoading false the request runs silently.
            if (loadingMessageId > 0 || !TextUtils.isEmpty(loadingMessage) || showLoading) {
                LoadEvent loadEvent = new LoadEvent(loadingMessage, loadingMessageId, ownerHashCode);
                EventBus.getDefault().post(loadEvent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
