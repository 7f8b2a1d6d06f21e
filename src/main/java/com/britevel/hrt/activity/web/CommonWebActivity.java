/*
 * Hosts a bridge-enabled web page and answers its JavaScript calls for login data, an open token
 * and map navigation. onCreate reads the intent extras before it registers handlers, because the
 * bridge is built with the loaded URL. Handlers keep the page's JsCallback in a field and answer
 * it later. sendUserInfo answers userInfoCallback after a login event or request code 20002 in the
 * subclass, and update answers openTokenCallback when the token request returns. ShowNavHandler
 * fills storeItem and then shows the map chooser; the chosen opener reads storeItem and the
 * location values in mHelper.
 */
package com.britevel.hrt.activity.web;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.britevel.hrt.R;
import com.britevel.hrt.activity.product.StoreActivity;
import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.bean.product.StoreInfo;
import com.britevel.hrt.event.HrtEvent;
import com.britevel.hrt.helper.AppNavigator;
import com.britevel.hrt.jsbridge.HrtWebJsBridge;
import com.britevel.hrt.response.login.GetOpenTokenResponse;
import com.britevel.hrt.service.CommonService;
import com.britevel.sdk.activity.LibWebActivity;
import com.britevel.sdk.bean.Result;
import com.britevel.sdk.bean.UserFeed;
import com.britevel.sdk.config.AppConfig;
import com.britevel.sdk.event.EventMessage;
import com.britevel.sdk.jsbridge.BridgeWebView;
import com.britevel.sdk.jsbridge.JsCallback;
import com.britevel.sdk.j.request.Observable2;
import com.britevel.sdk.response.BaseResponse2;
import com.britevel.sdk.util.Logger;
import com.britevel.sdk.util.ToastUtils;


public class CommonWebActivity extends LibWebActivity implements View.OnClickListener {
    protected String url;
    protected String title;
    /**
     * Pending bridge callbacks; each is null until a handler stores one.
     */
    protected JsCallback userInfoCallback;
    protected JsCallback openTokenCallback;
    /**
     * When false, ShowNavHandler clears token, phone and level from the user feed before sending
     * it.
     */
    protected boolean keepUserInfo = true;
    /**
     * Destination set by ShowNavHandler and read by the three map openers; it stays null until the
     * page first calls showNav.
     */
    protected StoreInfo.StoreItem storeItem;
    protected View backView;
    protected BridgeWebView webView;
    /**
     * Shared by every item in the map dialog; it dispatches on the id of the clicked view.
     */
    View.OnClickListener mapItemClickListener = new MapItemClickListener(this);

    /**
     * The title is optional; without extra 2 the title field stays null after loadIntentData.
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra("com.britevel.hrt.EXTRA_INFO1", url);
        if (title != null) {
            intent.putExtra("com.britevel.hrt.EXTRA_INFO2", title);
        }
        context.startActivity(intent);
    }

    /**
     * Answers a waiting page only once. The callback is cleared after use, so a later login event
     * sends nothing until a new callback is stored.
     */
    public final void sendUserInfo() {
        if (userInfoCallback != null) {
            Result<UserFeed> result = new Result<>();
            UserFeed userFeed = new UserFeed();
            // A missing login token is sent as an empty string, so the page always gets a token
            // field; the phone is left unset when it is unknown.
            if (AppConfig.loginToken != null) {
                userFeed.setToken(AppConfig.loginToken);
            } else {
                userFeed.setToken("");
            }
            result.setMsg(getResources().getString(R.string.msg_web_call_back_success));
            result.setCode("0");
            if (HrtApplication.getPhone() != null) {
                userFeed.setPhone(HrtApplication.getPhone());
            }
            result.setData(userFeed);
            Logger.debugHrtLog("getUserInfo" + " : user info sent");
            userInfoCallback.onCallBack(JSON.toJSONString(result));
            userInfoCallback = null;
        }
    }

    @Override
    public final void onPageFinished(String title) {
        TextView tv = (TextView) findViewById(R.id.tv_title);
        tv.setText(title);
    }

