/*
 * Turns a task's CallbackRequest into an OkHttpRequest and starts it, or cancels HTTP calls by tag
 * and drops the held request.
 */
package com.britevel.sdk.j.handler;

import com.britevel.sdk.task.Task;
import com.britevel.sdk.http.HttpClient;
import com.britevel.sdk.j.request.OkHttpRequest;
import com.britevel.sdk.request2.CallbackRequest;

public final class RequestResultHandler implements ResultHandler {
    private CallbackRequest callbackRequest;

    @Override
    public final void handleCode(int requestCode) {
        HttpClient.getInstance().cancelByTag(requestCode);
        if (callbackRequest != null) callbackRequest = null;
    }

    @Override
    public final void handleResult(Task task) {
        callbackRequest = (CallbackRequest) task.getCallback();
        // resetResult on the new request posts the loading event, builds the OkHttp call and
        // enqueues it, so the response reaches the callback reference later, not here.
        new OkHttpRequest(callbackRequest.loadingMessageId, callbackRequest.saveToCache,
                callbackRequest.request, callbackRequest.response,
                callbackRequest.callbackRef, callbackRequest.ownerHashCode).resetResult();
        if (callbackRequest != null) callbackRequest = null;
    }
}
