/*
 * Base for HTTP requests that report back to one weakly held RequestCallback. The constructor
 * registers the callback as an observer, and postErrorEvent both closes the waiting dialog and
 * queues a ResultNotifier on HttpClient's handler, which delivers the response and unregisters the
 * callback.
 */
package com.britevel.sdk.j.request;

import java.lang.ref.WeakReference;

import com.britevel.sdk.database.DownloadDbHelper;
import com.britevel.sdk.http.HttpClient;
import com.britevel.sdk.request.callback.RequestCallback;
import com.britevel.sdk.response.BaseResponse2;

import okhttp3.Request;

public abstract class BaseRequest extends BaseTask{
    protected HttpClient manager;
    protected Request.Builder requestBuilder;
    protected com.britevel.sdk.request.BaseRequest params;
    protected BaseResponse2 result;
    /**
     * Weak so a pending request does not keep its callback alive; get() returns null once the
     * callback is collected.
     */
    protected WeakReference<RequestCallback> listenerRef;
    protected boolean isGet = false;
    protected DownloadDbHelper cacheDbHelper;

    protected int ownerHashCode;

    public BaseRequest() {
        manager = HttpClient.getInstance();
    }

    public BaseRequest(int loadingMessageId,
                       boolean saveToCache,
                       com.britevel.sdk.request.BaseRequest params,
                       BaseResponse2 result,
                       int ownerHashCode,
                       WeakReference<RequestCallback> listenerRef,
                       DownloadDbHelper sharedCacheDbHelper) {
        // Hands the loading id, cache flag and owner hash to BaseTask, which uses them when
        // posting the loading event.
        super(loadingMessageId, saveToCache, ownerHashCode);
        manager = HttpClient.getInstance();
        this.ownerHashCode = ownerHashCode;
        this.params = params;
        this.result = result;
        this.listenerRef = listenerRef;
        // listenerRef itself must not be null; a callback already collected is simply not
        // registered, and ResultNotifier will then skip delivery.
        if (listenerRef.get() != null)
            addObserver(listenerRef.get());
        this.cacheDbHelper = sharedCacheDbHelper;
    }

    protected void resetResult(){
        // The default body only marks success; OkHttpRequest overrides it to build and send the
        // call.
        result.code = BaseResponse2.RESPONSE_SUCC;
    }

    @Override
    protected final void postErrorEvent(BaseResponse2 result) {
        super.postErrorEvent(result);
        // Delivery runs on the thread HttpClient's handler serves, not on the network thread that
        // called this.
        HttpClient.getInstance().getHandler().post(new ResultNotifier(this, result));
    }

    @Override
    protected final void postLoadEvent() {
        super.postLoadEvent();
    }
}
