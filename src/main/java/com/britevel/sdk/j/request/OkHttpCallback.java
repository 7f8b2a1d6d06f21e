/*
 * Receives OkHttp's asynchronous outcome for one OkHttpRequest. Failures are sorted into timeout,
 * cancel, no-network or generic codes on the request's shared result, and every case but cancel
 * ends in postErrorEvent; a completed exchange hands the raw Response to parseResponse.
 */
package com.britevel.sdk.j.request;

import com.britevel.sdk.response.BaseResponse2;
import com.britevel.sdk.util.Logger;
import com.britevel.sdk.util.StringUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class OkHttpCallback implements Callback{
    final OkHttpRequest request;

    OkHttpCallback(OkHttpRequest request) {
        this.request = request;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        // Generic failure is the default; the checks below may replace it.
        request.result.code = BaseResponse2.RESPONSE_FAIL;
        // A message already on the result is kept; the exception's text is used only when both msg
        // and RETURN_DESC are empty.
        if (StringUtils.isEmpty(request.result.msg)
                && StringUtils.isEmpty(request.result.RETURN_DESC)) {
            request.result.msg = e.getMessage();
        }
        // 请求错误类型
        if (e != null) {
            // Timeout is tested first, directly or as the cause; next a message of exactly
            // Canceled, which OkHttp gives a cancelled call, sets the cancel code and posts
            // nothing, so neither the callback nor the waiting dialog hears of it.
            if (e instanceof SocketTimeoutException || (e.getCause() != null
                    && e.getCause() instanceof SocketTimeoutException)) {
                request.result.msg = "请求超时";
                request.result.code = BaseResponse2.RESPONSE_OVER_TIME;
                request.postErrorEvent(request.result);
            } else if (!StringUtils.isEmpty(e.getMessage())
                    && e.getMessage().equals("Canceled")) {
                // 取消Call请求
                request.result.code = BaseResponse2.RESPONSE_CANCEL;
            } else if (e instanceof ConnectException || (e.getCause() != null
                    && e.getCause() instanceof ConnectException)) {
                // 网络异常 java.net.ConnectException: Failed to connect to
                int statusCode = BaseResponse2.RESPONSE_NO_NETWORK;
                // Connection failures, direct or wrapped, get the no-network code and a fixed
                // network-error message.
                request.result.msg = "网络异常，请检查你的网络！";
                request.result.code = statusCode;
                request.postErrorEvent(request.result);
            } else {
                // Any other IOException keeps the generic failure code and the message chosen
                // above.
                request.postErrorEvent(request.result);
            }
        }
        Logger.debugLog("fail call=" + call.request());
    }

    @Override
    public final void onResponse(Call call, Response response){
        // the token header is checked but not used
        if (!StringUtils.isEmpty(response.header("token"))) {
        }
        Logger.debugLog("success call=" + call.request());
        // Runs on OkHttp's callback thread; any HTTP status, errors included, arrives here rather
        // than in onFailure.
        request.parseResponse(request.params, request.result, response);
    }
}
