/*
 * Serves as a test screen for WeChat, QQ and Weibo login and sharing through the sdk helpers; each
 * public method takes a View and starts one action, and the share methods all use one
 * ShareContent. Results come back in two ways. The QQ share listener methods onError, onCancel and
 * onComplete report share outcomes, and busEvent receives EventMessage results and shows them as
 * toasts, with their data serialized by fastjson. Every busEvent case stores the incoming Result
 * in the result field, so that field holds the reply to the most recently handled event.
 */
package com.britevel.hrt.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.britevel.hrt.R;
import com.britevel.sdk.bean.Result;
import com.britevel.sdk.event.EventMessage;
import com.britevel.sdk.thirdapi.LibLoginBaseActivity;
import com.britevel.sdk.thirdapi.model.QqTokenInfo;
import com.britevel.sdk.thirdapi.model.ShareContent;
import com.britevel.sdk.thirdapi.qq.QqHelper;
import com.britevel.sdk.thirdapi.sharepopup.SharePopup;
import com.britevel.sdk.thirdapi.wechat.WeChatHelper;
import com.britevel.sdk.thirdapi.weibo.WeiboShareHelper;
import com.britevel.sdk.util.Logger;
import com.britevel.sdk.util.ToastUtils;
import com.tencent.tauth.UiError;

public class LoginTestActivity extends LibLoginBaseActivity {
    private Result result = null;    //登录后的结果对象
    private Handler handler = new LoginTestHandler(this);
    protected ShareContent shareContent;
    SharePopup shareHelper;

    /**
     * The content is built once on first use and reused afterwards, so changes a caller makes to
     * shareContent are kept for later shares. Target 0 is the value share() checks before showing
     * its popup.
     */
    private ShareContent buildShareContent(){
        if(shareContent == null) {
            shareContent = new ShareContent();
            shareContent.target = 0;
            shareContent.title = "分享测试";
            shareContent.desc = "来自登录页面的分享";
            shareContent.link = "http://www.duitang.com/";
            shareContent.imgUrl = "http://img3.duitang.com/uploads/item/201607/19/20160719011127_tec8s.jpeg";
        }
        return shareContent;
    }

    public static void start(Context context) {
        Intent i = new Intent(context,LoginTestActivity.class);
        context.startActivity(i);
    }

    public void WXLogin(View view) {
        WeChatHelper.login(this);
    }
    public void WXShare(View view) {
        // The return value is ignored; the call only makes sure shareContent is filled before the
        // helper reads it.
        buildShareContent();
        WeChatHelper.shareToFriend(this, shareContent);
    }
    public void WXShareCircle(View view) {
        buildShareContent();
        WeChatHelper.shareToMoments(this, shareContent);
    }

    public void qqLogin(View view) {
        QqHelper.login(this);
    }

    public void qqShare(View view){
        buildShareContent();
        // This activity is passed as the QQ share listener, so the outcome lands in onError,
        // onCancel or onComplete below.
        QqHelper.shareToQq(this, shareContent, this);
    }

    public void qqZoneShare(View view){
        buildShareContent();
        QqHelper.shareToQzone(this, shareContent, this);
    }
    public void share(View view) {
        buildShareContent();
        // Each tap builds a new SharePopup and replaces the previous reference, with this activity
        // as its listener.
        shareHelper = new SharePopup(this, shareContent);
        shareHelper.setUiListener(this);
        // The popup is shown and its dismiss listener attached only when target is 0. For any
        // other target the popup is created but never shown.
        if(shareContent.target == 0)
        {
            shareHelper.showAtLocation(view);
            shareHelper.setOnDismissListener(new LoginTestDismissListener(this));
        }

    }

    public void sinaLogin(View view) {
        WeiboShareHelper.login(this);
    }

    public void sinaShare(View view){
        buildShareContent();
        WeiboShareHelper.shareWebpage(this, shareContent);
    }

    @Override
    public void onError(UiError uiError) {
        ToastUtils.showToastTextIfContext(this, "QQ 分享错误");
        Logger.debugHrtLog("QQ 分享错误");
    }
    @Override
    public void onCancel() {
        ToastUtils.showToastTextIfContext(this, "QQ 分享取消");
        Logger.debugHrtLog("QQ 分享取消");
    }

