/*
 * Bundles one request's inputs: the owner's hash code, an optional loading message id, the
 * request, the response object, a weakly held callback, and a saveToCache flag. Both constructors
 * leave saveToCache false.
 */
package com.britevel.sdk.request2;

import com.britevel.sdk.request.callback.RequestCallback;
import com.britevel.sdk.request.BaseRequest;
import com.britevel.sdk.response.BaseResponse2;

import java.lang.ref.WeakReference;

public class CallbackRequest extends RequestBase<CallbackRequest>{
    public boolean saveToCache;
    public int ownerHashCode;
    public int loadingMessageId;
    public BaseRequest request;
    public BaseResponse2 response;
    /**
     * Held weakly, so the callback can be reclaimed once nothing else references it, and get() may
     * then return null.
     */
    public WeakReference<RequestCallback> callbackRef;

    public CallbackRequest(int ownerHashCode, int loadingMessageId, BaseRequest request, BaseResponse2 response, WeakReference<RequestCallback> callbackRef) {
        // The four-argument form leaves loadingMessageId at 0.
        this(ownerHashCode, request, response, callbackRef);
        this.loadingMessageId = loadingMessageId;

    }

    public CallbackRequest(int ownerHashCode, BaseRequest request, BaseResponse2 response, WeakReference<RequestCallback> callbackRef) {
        this.ownerHashCode = ownerHashCode;
        this.request = request;
        this.response = response;
        this.callbackRef = callbackRef;

    }


}
