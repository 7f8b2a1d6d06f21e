/*
 * Abstract fragment hosting a bridge web view whose "share" call opens a SharePopup and reports
 * the outcome to the page as JSON. onStart asks the subclass for the web view and wires the share
 * handler and title listener. ShareBridgeHandler fills jsCallback and shareData, then calls
 * startShare. Outcomes return through QQ's IUiListener callbacks, the popup's dismiss listener and
 * onActivityResult, each ending in jsCallback.onCallBack.
 */
package com.britevel.sdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.britevel.sdk.bean.Result;
import com.britevel.sdk.jsbridge.BridgeWebView;
import com.britevel.sdk.jsbridge.JsCallback;
import com.britevel.sdk.thirdapi.model.ShareContent;
import com.britevel.sdk.thirdapi.qq.QqHelper;
import com.britevel.sdk.thirdapi.sharepopup.SharePopup;
import com.britevel.sdk.util.Logger;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public abstract class ShareFragment extends BaseFragment implements IUiListener {
    protected JsCallback jsCallback;
    protected ShareContent shareData;
    SharePopup shareManager;
    private BridgeWebView webView;
    private boolean firstResume = true;

    public abstract BridgeWebView createWebView();
    protected abstract void onWebAction(String data);

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the web view may be requested and its handlers registered more
        // than once.
        webView = createWebView();
        if (webView != null) {
            webView.setActivity(getActivity());
            webView.registerHandler("share", new ShareBridgeHandler(this));
            webView.setWebListener(new ShareWebListener(this));
        }
    }

    /**
     * The code is err as text and the data is the popup's shareType, e.g. err -1 with shareType 0
     * sends code "-1" and data "0". shareManager must exist, so this works only after startShare.
     */
    public final void sendShareResult(int err, String msg) {
        new Intent();
        Result<String> result = new Result<String>();
        result.setMsg(msg);
        result.setCode(String.valueOf(err));
        result.setData(shareManager.shareType + "");
        Logger.debugHrtLog("onShareBack :" + JSON.toJSONString(result));
        if (jsCallback != null)
            jsCallback.onCallBack(JSON.toJSONString(result));
    }

    public final void startShare() {
        // Each share request builds a new popup that replaces the previous one.
        shareManager = new SharePopup(this.getActivity(), this.shareData);
        shareManager.setUiListener(this);
        // Only target 0 shows the popup at the focused view and attaches the dismiss listener.
        if (shareData.target == 0) {
            shareManager.showAtLocation(getActivity().getCurrentFocus());
            shareManager.setOnDismissListener(new SharePopupListener(this));
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For share types 4 and 5, the result goes to the Tencent SDK, which calls back
        // onComplete, onCancel or onError here.
        if (shareManager != null && (shareManager.shareType == 4 || shareManager.shareType == 5)) {
            Logger.debugHrtLog("qq分享回调");
            QqHelper.getTencent(getActivity());
            Tencent.onActivityResultData(requestCode, resultCode, data, this);
        }

        this.getActivity();

        // Results other than OK are ignored, so a cancelled activity sends nothing to the page.
        if (resultCode == Activity.RESULT_OK) {

            Logger.debugHrtLog("onActivityResult requestCode: " + requestCode);

            switch (requestCode) {


                case BridgeWebView.REQUEST_SCAN_QR:
                    if (webView != null) {
                        webView.onActivityResult(requestCode, resultCode, data);
                    }
                    break;

                case 9528:
                    // The Result stored under the EXTRA_INFO1 key goes to the page as JSON; if the
                    // callback, intent, extras or result is missing, it is dropped silently.
                    if (jsCallback != null && data != null) {
                        Bundle extras = data.getExtras();
                        if (extras != null) {
                            Result result = (Result) extras.getSerializable("com.britevel.hrt.EXTRA_INFO1");
                            if (result != null) {
                                Logger.debugHrtLog("REQUEST_SHARE OK:" + JSON.toJSONString(result));
                                jsCallback.onCallBack(JSON.toJSONString(result));
                            }
                        }
                    }
                    break;

            }

        }
    }

    @Override
    public void onCancel() {
        Logger.debugHrtLog("QQ分享取消");
        sendShareResult(-1, "QQ分享取消");
    }

    @Override
    public void onComplete(Object response) {
        Logger.debugHrtLog("QQ分享成功");
        sendShareResult(0, "QQ分享成功");
    }

    @Override
    public void onError(UiError error) {
        Logger.debugHrtLog("QQ分享错误");
        sendShareResult(-1, "QQ分享错误");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            // The first resume follows the fresh setup in onStart, so only later resumes refresh
            // the page. firstResume changes only while a web view exists.
            if (firstResume) {
                firstResume = false;
            } else {
                webView.refreshData();
                Logger.debugHrtLog("mMyWebView.refreshData()");
            }
        }
    }

}
