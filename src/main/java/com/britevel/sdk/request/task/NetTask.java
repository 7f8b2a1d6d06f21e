/*
 * Final subclass that only forwards its arguments to CallbackRequest; the callback is held through
 * a WeakReference, so this task does not keep it reachable.
 */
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
     * @param ownerHashCode    发起者（Context）的 hashCode
     * @param loadingMessageId 加载提示文字的资源 id，0 为不显示
     */
    public NetTask(int ownerHashCode, int loadingMessageId, BaseRequest request, BaseResponse2 response, WeakReference<RequestCallback> callbackRef) {
        // Passes the loading message id on with the rest; per the parameter docs, 0 means no
        // loading text.
        super(ownerHashCode, loadingMessageId, request, response, callbackRef);
    }

    /**
     * Same as above but leaves the loading message id out of the call.
     */
    public NetTask(int ownerHashCode, BaseRequest request, BaseResponse2 response, WeakReference<RequestCallback> callbackRef) {
        super(ownerHashCode, request, response, callbackRef);
    }
}
