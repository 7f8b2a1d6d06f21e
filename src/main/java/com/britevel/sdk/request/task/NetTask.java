package com.britevel.sdk.request.task;

import com.britevel.sdk.request.BaseRequest;
import com.britevel.sdk.request.callback.RequestCallback;
import com.britevel.sdk.request2.CallbackRequest;
import com.britevel.sdk.response.BaseResponse2;

import java.lang.ref.WeakReference;

/**
 * 网络任务：请求、待填充的响应与回调。由 RequestResultHandler 交给 OkHttpRequest 发送。
 */
public final class NetTask extends CallbackRequest {

    /**
     * @param requestCode 发起者（Context）的 hashCode
     * @param id          请求码
     */
    public NetTask(int requestCode, int id, BaseRequest request, BaseResponse2 response, WeakReference<RequestCallback> callbackRef) {
        super(requestCode, id, request, response, callbackRef);
    }

    public NetTask(int requestCode, BaseRequest request, BaseResponse2 response, WeakReference<RequestCallback> callbackRef) {
        super(requestCode, request, response, callbackRef);
    }
}
