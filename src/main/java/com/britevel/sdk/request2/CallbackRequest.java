package com.britevel.sdk.request2;

import com.britevel.sdk.request.callback.RequestCallback;
import com.britevel.sdk.request.BaseRequest;
import com.britevel.sdk.response.BaseResponse2;

import java.lang.ref.WeakReference;

public class CallbackRequest extends RequestBase<CallbackRequest>{
    public boolean flag;
    public int requestCode;
    public int id;
    public BaseRequest request;
    public BaseResponse2 response;
    /**
     * Held weakly so a pending request does not keep the observer alive. It may be cleared before
     * delivery.
     */
    public WeakReference<RequestCallback> callbackRef;

    public CallbackRequest(int requestCode, int id, BaseRequest request, BaseResponse2 response, WeakReference<RequestCallback> callbackRef) {
        // The four-argument form leaves id at 0.
        this(requestCode, request, response, callbackRef);
        this.id = id;

    }

    public CallbackRequest(int requestCode, BaseRequest request, BaseResponse2 response, WeakReference<RequestCallback> callbackRef) {
        this.requestCode = requestCode;
        this.request = request;
        this.response = response;
        this.callbackRef = callbackRef;

    }


}