    @Override
    public void onComplete(Object response) {
        ToastUtils.showToastTextIfContext(this, "QQ 分享完成");
        Logger.debugHrtLog("QQ 分享完成");
    }
    /**
     * 事件响应方法
     */
    @Override
    public void busEvent(EventMessage event) {
        // Every case follows the same steps: log, store event.getResult() in result, then toast
        // the result if it is not null. The share-back case toasts the whole result as JSON
        // without checking its code. The other cases treat code "0" as success and show the data
        // as JSON, and otherwise show the result's message. A null result shows nothing.
        switch (event.getParams()) {
            case EventMessage.EVENT_SHARE_BACK: {
                Logger.debugHrtLog("REQUEST_SHARE back from wx:" +
                        com.alibaba.fastjson.JSON.toJSONString(event.getResult())
                );

                result = event.getResult();

                if (result != null ) {
                    ToastUtils.showToastTextIfContext(this, "分享返回：" +
                            com.alibaba.fastjson.JSON.toJSONString(result)
                    );
                }
            }
            break;

            case EventMessage.EVENT_WX_GET_TOKEN: {
                Logger.debugHrtLog("EVENT_WX_GET_TOKEN");

                result = event.getResult();

                if (result != null ) {
                    if (result.code.equals("0")) {
                        ToastUtils.showToastTextIfContext(this, "微信登录成功，token信息：" +
                                com.alibaba.fastjson.JSON.toJSONString(result.getData())
                        );
                    } else {
                        ToastUtils.showToastTextIfContext(this, result.getMsg());
                    }
                }
            }
            break;

            case EventMessage.EVENT_WX_GET_USERINFO: {
                Logger.debugHrtLog("REQUEST_EVENT_WX_GET_USERINFO:" +
                        com.alibaba.fastjson.JSON.toJSONString(event.getResult())
                );

                result = event.getResult();

                if (result != null ) {
                    if (result.code.equals("0")) {
                        ToastUtils.showToastTextIfContext(this, "微信获取用户信息：" +
                                com.alibaba.fastjson.JSON.toJSONString(result.getData())
                        );
                    } else {
                        ToastUtils.showToastTextIfContext(this, result.getMsg());
                    }
                }
            }
            break;

            case EventMessage.EVENT_QQ_GET_USERINFO: {
                Logger.debugHrtLog("EVENT_QQ_GET_USERINFO back from QQ:" +
                        com.alibaba.fastjson.JSON.toJSONString(event.getResult())
                );

                result = event.getResult();

                if (result != null ) {
                    if (result.code.equals("0")) {
                        // The data is cast to QqLoginInfo before serialization, so a login-info
                        // payload is expected for this event.
                        ToastUtils.showToastTextIfContext(this, "QQ登录获取用户信息，TOKEN：" +
                                com.alibaba.fastjson.JSON.toJSONString(
                                        (com.britevel.sdk.thirdapi.model.QqLoginInfo) result.getData()
                                )
                        );
                    } else {
                        ToastUtils.showToastTextIfContext(this, result.getMsg());
                    }
                }
            }
            break;

            case EventMessage.EVENT_QQ_GET_TOKEN: {
                Logger.debugHrtLog("EVENT_QQ_GET_TOKEN back from QQ");

                result = event.getResult();

                if (result != null ) {
                    if (result.code.equals("0")) {

                        // Only the access token of the QqTokenInfo payload is shown, not the whole
                        // object.
                        ToastUtils.showToastTextIfContext(this, "QQ TOKEN:" +
                                ((QqTokenInfo) result.getData()).getAccessToken()
                        );
                    } else {
                        ToastUtils.showToastTextIfContext(this, result.getMsg());
                    }
                }
            }
            break;

            case EventMessage.EVENT_SINA_GET_TOKEN:{
                Logger.debugHrtLog("EVENT_SINA_GET_TOKEN back from weibo");

                result = event.getResult();

                if (result != null ) {
                    if (result.code.equals("0")) {
                        ToastUtils.showToastTextIfContext(this, "微博登录成功，token信息：" +
                                com.alibaba.fastjson.JSON.toJSONString(result.getData())
                        );
                    } else {
                        ToastUtils.showToastTextIfContext(this, result.getMsg());
                    }
                }
            }
            break;

            case EventMessage.EVENT_SINA_GET_USER:{
                Logger.debugHrtLog("EVENT_SINA_GET_USER back from weibo:" +
                        com.alibaba.fastjson.JSON.toJSONString(event.getResult())
                );

                result = event.getResult();

                if (result != null ) {
                    if (result.code.equals("0")) {
                        ToastUtils.showToastTextIfContext(this, "微博登录成功，用户信息：" +
                                com.alibaba.fastjson.JSON.toJSONString(result.getData())
                        );
                    } else {
                        ToastUtils.showToastTextIfContext(this, result.getMsg());
                    }
                }
            }
            break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_test);
    }
}
