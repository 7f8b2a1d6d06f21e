/*
 * Transient activity that receives the WeChat and Weibo callback intents, hands each to its SDK
 * with itself as the handler, and finishes straight away in onCreate. WeChat responses arrive in
 * onResp. For login authorization the code goes to WeChatHelper; otherwise a subclass hook runs
 * and, for shares, EVENT_SHARE_BACK is posted. Weibo share responses arrive in onResponse, which
 * posts the same event and shows a toast but calls none of the hooks. Subclasses only supply the
 * outcome hooks.
 */
package com.britevel.sdk.thirdapi;

import android.content.Intent;
import android.os.Bundle;

import com.britevel.sdk.StringRes;
import com.britevel.sdk.activity.LibBaseActivity;
import com.britevel.sdk.bean.Result;
import com.britevel.sdk.event.EventMessage;
import com.britevel.sdk.thirdapi.wechat.WeChatHelper;
import com.britevel.sdk.thirdapi.weibo.WeiboShareHelper;
import com.britevel.sdk.util.Logger;
import com.britevel.sdk.util.StringUtils;
import com.britevel.sdk.util.ToastUtils;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

public abstract class LibBackActivity extends LibBaseActivity implements IWeiboHandler.Response, IWXAPIEventHandler {

    /**
     * Set in onCreate and reused by onNewIntent, which does not fetch it again, unlike the Weibo
     * API.
     */
    private IWXAPI wxApi;
    private IWeiboShareAPI weiboApi;

    /**
     * Outcome hooks, all called only from onResp for WeChat; onAuthFailed only for an
     * authorization response reporting ERR_SENT_FAILED, onLoginCancelled only through
     * notifyLoginCancelled.
     */
    protected abstract void onShareSuccess();

    protected abstract void onShareFailed();

    protected abstract void onAuthFailed();

    protected abstract void onShareCancelled();

    protected abstract void onLoginCancelled();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null API from either helper skips that SDK's dispatch; the activity still finishes
        // below.
        wxApi = WeChatHelper.getApi(this);
        if (wxApi != null) {
            wxApi.handleIntent(getIntent(), this);
        }
        weiboApi = WeiboShareHelper.getShareApi(this);
        if (weiboApi != null) {
            weiboApi.handleWeiboResponse(getIntent(), this);
        }
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (wxApi != null) {
            wxApi.handleIntent(getIntent(), this);
        }
        weiboApi = WeiboShareHelper.getShareApi(this);
        if (weiboApi != null) {
            weiboApi.handleWeiboResponse(getIntent(), this);
        }
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Incoming WeChat requests are not handled; the activity just finishes.
        finish();
    }

    // response type 1 is the login authorization (SendAuth) response, anything else is a share
    @Override
    public void onResp(BaseResp resp) {
        // A null response is ignored. Unknown error codes hit the default branch and return before
        // finish(), with no hook and no event.
        if (resp != null) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    if (resp.getType() == 1) {
                        WeChatHelper.handleAuthCode(((SendAuth.Resp) resp).code);
                    } else {
                        onShareSuccess();
                        postShareResult(0, "微信" + getResString(StringRes.success));
                    }
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    if (resp.getType() == 1) {
                        notifyLoginCancelled();
                    } else {
                        // A cancelled share whose openId is empty also posts EVENT_LOGIN_CANCEL
                        // and calls onLoginCancelled before the share-cancel hook and event, so
                        // subscribers see both.
                        if (StringUtils.isEmpty(resp.openId)) {
                            notifyLoginCancelled();
                        }
                        onShareCancelled();
                        postShareResult(1, "微信" + getResString(StringRes.cancel));
                    }
                    break;
                case BaseResp.ErrCode.ERR_SENT_FAILED:
                    if (resp.getType() == 1) {
                        onAuthFailed();
                    } else {
                        onShareFailed();
                        postShareResult(2, "微信" + getResString(StringRes.sendFailed));
                    }
                    break;
                default:
                    return;
            }
            finish();
        }
    }

    /**
     * Posts EVENT_SHARE_BACK. The Result code is always "0" and the outcome sits in data: 0 success, 1
     * cancel, 2 failure. Both WeChat and Weibo use the same mapping.
     */
    private static void postShareResult(int outcome, String desc) {
        Result<Integer> result = new Result<>();
        result.setMsg(desc);
        result.setCode("0");
        result.setData(outcome);
        EventMessage event = new EventMessage(EventMessage.EVENT_SHARE_BACK);
        event.setResult(result);
        EventBus.getDefault().post(event);
    }

    private void notifyLoginCancelled() {
        // The event is posted before the subclass hook runs.
        EventMessage event = new EventMessage(EventMessage.EVENT_LOGIN_CANCEL);
        EventBus.getDefault().post(event);
        Logger.debugHrtLog("loginCancel");
        onLoginCancelled();
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        if (baseResponse != null) {
            // Weibo errCode 0, 1 and 2 map to the same outcomes as WeChat; any other code keeps -1
            // and an empty desc, and both are still posted and shown as a toast.
            int code = -1;
            String desc = "";
            switch (baseResponse.errCode) {
                case 0:
                    desc = "微博分享成功";
                    code = 0;
                    break;
                case 1:
                    desc = "微博分享取消";
                    code = 1;
                    break;
                case 2:
                    desc = "微博分享失败";
                    code = 2;
                    break;
                default:
                    break;
            }
            postShareResult(code, desc);
            ToastUtils.showToastText(this, desc);
        }
    }
}
