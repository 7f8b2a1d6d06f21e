/*
 * Listener for the interactive QQ login started by QqHelper.login. On completion it parses the
 * token JSON, stores the token on the shared Tencent instance, posts it, and then asks QqHelper
 * for the profile, which needs the stored token to succeed.
 */
package com.britevel.sdk.thirdapi.qq;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.britevel.sdk.application.BaseApplication;
import com.britevel.sdk.bean.Result;
import com.britevel.sdk.thirdapi.model.QqTokenInfo;
import com.britevel.sdk.util.Logger;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * Listener for interactive QQ login. It posts EVENT_QQ_GET_TOKEN with code 0, 1 or -1, and on success also
 * requests the profile.
 */
final class QqLoginListener implements IUiListener {

    @Override
    public final void onCancel() {
        Result<String> result = new Result<>();
        result.setCode("1");
        result.setMsg("QQ login cancel");
        QqHelper.postLoginResult(result);
    }

    @Override
    public final void onComplete(Object object) {
        QqTokenInfo qqTokenInfo;
        Logger.debugHrtLog("object received");
        // Round-trips through the JSON text so fastjson can bind it to QqTokenInfo; the argument
        // must be an org.json JSONObject or the cast throws.
        qqTokenInfo = JSON.parseObject(((JSONObject) object).toString(), QqTokenInfo.class);

        try { // 将 token 保存到 Tencent 实例
            // expires is built from a long, so it is never empty and reads "0" when the response
            // has no expiry; only token and openId can fail the check.
            String token = qqTokenInfo.getAccessToken(),
                    expires = "" + qqTokenInfo.getExpiresIn(),
                    openId = qqTokenInfo.getOpenId();

            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires) && !TextUtils.isEmpty(openId)) {
                QqHelper.tencent.setAccessToken(token, expires);
                QqHelper.tencent.setOpenId(openId);
            }
        } catch (Exception e) {}
        // Any exception while storing the token is swallowed above, so code 0 is posted even when
        // nothing reached the Tencent instance.
        Logger.debugHrtLog("QQ token :" + qqTokenInfo.toString());
        Result<QqTokenInfo> result = new Result<>();
        result.setCode("0");
        result.setMsg("QQ get token OK!");
        result.setData(qqTokenInfo);
        QqHelper.postLoginResult(result);
        // qq 头像
        QqHelper.fetchUserInfo(BaseApplication.appContext);
    }

    @Override
    public final void onError(UiError uiError) {
        Result<String> result = new Result<>();
        result.setCode("-1");
        result.setMsg("QQ login error");
        QqHelper.postLoginResult(result);
    }
}
