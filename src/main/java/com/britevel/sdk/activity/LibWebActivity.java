/*
 * Base web activity that obtains a BridgeWebView from createWebView on each onStart. It registers
 * a "share" handler and a listener that forwards title and color events to the abstract hooks. A
 * share request from the page stores the JS callback and share content, and startShare opens a
 * SharePopup. Outcomes from the Tencent listener, the popup dismissal, share-back events and
 * result 9528 are all sent back through that callback as JSON. After the first onResume, each
 * later resume refreshes the web view's data.
 */
package com.britevel.sdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.alibaba.fastjson.JSON;
import com.britevel.sdk.StringRes;
import com.britevel.sdk.bean.Result;
import com.britevel.sdk.event.EventMessage;
import com.britevel.sdk.jsbridge.BridgeWebView;
import com.britevel.sdk.jsbridge.JsCallback;
import com.britevel.sdk.thirdapi.model.ShareContent;
import com.britevel.sdk.thirdapi.qq.QqHelper;
import com.britevel.sdk.thirdapi.sharepopup.SharePopup;
import com.britevel.sdk.util.Logger;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public abstract class LibWebActivity extends LibBaseActivity implements IUiListener
{
    private BridgeWebView webView;
    /**
     * Package-private so DismissHandler can read its shareType; each startShare replaces it.
     */
    SharePopup shareManager;
    /**
     * 分享消息
     */
    protected ShareContent shareInfo;
    /**
     * Set by ShareBridgeHandler on every share call, so results go to the latest page request.
     */
    public JsCallback callback;
    /**
     * 首次 onResume 时不刷新页面
     */
    private boolean firstResume = true;

    /**
     * code is always "0", and outcome goes in data: 0 success, 1 cancel, 2 failure, as used by the
     * listener methods below. Nothing is sent when no JS callback is stored.
     */
    public final void sendResult(final int outcome, final String msg)
    {
        // For example, onError builds a Result with data 2 and the failed-share text, which is
        // serialized by fastjson.
        Result<Integer> result = new Result<>();
        result.setMsg(msg);
        result.setCode("0");
        result.setData(outcome);
        Logger.debugLog("onShareBack :" + JSON.toJSONString(result));
        if (callback != null)
        {
            Logger.debugLog("REQUEST_SHARE OK:" + JSON.toJSONString(result));
            callback.onCallBack(JSON.toJSONString(result));
        }
    }

    /**
     * Receives the page title from the listener's onTitleChanged.
     */
    protected abstract void onPageFinished(final String title);

    /**
     * Receives the title bar color from the listener's onTitleBarColor.
     */
    protected abstract void onPageError(final String barColor);

    @Override
    public void busEvent(final EventMessage eventMessage)
    {
        switch (eventMessage.getParams())
        {
            // The share-back event carries a Result<Integer> whose data and message are forwarded to the
            // page. A null data value fails on unboxing to int.
            case EventMessage.EVENT_SHARE_BACK:
                Logger.debugLog("REQUEST_SHARE back from wx:" + JSON.toJSONString(eventMessage.getResult()));
                Result<Integer> result = (Result<Integer>) eventMessage.getResult();
                if (result != null)
                {
                    sendResult(result.getData(), result.getMsg());
                }
                break;
        }
    }

    public void goBackOrFinish()
    {
        // Steps back in the web history while there is any; otherwise it closes the activity.
        if (webView != null && webView.canGoBack())
        {
            webView.goBack();
        }
        else
        {
            finish();
        }
    }

    /**
     * Receives the title text color from the listener's onTitleTextColor.
     */
    protected abstract void onTitleReceived(String textColor);

    /**
     * Called on every onStart; returning null skips the bridge setup, and later uses of the web
     * view are guarded.
     */
    protected abstract BridgeWebView createWebView();

    public final void startShare()
    {
        // shareInfo must be non-null here. This activity is the popup's IUiListener, so Tencent
        // results reach onComplete, onCancel and onError. The popup is shown, and the dismiss
        // handler attached, only when target is 0.
        shareManager = new SharePopup(this, shareInfo);
        shareManager.setUiListener(this);
        if (shareInfo.target == 0)
        {
            shareManager.showAtLocation(getCurrentFocus());
            shareManager.setOnDismissListener(new DismissHandler(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // For shareType 4 or 5, the result is passed to the Tencent SDK with this activity as
        // listener, which then calls one of the outcome methods.
        if (shareManager != null && (shareManager.shareType == 4 || shareManager.shareType == 5))
        {
            Logger.debugLog("qq分享回调");
            Tencent t = QqHelper.getTencent(LibWebActivity.this);
            t.onActivityResultData(requestCode, resultCode, data, this);
        }
        if (requestCode == 11101)
        {
            Logger.debugLog("QQ 登录 回调!");
            Tencent t = QqHelper.getTencent(LibWebActivity.this);
            t.onActivityResultData(requestCode, resultCode, data, this);
        }
        Logger.debugLog("onActivityResult requestCode: " + requestCode);
        // The switch still runs after any Tencent forwarding above.
        switch (requestCode)
        {
            // The QR scan result goes to the web view. 9528 sends the Result stored under the
            // EXTRA_INFO1 key to the JS callback.
            case BridgeWebView.REQUEST_SCAN_QR:
                if (webView != null)
                {
                    webView.onActivityResult(requestCode, resultCode, data);
                }
                break;
            case 9528:
                // A null intent is ignored, and missing extras end the method early.
                if (callback != null && data != null)
                {
                    Bundle bundle = data.getExtras();
                    if (bundle == null)
                    {
                        return;
                    }
                    Result<Integer> result = (Result<Integer>) bundle.getSerializable("com.britevel.hrt.EXTRA_INFO1");
                    if (result != null)
                    {
                        Logger.debugLog("REQUEST_SHARE OK:" + JSON.toJSONString(result));
                        callback.onCallBack(JSON.toJSONString(result));
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCancel()
    {
        sendResult(1, getResString(StringRes.shareCanceled));
        Logger.debugLog(getResString(StringRes.shareCanceled));
    }

    @Override
    public void onComplete(Object o)
    {
        sendResult(0, getResString(StringRes.shareSucceeded));
        Logger.debugLog(getResString(StringRes.shareSucceeded));
    }

    @Override
    public void onError(UiError uiError)
    {
        sendResult(2, getResString(StringRes.shareFailed));
        Logger.debugLog(getResString(StringRes.shareFailed));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back goes through goBackOrFinish without calling super. Any other key returns false,
        // also without calling super.
        boolean handled = true;
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_BACK:
                goBackOrFinish();
                break;
            default:
                handled = false;
        }
        return handled;
    }


    @Override
    protected void onResume()
    {
        super.onResume();
        if (webView != null)
        {
            // The first resume after the web view exists only clears the flag; later resumes call
            // refreshData.
            if (firstResume)
            {
                firstResume = false;
            }
            else
            {
                webView.refreshData();
                Logger.debugLog("mMyWebView.refreshData()");
            }
        }
    }


    @Override
    protected void onStart()
    {
        super.onStart();
        // Runs on every start, so the web view is asked for again and the handlers are
        // re-registered after each stop and restart.
        webView = createWebView();
        if (webView != null)
        {
            webView.setActivity(this);
            webView.registerHandler("share", new ShareBridgeHandler(this));
            webView.setWebListener(new WebViewListenerImpl(this));
        }
    }
}
