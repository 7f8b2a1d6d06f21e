/*
 * Abstract web fragment that bridges an H5 page to native sharing and activity results. On each
 * start it takes the subclass's BridgeWebView, registers the "share" JS handler and forwards title
 * and page-start events to abstract hooks. A share request stores the JS callback, parses the
 * share content and may open the share popup. QQ, popup-dismiss and activity results all end in
 * onShareBack or a direct callback, which returns a JSON Result to the page through that stored
 * callback.
 */
package com.britevel.sdk.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.britevel.sdk.bean.Result;
import com.britevel.sdk.jsbridge.BridgeHandler;
import com.britevel.sdk.jsbridge.BridgeWebView;
import com.britevel.sdk.jsbridge.CallBackFunction;
import com.britevel.sdk.jsbridge.JsCallback;
import com.britevel.sdk.thirdapi.model.ShareContent;
import com.britevel.sdk.thirdapi.qq.QQUtil;
import com.britevel.sdk.thirdapi.share.PopShareHelper;
import com.britevel.sdk.utils.HrtLogUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

/**
 * webview fragment基类
 *
 */
public abstract class LibWebFragment extends LibBaseFragment implements IUiListener {


    /**
     * Parsed content of the last H5 share request; null when its data failed to parse.
     */
    protected ShareContent mWebShare;
    /**
     * Last JS callback from the share handler; later results from the dialog, QQ or a returning
     * activity are all sent through it.
     */
    protected CallBackFunction mCurrCallBackFunction;
    private PopShareHelper popShareHelper;
    /**
     * Lets onResume skip refreshing once, since that first resume directly follows the page being
     * set up.
     */
    private boolean isFirstRefresh = true;
    private BridgeWebView mMyWebView;

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so handlers are registered again each time the fragment becomes
        // visible; a null view skips all web setup.
        mMyWebView = getBridgeWebView();

        if (mMyWebView != null) {
            initMyWeb();
        }
    }


    public abstract BridgeWebView getBridgeWebView();


    @Override
    public void onResume() {
        super.onResume();
        if (mMyWebView != null) {
            // The flag is only cleared while a web view exists, so the skipped resume is the first
            // one that has a view.
            if (isFirstRefresh) {
                isFirstRefresh = false;
                return;
            }
            mMyWebView.refreshData();
            HrtLogUtils.w("mMyWebView.refreshData()");

        }
    }

    protected void initMyWeb() {

        mMyWebView.setActivity(getActivity());

        //注册jsBridge，名字需要和H5统一
        mMyWebView.registerHandler("share", new BridgeHandler() {
            /*
             * h5 分享入口
             */
            @Override
            public void handle(String data, JsCallback function) {

                // Kept before parsing so onActivityResult and onShareBack can still reply to this
                // request later.
                mCurrCallBackFunction = function;

                HrtLogUtils.w("handler = share, data from web = " + data);
                // Malformed or empty JSON from the page is caught here and the share is skipped.
                try {
                    mWebShare = JSON.parseObject(data, ShareContent.class);
                } catch (RuntimeException e) {
                    mWebShare = null;
                }
                HrtLogUtils.w("mWebShare = " + JSON.toJSONString(mWebShare));
                if (mWebShare == null) {
                    return;
                }
                onShare();
            }
        });

        // Forwards the web view's title and page-start notices to the abstract hooks a subclass
        // must implement.
        mMyWebView.setBridgeWebViewCallback(new BridgeWebView.BridgeWebViewCallback() {
            @Override
            public void setTitle(String title) {
                LibWebFragment.this.setTitle(title);
            }

            @Override
            public void onPageStarted(String url) {
                LibWebFragment.this.onPageStarted(url);
            }
        });
    }

    protected abstract void onPageStarted(String url);

    protected abstract void setTitle(String title);


    /**
     * Requires mWebShare non-null, which the share handler checks before calling this.
     */
    public void onShare() {
        popShareHelper = new PopShareHelper(getActivity(), mWebShare);
        popShareHelper.setIUiListener(this);
        // The popup opens only when target is 0; for other targets this method shows nothing.
        if (mWebShare.target == 0) {
            popShareHelper.show(getActivity().getCurrentFocus());
            popShareHelper.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    HrtLogUtils.w("pop share dismiss~~~~~~~");
                    // A share type still 0 on dismiss is reported to H5 as a cancel with code -1.
                    if (popShareHelper.getShareType() == 0) {
                        onShareBack(-1, "取消分享");
                    }
                }
            });
        }
    }


    @Override
    public void onComplete(Object o) {
        HrtLogUtils.w("QQ分享成功");
        onShareBack(0, "QQ分享成功");
    }

    @Override
    public void onError(UiError uiError) {
        HrtLogUtils.w("QQ分享错误");
        onShareBack(-1, "QQ分享错误");
    }

    @Override
    public void onCancel() {
        HrtLogUtils.w("QQ分享取消");
        onShareBack(-1, "QQ分享取消");
    }

    /**
     * The QQ branch runs for any resultCode; Tencent.onActivityResultData routes the result back
     * to this fragment's onComplete, onError or onCancel.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 4、5 为 QQ 和 QQ 空间分享
        if (popShareHelper != null && (popShareHelper.share_type == 4
                || popShareHelper.share_type == 5)) {
            HrtLogUtils.w("qq分享回调");
            Tencent tencent = QQUtil.getTencent(getActivity());
            Tencent.onActivityResultData(requestCode, resultCode, data, this);
        }


        Activity activity = getActivity();
        // Only successful results are handled. The QR scan result goes to the web view, and 9528
        // returns the Result extra to H5 as JSON.
        if (resultCode == Activity.RESULT_OK) {
            HrtLogUtils.w("onActivityResult requestCode: " + requestCode);
            switch (requestCode) {
                case BridgeWebView.REQUEST_SCAN_QR:
                    if (mMyWebView != null) {
                        mMyWebView.onActivityResult(requestCode, resultCode, data);
                    }
                    break;
                // Request code 9528: the serialized Result extra is sent unchanged, as JSON, to
                // the stored JS callback; missing data, extras or result send nothing.
                case 9528:
                    if (mCurrCallBackFunction != null && data != null) {
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            @SuppressWarnings("unchecked")
                            Result<String> result = (Result<String>) bundle.getSerializable("com.britevel.hrt.EXTRA_INFO1");
                            if (result != null) {
                                HrtLogUtils.w("REQUEST_SHARE OK:" + JSON.toJSONString(result));
                                mCurrCallBackFunction.onCallBack(JSON.toJSONString(result));
                            }
                        }
                    }
                    break;
            }
        }
    }


    /**
     * Builds a Result for H5 from a status and message and sends it as JSON through the stored
     * callback, if one exists.
     */
    public void onShareBack(int ret, String msg) {

        Intent retIntent = new Intent();
        Result<String> result = new Result<>();
        result.setMsg(msg);
        // For example, a QQ cancel gives ret -1, so code becomes "-1" and msg "QQ分享取消", while data
        // carries the share type picked in the popup, as a string.
        result.setCode(ret + "");
        result.setData(popShareHelper.getShareType() + "");

        HrtLogUtils.w("onShareBack :" + JSON.toJSONString(result));
        if (mCurrCallBackFunction != null) {
            mCurrCallBackFunction.onCallBack(JSON.toJSONString(result));
        }
    }
}
