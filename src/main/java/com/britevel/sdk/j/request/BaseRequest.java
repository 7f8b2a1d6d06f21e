package com.britevel.sdk.j.request;

import java.lang.ref.WeakReference;

import com.britevel.sdk.database.DownloadDbHelper;
import com.britevel.sdk.http.HttpClient;
import com.britevel.sdk.task.params.RequestParams;
import com.britevel.sdk.response.BaseResponse2;

import okhttp3.aw;

public abstract class BaseRequest extends BaseTask{
    protected HttpClient manager;
    protected aw requestBuilder;
    protected RequestParams params;
    protected BaseResponse2 result;
    protected WeakReference<Observer2> listenerRef;
    protected boolean isGet = false;
    protected DownloadDbHelper cacheConfig;

    protected int retryLimit;

    public BaseRequest() {
        manager = HttpClient.getInstance();
    }

    public BaseRequest(int requestCode,
                       boolean saveToCache,
                       RequestParams params,
                       BaseResponse2 result,
                       int retryLimit,
                       WeakReference<Observer2> listenerRef,
                       DownloadDbHelper sharedConfig) {
        super(requestCode, saveToCache, retryLimit);
        manager = HttpClient.getInstance();
        this.retryLimit = retryLimit;
        this.params = params;
        this.result = result;
        this.listenerRef = listenerRef;
        if (listenerRef.get() != null)
            addObserver(listenerRef.get());
        this.cacheConfig = sharedConfig;
    }

    protected void resetResult(){
        result.code = 0;
    }

    @Override
    protected final void postErrorEvent(BaseResponse2 result) {
        super.postErrorEvent(result);
        HttpClient.getInstance().getHandler().post(new ResultNotifier(this, result));
    }

    @Override
    protected final void postLoadEvent() {
        super.postLoadEvent();
    }
}
