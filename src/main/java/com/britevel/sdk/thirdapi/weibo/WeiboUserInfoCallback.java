/*
 * Receives the Weibo user-info response that WeiboAuthCallback requests after a successful login.
 * It reports the result on the default EventBus as EVENT_SINA_GET_USER, so subscribers get the
 * token event first and the user event after it. Success carries the parsed WeiboUser as data, and
 * failure carries the exception message.
 */
package com.britevel.sdk.thirdapi.weibo;

import com.britevel.sdk.bean.Result;
import com.britevel.sdk.event.EventMessage;
import com.britevel.sdk.thirdapi.model.WeiboUser;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import org.greenrobot.eventbus.EventBus;

final class WeiboUserInfoCallback implements RequestListener {
    final WeiboAuthCallback authCallback;

    WeiboUserInfoCallback(WeiboAuthCallback authCallback) {
        this.authCallback = authCallback;
    }

    @Override
    public final void onComplete(String response) {
        // Posts EVENT_SINA_GET_USER with code "0" and the parsed user as data.
        WeiboUser userInfo = WeiboUser.parse(response);
        // 微博用户信息结果
        EventMessage event = new EventMessage(EventMessage.EVENT_SINA_GET_USER);
        // The Result is built fresh for each response, and the event carries it to subscribers.
        Result result = new Result();
        result.setData(userInfo);
        result.code = "0";
        result.msg = "get sina weibo user OK";
        event.setResult(result);
        EventBus.getDefault().post(event);
    }

    @Override
    public final void onWeiboException(WeiboException e) {
        // A failed user request posts EVENT_SINA_GET_USER with code "-1" and the exception message, with no
        // data.
        EventMessage event = new EventMessage(EventMessage.EVENT_SINA_GET_USER);
        Result result = new Result();
        result.code = "-1";
        result.msg = e.getMessage();
        event.setResult(result);
        EventBus.getDefault().post(event);
    }
}
