package com.britevel.sdk.j.handler;

import com.britevel.sdk.task.Task;
import com.britevel.sdk.http.HttpClient;
import com.britevel.sdk.j.request.OkHttpRequest;
import com.britevel.sdk.request2.CallbackRequest;

public final class RequestResultHandler implements ResultHandler {
    private CallbackRequest requestResult;

    @Override
    public final void handleCode(int requestCode) {
        HttpClient.getInstance().cancelByTag(requestCode);
        if (requestResult != null) requestResult = null;
    }

    @Override
    public final void handleResult(Task task) {
        requestResult = (CallbackRequest) task.getCallback();
        new OkHttpRequest(requestResult.id, requestResult.flag,
                requestResult.request, requestResult.response,
                requestResult.callbackRef, requestResult.requestCode).resetResult();
        if (requestResult != null) requestResult = null;
    }
}
