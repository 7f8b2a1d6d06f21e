/*
 * Hosts a bridge web view for the payment page. newInstance packs a URL, a title, an OrderPayBean,
 * optional POST data and an order type into the arguments; onCreate reads them back, and
 * onCreateView registers four bridge handlers and loads the page. With POST data the URL is opened
 * by an HTTP POST of that data; otherwise, when a pay bean exists, it is loaded with a plain GET.
 * The handlers read payBean and orderType from this fragment to answer the page, show the success
 * screen or close the activity.
 */
package com.britevel.hrt.webpay;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.bean.order.OrderPayBean;
import com.britevel.sdk.jsbridge.BridgeWebView;
import com.britevel.sdk.j.request.Observable2;
import com.britevel.sdk.response.BaseResponse2;
import com.britevel.sdk.ui.ShareFragment;
import com.britevel.sdk.util.Logger;
import com.britevel.sdk.util.StringUtils;

import android.text.TextUtils;

public final class PayFragment extends ShareFragment implements View.OnClickListener {
    protected BridgeWebView webView;
    private View rootView;
    private String url;
    private String title;
    /**
     * Read by GetWebPayDetailHandler and PayRequestHandler; null when no bean was passed in.
     */
    OrderPayBean payBean;
    private String postData;
    /**
     * Read by PayRequestHandler to choose whether to show the success page, and by
     * CrbankPayCallbackHandler.
     */
    String orderType;

    /**
     * postData is stored with putSerializable and read back with getString, which returns the same
     * String; the five keys must match the ones onCreate reads.
     */
    public static Fragment newInstance(String url, String title, OrderPayBean payBean, String postData, String orderType) {
        PayFragment fragment = new PayFragment();
        Bundle bundle = new Bundle();
        bundle.putString("com.britevel.hrt.EXTRA_INFO1", url);
        bundle.putString("com.britevel.hrt.EXTRA_INFO2", title);
        bundle.putSerializable("com.britevel.hrt.EXTRA_INFO3", payBean);
        bundle.putSerializable("com.britevel.hrt.EXTRA_INFO4", postData);
        bundle.putString("com.britevel.hrt.EXTRA_INFO5", orderType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final BridgeWebView createWebView() {
        return webView;
    }

    @Override
    public final void onWebAction(String pageTitle) {
        if (!StringUtils.isEmpty(pageTitle)) {
            TextView textView = (TextView) rootView.findViewById(R.id.txt_web_title);
            textView.setText(pageTitle);
        }
    }

    /**
     * Returns true when the back press moved the web view back one page, and false after it
     * finishes the activity because there is no history.
     */
    public final boolean handleBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            getActivity().finish();
            return false;
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_left:
            case R.id.btn_left_2:
                handleBack();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The title is read only when a URL is present; without a URL the activity is
            // finished, but the pay bean, POST data and order type are still read.
            if (arguments.containsKey("com.britevel.hrt.EXTRA_INFO1")) {
                url = arguments.getString("com.britevel.hrt.EXTRA_INFO1");
                if (arguments.containsKey("com.britevel.hrt.EXTRA_INFO2")) {
                    title = arguments.getString("com.britevel.hrt.EXTRA_INFO2");
                }
                Logger.debugHrtLog("web load :" + url);
            } else {
                getActivity().finish();
            }
            if (arguments != null && arguments.containsKey("com.britevel.hrt.EXTRA_INFO3")) {
                payBean = (OrderPayBean) arguments.getSerializable("com.britevel.hrt.EXTRA_INFO3");
            }
            if (arguments != null && arguments.containsKey("com.britevel.hrt.EXTRA_INFO4")) {
                postData = arguments.getString("com.britevel.hrt.EXTRA_INFO4");
            }

            if (arguments != null && arguments.containsKey("com.britevel.hrt.EXTRA_INFO5")) {
                orderType = arguments.getString("com.britevel.hrt.EXTRA_INFO5");
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_trade_web, container, false);
        }

        rootView.findViewById(R.id.layout_title).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.btn_left).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.btn_left).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.btn_left).setOnClickListener(this);

        webView = (BridgeWebView) rootView.findViewById(R.id.sdk_web_view);
        webView.setActivity(getActivity());
        // The argument title is shown only for GET loads; with POST data the title stays as the
        // layout sets it until the page reports one through onWebAction.
        if (postData == null && !StringUtils.isEmpty(title)) {
            TextView textView = (TextView) rootView.findViewById(R.id.txt_web_title);
            textView.setText(title);
        } else {
            rootView.findViewById(R.id.btn_right_2).setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(url)) {
            //注册 会携带参数
            webView.registerHandler("crbankPay_callBack", new CrbankPayCallbackHandler(this));
            webView.registerHandler("getPayParam", new GetWebPayDetailHandler(this));
            webView.registerHandler("goPaySuccess", new PayRequestHandler(this));
            webView.registerHandler("getUserInfo", new PayUserInfoHandler(this));

            // POST data takes precedence over payBean; the body is the string's bytes in the
            // platform default charset, which is UTF-8 on Android.
            if (postData != null) {
                try {
                    Logger.debugWithTag("crPay:", postData.toString());
                    if (webView != null && !TextUtils.isEmpty(url)) {
                        byte buffer[] = postData.getBytes();
                        webView.postUrl(url, buffer);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (payBean != null) {
                // With neither POST data nor a pay bean, nothing is loaded.
                webView.loadUrl(url);
            }
        }
        return rootView;
    }

    /**
     * Responses from network requests are not handled in this fragment.
     */
    @Override
    public final void update(Observable2 o, BaseResponse2 baseResponse) {

    }
}
