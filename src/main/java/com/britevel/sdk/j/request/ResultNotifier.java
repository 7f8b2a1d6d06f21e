/*
 * Runnable posted to HttpClient's handler that gives the response to the request's callback, then
 * unregisters it so that callback gets no second update from this request.
 */
package com.britevel.sdk.j.request;

import com.britevel.sdk.response.BaseResponse2;

final class ResultNotifier implements Runnable {
    final BaseRequest owner;
    final BaseResponse2 result;

    ResultNotifier(BaseRequest request, BaseResponse2 result) {
        this.owner = request;
        this.result = result;
    }

    @Override
    public final void run() {
        // A callback already collected gets nothing and nothing is removed.
        if (owner.listenerRef.get() != null) {
            owner.notifyObserver(owner.listenerRef.get(), result);
            owner.removeObserver(owner.listenerRef.get());
        }
    }
}
