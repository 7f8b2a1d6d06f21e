/*
 * Listener for the QQ profile request made by QqHelper.fetchUserInfo. Each callback builds a
 * Result and posts it directly on EventBus rather than through QqHelper, whose posting method is
 * private.
 */
package com.britevel.sdk.thirdapi.qq;

import com.alibaba.fastjson.JSON;
import com.britevel.sdk.bean.Result;
import com.britevel.sdk.event.EventMessage;
import com.britevel.sdk.thirdapi.model.QqLoginInfo;
import com.britevel.sdk.util.Logger;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every outcome posts EVENT_QQ_GET_USERINFO: code 0 on success, 1 on cancel, -1 on error. JSON errors also map
 * to -1.
 */
final class QqUserInfoListener implements IUiListener {
    @Override
    public final void onCancel() {
        Logger.debugHrtLog("onCancel");
        Result<Object> result = new Result<>();
        result.setCode("1");
        result.setMsg("QQ getUserinfo cancel");
        EventMessage m = new EventMessage(EventMessage.EVENT_QQ_GET_USERINFO);
        m.setResult(result);
        EventBus.getDefault().post(m);
    }

    @Override
    public final void onComplete(Object o) {

        try {
            // getString throws JSONException when a key is missing, so a response lacking
            // nickname, gender or figureurl_qq_2 posts code -1 instead of a partial profile; only
            // that exception is caught.
            JSONObject response = (JSONObject) o;
            QqLoginInfo qqLoginInfo = new QqLoginInfo();
            qqLoginInfo.setNickName(response.getString("nickname"));
            qqLoginInfo.setGender(response.getString("gender"));
            qqLoginInfo.setHeadIcon(response.getString("figureurl_qq_2"));
            // The openId is taken from the shared Tencent instance, not from the response.
            qqLoginInfo.setOpenId(QqHelper.tencent.getOpenId());
            Result<Object> result = new Result<>();
            result.setMsg("QQ getUserinfo ok");
            result.setCode("0");
            result.setData(qqLoginInfo);
            EventMessage m = new EventMessage(EventMessage.EVENT_QQ_GET_USERINFO);
            m.setResult(result);
            EventBus.getDefault().post(m);
            // Logged after posting, by serializing the whole Result with fastjson.
            Logger.debugHrtLog("QQ getUserinfo Result:" + JSON.toJSONString(result));
        } catch (JSONException e) {
            // Prints the stack trace, then posts the same failure shape as onError.
            e.printStackTrace();
            Result<Object> result = new Result<>();
            result.setCode("-1");
            result.setMsg("QQ getUserinfo error");
            EventMessage m = new EventMessage(EventMessage.EVENT_QQ_GET_USERINFO);
            m.setResult(result);
            EventBus.getDefault().post(m);
        }
    }

    @Override
    public final void onError(UiError uiError) {
        // Nothing from uiError is logged or passed on; subscribers only see code -1.
        Logger.debugHrtLog("onError:");
        Result<Object> result = new Result<>();
        result.setCode("-1");
        result.setMsg("QQ getUserinfo error");
        EventMessage m = new EventMessage(EventMessage.EVENT_QQ_GET_USERINFO);
        m.setResult(result);
        EventBus.getDefault().post(m);
    }
}
