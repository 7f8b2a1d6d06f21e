/*
 * Entry point through which web content calls native code. setupWebView loads the configured URL,
 * possibly with extra query parameters, and registers one handler per bridge call name on the
 * given web view. Each handler holds this bridge and uses its context, its whiteListed flag and
 * the open methods to move between screens. The tab and order pay methods also finish the host, so
 * the context must be an Activity.
 */
package com.britevel.hrt.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.britevel.hrt.activity.MainActivity;
import com.britevel.hrt.activity.channel.OtherChannelActivity;
import com.britevel.hrt.activity.order.OrderPayActivity;
import com.britevel.hrt.activity.web.CommonWebActivity;
import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.config.ServerConfig;
import com.britevel.sdk.bean.BaseBean;
import com.britevel.sdk.jsbridge.BridgeWebView;
import com.britevel.sdk.util.Logger;
import com.britevel.sdk.util.PrefsHelper;
import com.britevel.sdk.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

/**
 * H5调用原生方法的统一入口
 */
public final class HrtWebJsBridge extends BaseBean {
    /**
     * Page to load. It is null after the one-argument constructor, and then setupWebView only
     * registers handlers.
     */
    private String url;
    // 白名单
    protected boolean whiteListed = true;
    /**
     * Used by every handler for resources and for starting activities; the methods that call
     * finish cast it to Activity.
     */
    Context context;

    public HrtWebJsBridge(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public HrtWebJsBridge(Context context) {
        this.context = context;
    }

    /**
     * When storeUrl is set, the address gets an eserver parameter. File pages also get the user
     * info, and http pages are checked against the white list. Without a storeUrl the raw url is
     * loaded. Handlers are registered afterwards in every case, even when url is empty.
     */
    public final void setupWebView(BridgeWebView mWebView) {
        if (!StringUtils.isEmpty(url)) {
            String content = url;
            if (!StringUtils.isEmpty(ServerConfig.storeUrl)) {
                try {
                    content += (url.indexOf("?") > 0 ? "&" : "?");
                    content += "eserver=" + URLEncoder.encode(ServerConfig.storeUrl, "UTF-8");

                    if (content.startsWith("file://")) {
                        // A file page receives the whole user feed string, URL-encoded, as
                        // userInfo.
                        content += "&userInfo=" + URLEncoder.encode(HrtApplication.getUserFeed().toString(), "UTF-8");
                    } else if (content.startsWith("http")) {
                        // whiteListed starts true and changes only here. A missing or empty stored
                        // list, a file page or an unset storeUrl leaves it true, and
                        // GetUserInfoHandler reads it to decide whether to blank token, phone and
                        // level.
                        String whiteList = new PrefsHelper(HrtApplication.getInstance()).getString("whiteList", null);
                        // whiteList不为空字符串时判断，否则一律允许通过
                        if (!TextUtils.isEmpty(whiteList)) {
                            if (isInWhiteList(whiteList, content)) {
                                whiteListed = true;
                            } else {
                                whiteListed = false;
                            }
                        }
                    }
                    Logger.debugHrtLog("mWebView.loadUrl(url)=" + content);
                    mWebView.loadUrl(content);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                mWebView.loadUrl(url);
            }
        }
        // The first argument is the name the page calls; each registration creates a fresh handler
        // bound to this bridge.
        mWebView.registerHandler("goUrl", new GoUrlHandler(this));                  // 打开一个页面
        mWebView.registerHandler("goGoodsDetail", new GoGoodsDetailHandler(this));  // 打开一个商品详情页
        mWebView.registerHandler("goShop", new GoShopHandler(this));                // 打开一个店铺详情页
        mWebView.registerHandler("goHome", new GoHomeHandler(this));                // 跳转到首页
        mWebView.registerHandler("goChannelById", new GoChannelByIdHandler(this)); // 到某一频道
        mWebView.registerHandler("goLogin", new GoLoginHandler(this));                    // 导航到登录页
        mWebView.registerHandler("getUserInfo", new GetUserInfoHandler(this));            // 获取用户信息
        mWebView.registerHandler("goEBussinessHome", new GoEBusinessHomeHandler(this));    // 跳转到电商首页

        mWebView.registerHandler("collect", new CollectHandler(this));  // 埋点

        mWebView.registerHandler("goCheckout", new GoCheckoutHandler(this)); // 跳转到订单支付页
        mWebView.registerHandler("goCheckPassword", new GoCheckPasswordHandler(this)); // 跳转到支付密码校验页
        mWebView.registerHandler("getPayParam", new GetPayParamHandler(this)); // 获取支付参数
        mWebView.registerHandler("goPurchaseVC", new GoPurchaseVcHandler(this)); // 按订单号跳转到订单支付页
        mWebView.registerHandler("goPage", new GoPageHandler(this)); // 按target跳转页面
    }

    private static boolean isInWhiteList(String whiteList, String pageUrl) {
        Uri uri = Uri.parse(pageUrl);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (TextUtils.isEmpty(scheme) || TextUtils.isEmpty(host)) {
            return false;
        }
        String list = whiteList.toLowerCase(Locale.US);
        String domain = (scheme + "://" + host).toLowerCase(Locale.US);
        int index = list.indexOf(domain);
        while (index >= 0) {
            int end = index + domain.length();
            if (end == list.length() || !isHostChar(list.charAt(end))) {
                return true;
            }
            // Searching again from index + 1 lets a later entry match after an earlier hit was a
            // longer host.
            index = list.indexOf(domain, index + 1);
        }
        return false;
    }

    /**
     * Letters, digits, dot, hyphen and underscore continue a host, so a following ':', '/' or ','
     * ends the match.
     */
    private static boolean isHostChar(char c) {
        return Character.isLetterOrDigit(c) || c == '.' || c == '-' || c == '_';
    }

    /**
     * 打开一个H5页面
     *
     * @param url url地址
     */
    public final void openWebPage(String url, String title) {
        // Unlike the tab methods below, this does not finish the current page.
        CommonWebActivity.start(context, url, title);
    }

    /**
     * Starts MainActivity with EXTRA_INFO1 set to 0 and closes the host activity. openEHome,
     * openO2oHome and openBankHome do the same with 1, 2 and 3.
     */
    public final void openHome() {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("com.britevel.hrt.EXTRA_INFO1", 0);
        context.startActivity(intent);
        ((Activity) context).finish();
    }

    public final void openEHome() {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("com.britevel.hrt.EXTRA_INFO1", 1);
        context.startActivity(intent);
        ((Activity) context).finish();
    }

    public final void openO2oHome() {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("com.britevel.hrt.EXTRA_INFO1", 2);
        context.startActivity(intent);
        ((Activity) context).finish();
    }

    public final void openBankHome() {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("com.britevel.hrt.EXTRA_INFO1", 3);
        context.startActivity(intent);
        ((Activity) context).finish();
    }

    /**
     * 跳转到某个频道
     */
    public final void openOtherChannel(String channelId) {
        // Null or empty ids are ignored without any feedback.
        if (!TextUtils.isEmpty(channelId)) {
            OtherChannelActivity.start(context, channelId);
        }
    }

    /**
     * Passes the order id under "go_order_to_pay" with SINGLE_TOP, then closes the host activity,
     * which requires context to be an Activity.
     */
    public final void openOrderPay(String orderId) {
        Intent intent = new Intent(context, OrderPayActivity.class);
        intent.putExtra("go_order_to_pay", orderId);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
        ((Activity) context).finish();
    }
}