    @Override
    public void update(Observable2 observable, BaseResponse2 mResponse) {
        try {
            // Only a successful open-token response is forwarded. The value sent is whatever
            // AppConfig.openToken holds at that moment, not a field read from the response.
            // Exceptions are printed and otherwise ignored.
            if (mResponse != null && mResponse instanceof GetOpenTokenResponse) {
                if (mResponse.isSuccess()) {
                    Result result = new Result();
                    JSONObject object = new JSONObject();
                    object.put("openToken", AppConfig.openToken);
                    result.setMsg(getResources().getString(R.string.msg_web_call_back_success));
                    result.setCode("0");
                    result.setData(object);
                    Logger.debugHrtLog("getOpenToken" + " : token sent");
                    openTokenCallback.onCallBack(JSON.toJSONString(result));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void busEvent(EventMessage message) {
        super.busEvent(message);
        // Login success delivers user info to any page still waiting in userInfoCallback.
        switch (message.getParams()) {
            case HrtEvent.EVENT_LOGIN_SUCCESSS:
                sendUserInfo();
                break;
        }
    }

    @Override
    public final void goBackOrFinish() {
        super.goBackOrFinish();
        // After the first back action the second back icon is shown. Its click calls finish()
        // directly, while the first icon goes through goBackOrFinish.
        backView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hrt_web);
        // Order matters here: registerJsHandlers passes url to HrtWebJsBridge, so the extras must
        // be read first, and webView must already have been set by initView.
        loadIntentData();
        registerJsHandlers();
    }

    @Override
    protected void initView() {
        // createWebView returns this field, so it is null until initView has run.
        webView = (BridgeWebView) findViewById(R.id.webView);
        backView = findViewById(R.id.left_icon2);
    }

    @Override
    protected final BridgeWebView createWebView() {
        return webView;
    }

    protected void loadIntentData() {
        Bundle extras = getIntent().getExtras();
        // The title is read only when a URL extra is also present.
        if (extras != null && extras.containsKey("com.britevel.hrt.EXTRA_INFO1")) {
            url = extras.getString("com.britevel.hrt.EXTRA_INFO1");
            if (extras.containsKey("com.britevel.hrt.EXTRA_INFO2")) {
                title = extras.getString("com.britevel.hrt.EXTRA_INFO2");
            }
            Logger.debugHrtLog("web load :" + url);
        }
        if ((url == null || url.equals("file://")) && AppNavigator.shouldUnpackResources(this)) {
            Intent it = new Intent(this, CommonService.class);
            it.putExtra("com.britevel.hrt.EXTRA_INFO1", 107);
            startService(it);
        }
    }

    protected void registerJsHandlers() {
        // Sets up the shared bridge handlers first; subclasses add their own after calling this.
        new HrtWebJsBridge(this, url).setupWebView(webView);

        webView.registerHandler("getOpenToken", new GetOpenTokenHandler(this));
        webView.registerHandler("showNav", new ShowNavHandler(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_icon:
                goBackOrFinish();
                break;
            case R.id.left_icon2:
                finish();
                break;
        }
    }

    // The same check as the store list's map chooser.
    static boolean isAppInstalled(String packageName) {
        return StoreActivity.isAppInstalled(packageName);
    }

    /**
     * Only the Baidu item can become visible. hiddenCount gains 1 for Google and 1 more if Baidu
     * is missing, so 1+1+1 = 3 means no item is shown. In that case a toast and the heading text
     * tell the user, and the dialog is still displayed.
     */
    static void showMapSelectDialog(CommonWebActivity activity) {
        // the Gaode item is always hidden
        int hiddenCount = 1;
        Dialog mMapSelectDlg = new Dialog(activity, R.style.CM_Theme_Dialog_NoTitle_FullScreen);
        Window win = mMapSelectDlg.getWindow();
        win.setContentView(R.layout.act_map_select_dlg);
        mMapSelectDlg.setCancelable(true);
        View gaodeItem = win.findViewById(R.id.item_map_gaode);
        gaodeItem.setOnClickListener(activity.mapItemClickListener);
        gaodeItem.setVisibility(View.GONE);
        View baiduItem = win.findViewById(R.id.item_map_baidu);
        baiduItem.setOnClickListener(activity.mapItemClickListener);
        if (isAppInstalled("com.baidu.BaiduMap")) {
            baiduItem.setVisibility(View.VISIBLE);
        } else {
            baiduItem.setVisibility(View.GONE);
            hiddenCount++;
        }
        View googleItem = win.findViewById(R.id.item_map_google);
        googleItem.setOnClickListener(activity.mapItemClickListener);
        googleItem.setVisibility(View.GONE);
        hiddenCount++;
        if (hiddenCount == 3) {
            TextView tv = (TextView) win.findViewById(R.id.tv);
            ToastUtils.showToastTextIfContext(activity, "你还未安装百度地图\n请先安装百度地图");
            tv.setText("你未安装地图");
        }
        mMapSelectDlg.show();
    }

    /**
     * Opens the Gaode app's map view at the coordinates in storeItem, with the encoded stored
     * address as sourceApplication and the destination text as poiname. A failed start is ignored.
     * Needs storeItem to be non-null, which ShowNavHandler ensures before it shows the dialog.
     */
    static void openGaodeMap(CommonWebActivity activity) {
        if (isAppInstalled("com.autonavi.minimap")) {
            try {
                String address = activity.mHelper.getValue("Address");
                String endName = activity.storeItem.storeAddressDetail;
                activity.mHelper.getValue("City");
                activity.startActivity(Intent.getIntent("androidamap://viewMap?sourceApplication=" + Uri.encode(address) + "&poiname=" + Uri.encode(endName) + "&lat=" + activity.storeItem.storeLatitude + "&lon=" + activity.storeItem.storeLongitude + "&dev=0"));
            } catch (Exception e) {
                // the map app could not be started
            }
        } else {
            ToastUtils.showToastTextIfContext(activity, activity.getResString(R.string.location_nav_not_install_gaode));
        }
    }

    /**
     * Builds a driving-directions intent URI from the user's Latitude, Longitude and Address in
     * mHelper to the point in storeItem, e.g.
     * origin=latlng:31.2,121.4|name:Home&destination=latlng:31.3,121.5|name:Shop&mode=driving.
     * Intent.getIntent parses the scheme and package that follow "#Intent".
     */
    static void openBaiduMap(CommonWebActivity activity) {
        if (isAppInstalled("com.baidu.BaiduMap")) {
            String address = activity.mHelper.getValue("Address");
            String endName = activity.storeItem.storeAddressDetail;
            String city = activity.mHelper.getValue("City");
            String endLatitude = activity.storeItem.storeLatitude;
            String endLongitude = activity.storeItem.storeLongitude;
            String url = "intent://map/direction?origin="
                    + "latlng:" + activity.mHelper.getValue("Latitude")
                    + "," + activity.mHelper.getValue("Longitude") + "|name:" + Uri.encode(address)
                    + "&destination=" + "latlng:" + endLatitude + "," + endLongitude + "|name:" + Uri.encode(endName) + "&mode=driving"
                    + "&region=" + Uri.encode(city) + "&referer=Autohome|GasStation#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
            try {
                activity.startActivity(Intent.getIntent(url));
            } catch (Exception e) {
                // the map app could not be started
            }
        } else {
            ToastUtils.showToastTextIfContext(activity, activity.getResString(R.string.location_nav_not_install_baidu));
        }
    }

    /**
     * Opens the Google Maps app with a location query. For example, latitude 31.2, longitude 121.5
     * and destination "A B" give q=31.2,121.5(A%20B). setClassName aims the intent at that app's
     * map activity, and failures are printed.
     */
    static void openGoogleMap(CommonWebActivity activity) {
        if (isAppInstalled("com.google.android.apps.maps")) {
            try {
                activity.mHelper.getValue("Address");
                String mDestination = activity.storeItem.storeAddressDetail;
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append("http://ditu.google.cn/maps");
                stringBuffer.append("?");
                stringBuffer.append("hl=zh&mrt=loc");
                stringBuffer.append("&q=").append(activity.storeItem.storeLatitude);
                stringBuffer.append(",").append(activity.storeItem.storeLongitude);
                stringBuffer.append("(").append(Uri.encode(mDestination)).append(")");

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(stringBuffer.toString()));
                intent.addFlags(0);
                intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.showToastTextIfContext(activity, activity.getResString(R.string.location_nav_not_install_google));
        }
    }

    /**
     * Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
     * IllegalArgumentException for others, which is not caught here.
     */
    @Override
    protected final void onPageError(String streusColor) {
        View contentWeb = findViewById(R.id.web_content_view);

        contentWeb.setBackgroundColor(Color.parseColor(streusColor));
    }

    @Override
    protected final void onTitleReceived(String streusColor) {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setTextColor(Color.parseColor(streusColor));
    }
}
