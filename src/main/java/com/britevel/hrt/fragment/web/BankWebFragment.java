/*
 * Hosts a bridged web page in a fragment and answers named requests from its JavaScript. The
 * arguments carry the start URL and an optional title. onCreate reads them and records a wallet
 * page view. onCreateView then inflates the cached layout, wires the header and web view, loads
 * the URL and registers the bridge handlers. The handlers return user data, show or hide the
 * host's bottom bar through BankWebCallback, or open native screens. goLogin holds its callback
 * until a login-success bus event makes sendLoginData answer it once, and onPageStarted keeps
 * isBankStart up to date for the host to read.
 */
package com.britevel.hrt.fragment.web;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.britevel.hrt.R;
import com.britevel.hrt.activity.MainActivity;
import com.britevel.hrt.activity.channel.BrandActivity;
import com.britevel.hrt.activity.channel.ChannelPointActivity;
import com.britevel.hrt.activity.channel.CrcMadeActivity;
import com.britevel.hrt.activity.channel.FamilyLifeActivity;
import com.britevel.hrt.activity.channel.HealthActivity;
import com.britevel.hrt.activity.login.LoginMainPageActivity;
import com.britevel.hrt.activity.order.OrderPaySuccActivity;
import com.britevel.hrt.activity.shop.ShopMainActivity;
import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.bean.OperationLogInfo;
import com.britevel.hrt.bean.order.OrderPayBean;
import com.britevel.hrt.constants.HrtConstants;
import com.britevel.hrt.db.HrtDBHelper;
import com.britevel.hrt.event.HrtEvent;
import com.britevel.hrt.utils.ToolUtils;
import com.britevel.sdk.bean.Result;
import com.britevel.sdk.bean.UserFeed;
import com.britevel.sdk.common.LibConstants;
import com.britevel.sdk.eventbus.LibBaseEvent;
import com.britevel.sdk.fragment.LibWebFragment;
import com.britevel.sdk.jsbridge.BridgeHandler;
import com.britevel.sdk.jsbridge.BridgeWebView;
import com.britevel.sdk.jsbridge.CallBackFunction;
import com.britevel.sdk.jsbridge.JsCallback;
import com.britevel.sdk.netmanager.net.Observable;
import com.britevel.sdk.netmanager.response.BaseResponse;
import com.britevel.sdk.utils.HrtLogUtils;
import com.britevel.sdk.utils.StringUtils;
import com.britevel.sdk.utils.ToolBaseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BankWebFragment extends LibWebFragment implements View.OnClickListener {

    /**
     * Assigned in initMyViews, so it is null until onCreateView has run; onKeyDown and the origin
     * check both test for that.
     */
    protected BridgeWebView mWebView;
    private String mTitle;
    private String mUrl;
    /**
     * Root view, inflated once and kept; a later onCreateView returns the same view instead of
     * inflating again.
     */
    private View EntryView;
    /**
     * Starts true, so isBankStart() reports true before any page has started loading.
     */
    private boolean isBankStart = true;
    /**
     * Page address that onPageStarted treats, like the wallet URL, as a bank start page.
     */
    private String mGetTokenFail = "http://203.0.113.10:21904/mdbs/toTokenFail.htm";

    public static Fragment newInstance(String url){
        return newInstance(url, null);
    }

    /**
     * The URL goes under EXTRA_INFO1 and the title under EXTRA_INFO2. The one-argument form stores
     * a null title, but the key is still present, so getBundle reads mTitle as null.
     */
    public static Fragment newInstance(String url, String title){
        Fragment webFragment = new BankWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("com.britevel.hrt.EXTRA_INFO1", url);
        bundle.putString("com.britevel.hrt.EXTRA_INFO2", title);
        webFragment.setArguments(bundle);
        return webFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reading the arguments here, before onCreateView, makes sure mUrl and mTitle are set when
        // initMyViews and initEvents use them.
        super.onCreate(savedInstanceState);
        getBundle();
        // Writes one "page" record named "wallet", stamped with the current formatted time, to the
        // local database each time the fragment is created.
        OperationLogInfo operationLogInfo = new OperationLogInfo();
        operationLogInfo.setTime(ToolBaseUtils.formatDateTime());
        operationLogInfo.setType("page");
        operationLogInfo.setPageName("wallet");
        HrtLogUtils.w("OperationLogInfo = " + operationLogInfo.toString());
        ((HrtDBHelper) HrtDBHelper.getInstance(HrtApplication.mHrtApplication)).InsertOperationLog(operationLogInfo);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (EntryView == null) {
            EntryView = inflater.inflate(R.layout.activity_common_web, container, false);
        }
        // These run on every onCreateView, even when EntryView was reused, so the web view reloads
        // mUrl and the handlers are registered again.
        initMyViews();
        initEvents();
        return EntryView;
    }

    @Override
    public BridgeWebView getBridgeWebView(){
        return mWebView;
    }

    @Override
    public void setTitle(String title) {
        // An empty or null title is ignored, so the header keeps its current text.
        if(!StringUtils.isEmpty(title)) {
            ((TextView) EntryView.findViewById(R.id.head_title)).setText(title);
        }
    }

    @Override
    protected void onPageStarted(String url) {
        // Reset first so that any page other than the two matched below, including a non-http URL,
        // leaves the flag false. For example, a page equal to HrtConstants.WALLET_URL sets it back
        // to true, while any other http page leaves it false.
        isBankStart = false;
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            if (HrtConstants.WALLET_URL.equals(url)) {
                isBankStart = true;
            }
            if (mGetTokenFail.equals(url)){
                isBankStart = true;
            }
        }
        if (mBankWebCallback != null){
        }
    }

    /**
     * Result of the last onPageStarted call; the host can use it to tell whether the web view is
     * on the wallet or token-fail page.
     */
    public boolean isBankStart(){
        return isBankStart;
    }

    protected void getBundle(){
        Bundle bundle = getArguments();
        // With no arguments at all, nothing is set and mUrl stays null, so initEvents neither
        // loads a page nor registers handlers.
        if(bundle != null) {
            if (bundle.containsKey("com.britevel.hrt.EXTRA_INFO1")) {
                mUrl = bundle.getString("com.britevel.hrt.EXTRA_INFO1");
                if (bundle.containsKey("com.britevel.hrt.EXTRA_INFO2")) {
                    mTitle = bundle.getString("com.britevel.hrt.EXTRA_INFO2");
                }
                HrtLogUtils.w("web load :" + mUrl);
            }else{
                // Arguments that lack the URL key close the whole host activity, not just this
                // fragment.
                getActivity().finish();
            }
        }
    }

    protected void initMyViews(){
        EntryView.findViewById(R.id.head_left_layout1).setOnClickListener(this);
        EntryView.findViewById(R.id.head_left_layout2).setOnClickListener(this);
        mWebView = (BridgeWebView) EntryView.findViewById(R.id.common_webview);
        mWebView.setActivity(getActivity());
        EntryView.findViewById(R.id.feed_head).setVisibility(View.GONE);
        if(!StringUtils.isEmpty(mTitle)) {
            ((TextView) EntryView.findViewById(R.id.head_title)).setText(mTitle);
        }else{
            EntryView.findViewById(R.id.feed_head).setVisibility(View.GONE);
        }
    }

    protected void initEvents(){
        // Every bridge handler is registered only when there is a URL to load.
        if(!StringUtils.isEmpty(mUrl)) {
            mWebView.loadUrl(mUrl);
            mWebView.registerHandler("getUserInfo", new BridgeHandler() {
                @Override
                public void handle(String data, JsCallback function) {
                    HrtLogUtils.w("handler = " + "getUserInfo" + ", data from web = " + data);
                    // Sends no reply at all when the page now shown is on a different scheme, host
                    // or port than the start page, so the script's callback never fires.
                    if (!isSameOriginAsStartPage()) {
                        return;
                    }
                    Result<UserFeed> result = new Result<UserFeed>();
                    UserFeed userFeed = new UserFeed();
                    // A missing token or user id is sent as an empty string. A null phone is left
                    // unset on the UserFeed.
                    if(LibConstants.HRT_TOKEN != null){
                        userFeed.setToken(LibConstants.HRT_TOKEN);
                    }else{
                        userFeed.setToken("");
                    }
                    if(LibConstants.HRT_USERID!=null){
                        userFeed.setmId(LibConstants.HRT_USERID);
                    }else{
                        userFeed.setmId("");
                    }
                    if(HrtApplication.getPhone() != null){
                        userFeed.setPhone(HrtApplication.getPhone());
                    }
                    result.setMsg(getResources().getString(R.string.success));
                    result.setCode("0");
                    result.setData(userFeed);
                    HrtLogUtils.w("getUserInfo : user info sent");
                    function.onCallBack(JSON.toJSONString(result));
                }

            });
            mWebView.registerHandler("showTabBar", new BridgeHandler() {
                @Override
                public void handle(String data, JsCallback function) {
                    HrtLogUtils.w("handler = " + "showTabBar" + ", data from web = " + data);
                    if (mBankWebCallback != null){
                        mBankWebCallback.setBottomVisibility(true);
                    }
                }
            });
            mWebView.registerHandler("hideTabBar", new BridgeHandler() {
                @Override
                public void handle(String data, JsCallback function) {
                    HrtLogUtils.w("handler = " + "hideTabBar" + ", data from web = " + data);
                    if (mBankWebCallback != null){
                        mBankWebCallback.setBottomVisibility(false);
                    }
                }
            });
            mWebView.registerHandler("goGoodsDetail", new BridgeHandler() {
                @Override
                public void handle(String data, final JsCallback function) {
                    // mCurrCallBackFunction is overwritten by each goGoodsDetail, goShop and
                    // goHome call, so it holds the latest of them.
                    mCurrCallBackFunction = function;
                    HrtLogUtils.w("handler = " + "goGoodsDetail" + ", data from web = " + data);
                    Result<String> result = new Result<String>();
                    result.setMsg(getResources().getString(R.string.success));
                    result.setCode("0");
                    result.setData("goGoodsDetail OK");
                    HrtLogUtils.w("goGoodsDetail :" + JSON.toJSONString(result) );
                    // The success reply is sent before data is parsed, so the page gets
                    // "goGoodsDetail OK" even when no product page opens because goodsId is absent
                    // or the JSON is malformed.
                    function.onCallBack(JSON.toJSONString(result));
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        if(!jsonObject.isNull("goodsId")){
                            String goodsId = jsonObject.getString("goodsId") ;
                            ToolUtils.goProductDetail(getActivity(),goodsId);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
            mWebView.registerHandler("goShop", new BridgeHandler() {
                @Override
                public void handle(String data, final JsCallback function) {
                    mCurrCallBackFunction = function;
                    HrtLogUtils.w("handler = " + "goShop" + ", data from web = " + data);
                    Result<String> result = new Result<String>();
                    result.setMsg(getResources().getString(R.string.success));
                    result.setCode("0");
                    result.setData("goShop OK");
                    HrtLogUtils.w("goShop :" + JSON.toJSONString(result) );
                    // As with goGoodsDetail, success is reported first. The shop screen opens only
                    // when shopId is present, and it receives the id under "go_shop_main".
                    function.onCallBack(JSON.toJSONString(result));
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        if(!jsonObject.isNull("shopId")){
                            String shopId = jsonObject.getString("shopId") ;
                            Intent intent = new Intent(getActivity(), ShopMainActivity.class);
                            intent.putExtra("go_shop_main", shopId);
                            getActivity().startActivity(intent);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
            mWebView.registerHandler("goHome", new BridgeHandler() {
                @Override
                public void handle(String data, final JsCallback function) {
                    mCurrCallBackFunction = function;
                    HrtLogUtils.w("handler = " + "goHome" + ", data from web = " + data);
                    Result<String> result = new Result<String>();
                    result.setMsg(getResources().getString(R.string.success));
                    result.setCode("0");
                    result.setData("goHome OK");
                    HrtLogUtils.w("goHome :" + JSON.toJSONString(result) );
                    function.onCallBack(JSON.toJSONString(result));
                    goHome();
                }
            });
            mWebView.registerHandler("goChannelById", new BridgeHandler() {
                @Override
                public void handle(String data, JsCallback function) {
                    // Sends no reply to the page. Ids "1" to "4" open fixed channel screens, and
                    // any other id, such as "27", is passed as is to BrandActivity.
                    HrtLogUtils.w("handler = " + "goChannelById" + ", data from web = " + data);
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        if(!jsonObject.isNull("channelId")){
                            String channelId = jsonObject.getString("channelId") ;
                            switch (channelId) {
                                case "1" :
                                    //华润制造
                                    CrcMadeActivity.actionStart(getActivity());
                                    break;
                                case "2" :
                                    //多点渠道
                                    ChannelPointActivity.actionStart(getActivity());
                                    break;
                                case "3" :
                                    //家+生活
                                    FamilyLifeActivity.actionStart(getActivity());
                                    break;
                                case "4" :
                                    //健康渠道
                                    HealthActivity.actionStart(getActivity());
                                    break;
                                default :
                                    BrandActivity.actionStart(getActivity(),channelId);
                                    break;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            mWebView.registerHandler("goLogin", new BridgeHandler() {
                @Override
                public void handle(String data, JsCallback function) {
                    HrtLogUtils.w("handler = " + "goLogin" + ", data from web = " + data);
                    // The callback is kept and not answered here. The reply comes later from
                    // sendLoginData when the login-success event arrives. A second goLogin before
                    // then replaces the first callback, which then never gets an answer.
                    mLoginCallBackFunction = function;
                    LoginMainPageActivity.start(getActivity());

                }
            });
        }

    }

    private boolean isSameOriginAsStartPage() {
        // getUrl gives the page currently shown, which after in-page navigation may differ from
        // mUrl.
        String current = mWebView != null ? mWebView.getUrl() : null;
        if (current == null || mUrl == null) {
            return false;
        }
        Uri cur = Uri.parse(current);
        Uri start = Uri.parse(mUrl);
        // The host is compared without regard to case, while scheme and port must match exactly.
        // Uri.getPort gives -1 when no port is written. So a start page with no port and a current
        // page that names port 443 do not match, even though both use https.
        return start.getHost() != null && start.getHost().equalsIgnoreCase(cur.getHost())
                && TextUtils.equals(start.getScheme(), cur.getScheme())
                && start.getPort() == cur.getPort();
    }

    private void gotoPayResult(OrderPayBean orderPayBean){
        Intent intent =new Intent(getActivity(), OrderPaySuccActivity.class);
        // The order id and type travel under the "go_order_to_pay" keys. SINGLE_TOP reuses the
        // result screen if it is already on top, and the host activity is finished afterwards.
        intent.putExtra("go_order_to_pay", orderPayBean.getOrderId());
        intent.putExtra("go_order_to_pay_type", orderPayBean.getOrderType());
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only head_left_layout1 has an action, even though initMyViews also registers
            // head_left_layout2 with this listener.
            case R.id.head_left_layout1:
                onKeyDown();
                break;
        }
    }

    /**
     * Returns true when the press was used to go back in the web history. It returns false when
     * there is no view or no history, so the caller can handle the press itself.
     */
    public boolean onKeyDown(){
        if (mWebView != null && mWebView.canGoBack()){
            mWebView.goBack();
            return true;
        }else{
            return false;
        }
    }

    @Override
    public void update(Observable obs, BaseResponse response) {

    }

    public void goHome(){
        Intent intent = new Intent(getActivity(), MainActivity.class);
        // Sends the integer 0 to MainActivity under the same extra key that this fragment uses for
        // its URL.
        intent.putExtra("com.britevel.hrt.EXTRA_INFO1", 0);
        startActivity(intent);
    }

    /**
     * Set by the host. While it is null, the showTabBar and hideTabBar requests do nothing.
     */
    private BankWebCallback mBankWebCallback;

    public void setBankWebCallback(BankWebCallback webCallback){
        mBankWebCallback = webCallback;
    }

    public BankWebCallback getBankWebCallback(){
        return mBankWebCallback;
    }

    protected CallBackFunction mLoginCallBackFunction;

    @Override
    public void busEvent(LibBaseEvent event) {
        super.busEvent(event);
        // The superclass handles the event first. Only login success is acted on here.
        switch (event.getParams()) {
            // login finished: answer the pending goLogin request
            case HrtEvent.EVENT_LOGIN_SUCCESSS:
                sendLoginData();
                break;
        }
    }

    /**
     * Lets the host show or hide its bottom tab bar when the page asks.
     */
    public interface BankWebCallback {
        void setBottomVisibility(boolean isShow);
    }

    public void sendLoginData(){
        // Does nothing unless a goLogin request is waiting, so a login with no pending request
        // sends nothing to the page.
        if(mLoginCallBackFunction !=null) {
            Result<UserFeed> result = new Result<UserFeed>();
            UserFeed userFeed = new UserFeed();
            if(LibConstants.HRT_TOKEN != null){
                userFeed.setToken(LibConstants.HRT_TOKEN);
            }else{
                userFeed.setToken("");
            }
            // Unlike getUserInfo, the user id is set without a null fallback.
            userFeed.setmId(LibConstants.HRT_USERID);
            result.setMsg(getResources().getString(R.string.success));
            result.setCode("0");
            if(HrtApplication.getPhone() != null){
                userFeed.setPhone(HrtApplication.getPhone());
            }
            result.setData(userFeed);
            HrtLogUtils.w("getUserInfo : user info sent");
            mLoginCallBackFunction.onCallBack(JSON.toJSONString(result));
            // Cleared after the reply so each goLogin request is answered at most once.
            mLoginCallBackFunction = null;
        }
    }
}
