/*
 * Holds the server endpoints as static state and rebuilds them from a configuration JSON.
 * parseConfig picks the environment saved in preferences and reads that environment's base urls
 * into these fields and into AppConfig. It then resolves each API url into cacheMap, keyed by
 * ApiAction value. getCache serves lookups from that map and, on a miss, reparses the
 * configuration text stored in the object cache before trying again. Because all of this state is
 * static, every instance and caller sees the same urls.
 */
package com.britevel.hrt.config;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.helper.CacheUtils;
import com.britevel.sdk.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

public final class ServerConfig {

    public static Boolean debugEnabled = false;
    public static Boolean releaseBuild = true;
    /**
     * HrtApplication installs LeakCanary only when leakCanaryEnabled is true.
     */
    public static Boolean leakCanaryEnabled = false;
    /**
     * These are set by parseConfig for the chosen environment; afterwards storeUrl ends with "/"
     * when it is non-empty, which the relative ids below rely on.
     */
    public static String storeUrl;
    public static String imageUrl;
    public static String payUrl;

    protected PrefsHelper settingsStore;

    /**
     * Resolved url per ApiAction value; it is shared by all instances and refilled entry by entry
     * on each parseConfig.
     */
    public static Map<String, String> cacheMap = new HashMap<>();
    /**
     * Environment code per the switch below: 1 DEV, 2 SIT, 3 PRD, 4 UAT, with 3 as the default.
     * parseConfig replaces it with the environmentState preference; any other code leaves the base
     * urls unchanged.
     */
    public static int environment = 3;
    /**
     * Defaults to 30 and is replaced when the configuration has operation_log_count.
     */
    public static int operationLogCount = 30;
    // The Java system property hrt.api.base (e.g. http://127.0.0.1:18080) points it at a local server.
    public static String openApiUrl = System.getProperty("hrt.api.base") != null ? System.getProperty("hrt.api.base") + "/openapi/service.htm" : "http://203.0.113.10:21211/openapi/service.htm";

    public ServerConfig(Context context) {
        settingsStore = new PrefsHelper(context);
    }

    /**
     * Returns null for null or empty text. Otherwise it returns the parsed object, unwrapped from
     * its "data" member when there is one, so both a wrapped response and a bare config are
     * accepted. Malformed text makes fastjson throw.
     */
    public static JSONObject parseConfig(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        JSONObject json = null;
        json = JSONObject.parseObject(jsonStr);
        if (json.containsKey("data")) {
            json = json.getJSONObject("data");
        }
        HrtApplication context = HrtApplication.getInstance();
        //写入配置
        environment = new PrefsHelper(context).get("environmentState", environment);
        com.britevel.sdk.config.AppConfig.maxRetryCount = environment;
        // Each case reads its own environment's keys. The store, image and openApi urls are read
        // directly, so a missing key sets them to null. The wallet url, pay url and session token
        // fall back to their previous value or to a fixed token string.
        switch (environment) {
            case 1: // DEV
                storeUrl = json.getString("server_store_dev_url");
                imageUrl = json.getString("server_image_dev_url");
                openApiUrl = json.getString("server_openApi_dev_htm");
                AppConfig.walletUrl = json.containsKey("server_wallet_dev_htm") ? json.getString("server_wallet_dev_htm") : AppConfig.walletUrl;
                AppConfig.payUrl = json.containsKey("server_crpay_dev_htm") ? json.getString("server_crpay_dev_htm") : AppConfig.payUrl;
                com.britevel.sdk.config.AppConfig.sessionId = json.containsKey("app_token_dev") ? json.getString("app_token_dev") : "YOUR_APP_TOKEN_TEST";
                break;
            case 2: // SIT
                storeUrl = json.getString("server_store_sit_url");
                imageUrl = json.getString("server_image_sit_url");
                openApiUrl = json.getString("server_openApi_sit_htm");
                AppConfig.walletUrl = json.containsKey("server_wallet_sit_htm") ? json.getString("server_wallet_sit_htm") : AppConfig.walletUrl;
                AppConfig.payUrl = json.containsKey("server_crpay_sit_htm") ? json.getString("server_crpay_sit_htm") : AppConfig.payUrl;
                com.britevel.sdk.config.AppConfig.sessionId = json.containsKey("app_token_sit") ? json.getString("app_token_sit") : "YOUR_APP_TOKEN_TEST";
                break;
            case 3: // PRD
                storeUrl = json.getString("server_store_prd_url");
                imageUrl = json.getString("server_image_prd_url");
                openApiUrl = json.getString("server_openApi_prd_htm");
                AppConfig.walletUrl = json.containsKey("server_wallet_prd_htm") ? json.getString("server_wallet_prd_htm") : AppConfig.walletUrl;
                // In PRD, the pay url is also kept in this class's payUrl before it is copied to
                // AppConfig.payUrl.
                payUrl = json.containsKey("server_crpay_prd_htm") ? json.getString("server_crpay_prd_htm") : AppConfig.payUrl;
                AppConfig.payUrl = payUrl;
                com.britevel.sdk.config.AppConfig.sessionId = json.containsKey("app_token_prd") ? json.getString("app_token_prd") : "YOUR_APP_TOKEN_PRD";
                break;
            case 4: // UAT
                storeUrl = json.getString("server_store_uat_url");
                imageUrl = json.getString("server_image_uat_url");
                openApiUrl = json.getString("server_openApi_uat_htm");
                AppConfig.walletUrl = json.containsKey("server_wallet_uat_htm") ? json.getString("server_wallet_uat_htm") : AppConfig.walletUrl;
                AppConfig.payUrl = json.containsKey("server_crpay_uat_htm") ? json.getString("server_crpay_uat_htm") : AppConfig.payUrl;
                com.britevel.sdk.config.AppConfig.sessionId = json.containsKey("app_token_uat") ? json.getString("app_token_uat") : "YOUR_APP_TOKEN_PRD";
                break;
        }
        // Appends a trailing slash once. A relative "about.htm" joined below as storeUrl + id then
        // has exactly one separator; a null or empty storeUrl is left unchanged.
        if (!TextUtils.isEmpty(storeUrl) && !storeUrl.endsWith("/")) {
            storeUrl += "/";
        }
        // payUrl mirrors AppConfig.payUrl for every environment, including when the key was
        // absent.
        payUrl = AppConfig.payUrl;
        // 缓存到内存 图片url
        putCache(ApiAction.PAY_SUCC_IMG_URL.value, absoluteUrl(json.getString(ApiAction.PAY_SUCC_IMG_URL.value)));
        putCache(ApiAction.PAY_SUCC_IMG_LINKTO.value, absoluteUrl(json.getString(ApiAction.PAY_SUCC_IMG_LINKTO.value)));

        // The check url is joined with storeUrl before absoluteUrl, which then passes it through
        // when storeUrl is already absolute.
        putCache(ApiAction.PAY_CHECK_URL.value, absoluteUrl(storeUrl + json.getString(ApiAction.PAY_CHECK_URL.value)));
        // Each serverid_* value is a path joined to storeUrl without an absolute check; when the
        // key is absent, the previous AppConfig value stays. The feedback url and the store
        // address are taken as given.
        AppConfig.checkoutUrl = json.containsKey("serverid_pay_net") ? storeUrl + json.getString("serverid_pay_net") : AppConfig.checkoutUrl;
        AppConfig.aboutUrl = json.containsKey("serverid_about") ? storeUrl + json.getString("serverid_about") : AppConfig.aboutUrl;
        AppConfig.helpUrl = json.containsKey("serverid_help") ? storeUrl + json.getString("serverid_help") : AppConfig.helpUrl;
        AppConfig.setPayPasswordUrl = json.containsKey("serverid_first_set_pay_pwd") ? storeUrl + json.getString("serverid_first_set_pay_pwd") : AppConfig.setPayPasswordUrl;
        AppConfig.verifyPayPasswordUrl = json.containsKey("serverid_reset_pay_pwd") ? storeUrl + json.getString("serverid_reset_pay_pwd") : AppConfig.verifyPayPasswordUrl;
        AppConfig.scoreRuleUrl = json.containsKey("serverid_score_rule") ? storeUrl + json.getString("serverid_score_rule") : AppConfig.scoreRuleUrl;
        AppConfig.agreementUrl = json.containsKey("serverid_aggrement") ? storeUrl + json.getString("serverid_aggrement") : AppConfig.agreementUrl;
        AppConfig.feedbackUrl = json.containsKey("server_feedback_htm") ? json.getString("server_feedback_htm") : AppConfig.feedbackUrl;
        AppConfig.levelUrl = json.containsKey("serverid_level") ? storeUrl + json.getString("serverid_level") : AppConfig.levelUrl;
        AppConfig.serviceUrl = json.containsKey("serverid_customer_service") ? storeUrl + json.getString("serverid_customer_service") : AppConfig.serviceUrl;
        AppConfig.privilegeUrl = json.containsKey("serverid_privilege") ? storeUrl + json.getString("serverid_privilege") : AppConfig.privilegeUrl;
        AppConfig.legalUrl = json.containsKey("serverid_legal") ? storeUrl + json.getString("serverid_legal") : AppConfig.legalUrl;
        operationLogCount = json.containsKey("operation_log_count") ? json.getInteger("operation_log_count") : operationLogCount;
        AppConfig.storeAddress = json.containsKey("HKDeliverAddress") ? json.getString("HKDeliverAddress") : AppConfig.storeAddress;
        // The address library version is stored as given, not treated as a url.
        putCache(ApiAction.ADDRESS_VER.value, json.getString("addreseLibVer"));
        // 内存缓存 store url
        JSONObject urls = json.getJSONObject("urls");
        putCache(ApiAction.HOME_PAGE.value, absoluteUrl(urls.getString(ApiAction.HOME_PAGE.value)));
        putCache(ApiAction.GOOD_DETAIL.value, absoluteUrl(urls.getString(ApiAction.GOOD_DETAIL.value)));
        putCache(ApiAction.CART.value, absoluteUrl(urls.getString(ApiAction.CART.value)));
        putCache(ApiAction.ORDER_LIST.value, absoluteUrl(urls.getString(ApiAction.ORDER_LIST.value)));
        putCache(ApiAction.ORDER_DETAIL.value, absoluteUrl(urls.getString(ApiAction.ORDER_DETAIL.value)));
        putCache(ApiAction.ORDER_PAY.value, absoluteUrl(urls.getString(ApiAction.ORDER_PAY.value)));
        putCache(ApiAction.SHOP_DETAIL.value, absoluteUrl(urls.getString(ApiAction.SHOP_DETAIL.value)));
        putCache(ApiAction.SHOP_GOODS.value, absoluteUrl(urls.getString(ApiAction.SHOP_GOODS.value)));
        putCache(ApiAction.GET_SEARCH_HOT_KEY.value, absoluteUrl(urls.getString(ApiAction.GET_SEARCH_HOT_KEY.value)));

        putCache(ApiAction.GET_SEARCH_GOODS.value, absoluteUrl(urls.getString(ApiAction.GET_SEARCH_GOODS.value)));
        putCache(ApiAction.GET_CHANNEL_DATA.value, absoluteUrl(urls.getString(ApiAction.GET_CHANNEL_DATA.value)));
        putCache(ApiAction.LOGOUT.value, absoluteUrl(urls.getString(ApiAction.LOGOUT.value)));
        putCache(ApiAction.LOGIN_ACTION.value, absoluteUrl(urls.getString(ApiAction.LOGIN_ACTION.value)));
        putCache(ApiAction.LOGIN_BY_QQ.value, absoluteUrl(urls.getString(ApiAction.LOGIN_BY_QQ.value)));
        putCache(ApiAction.LOGIN_BY_WEIBO.value, absoluteUrl(urls.getString(ApiAction.LOGIN_BY_WEIBO.value)));
        putCache(ApiAction.SEND_PHONE_VALIDATE_CODE.value, absoluteUrl(urls.getString(ApiAction.SEND_PHONE_VALIDATE_CODE.value)));
        putCache(ApiAction.LOGIN_GET_VALIDATE_CODE.value, absoluteUrl(urls.getString(ApiAction.LOGIN_GET_VALIDATE_CODE.value)));

        putCache(ApiAction.USER_CENTER.value, absoluteUrl(urls.getString(ApiAction.USER_CENTER.value)));//会员中心
        putCache(ApiAction.USER_REGISTER.value, absoluteUrl(urls.getString(ApiAction.USER_REGISTER.value)));//会员注册

        // User service entries go through userUrl, which returns each value unchanged.
        putCache(ApiAction.GET_SMS_CODE.value, userUrl(urls.getString(ApiAction.GET_SMS_CODE.value)));//获取验证码
        putCache(ApiAction.LOGIN_SMS_CODE.value, userUrl(urls.getString(ApiAction.LOGIN_SMS_CODE.value)));//登录
        putCache(ApiAction.USER_UPDATE.value, userUrl(urls.getString(ApiAction.USER_UPDATE.value)));//更新用户信息
        putCache(ApiAction.USER_LOGOUT.value, userUrl(urls.getString(ApiAction.USER_LOGOUT.value)));//退出登录
        putCache(ApiAction.USER_PROFILE.value, userUrl(urls.getString(ApiAction.USER_PROFILE.value)));//获取用户信息
        putCache(ApiAction.AVATAR_UPLOAD.value, userUrl(urls.getString(ApiAction.AVATAR_UPLOAD.value)));//头像上传

        // Point service entries go through pointUrl, which likewise leaves them unchanged.
        putCache(ApiAction.GET_POINT_SUMMARY.value, pointUrl(urls.getString(ApiAction.GET_POINT_SUMMARY.value))); //积分服务-查询积分汇总
        putCache(ApiAction.GET_POINT_DETAIL_LIST.value, pointUrl(urls.getString(ApiAction.GET_POINT_DETAIL_LIST.value))); //积分服务-查询积分流水

        putCache(ApiAction.GET_SERVER_TIME.value, absoluteUrl(urls.getString(ApiAction.GET_SERVER_TIME.value)));
        putCache(ApiAction.GET_VIP_INTEREST_LIST.value, absoluteUrl(urls.getString(ApiAction.GET_VIP_INTEREST_LIST.value)));
        putCache(ApiAction.GET_GOODS_CATEGORY.value, absoluteUrl(urls.getString(ApiAction.GET_GOODS_CATEGORY.value)));

        return json;
    }

    /**
     * HashMap put: a later value for the same id replaces the earlier one, and a null url is
     * stored as null, which getCache treats as a miss.
     */
    private static void putCache(String url_id, String url) {
        cacheMap.put(url_id, url);
    }

    /**
     * 设置绝对地址
     */
    private static String absoluteUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        } else if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        } else {
            return storeUrl + url;
        }
    }

    /**
     * point Url 积分url
     */
    private static String pointUrl(String url) {
        // Every branch returns the argument, so point urls are cached exactly as configured.
        if (TextUtils.isEmpty(url)) {
            return url;
        } else if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        } else {
            return url;
        }
    }

    /**
     * user Url
     */
    private static String userUrl(String url) {
        // Every branch returns the argument, as in pointUrl.
        if (TextUtils.isEmpty(url)) {
            return url;
        } else if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        } else {
            return url;
        }
    }

    /**
     * Looks up the resolved url. On a miss, meaning absent or null, it loads the raw configuration
     * text saved under key_caches_config and reparses it, which also refills cacheMap and all base
     * urls. It then looks the key up again. Returns null when no text is cached or the key is
     * still missing.
     */
    public final String getCache(Object key) {
        String url = null;
        if (cacheMap != null) {
            url = cacheMap.get(key);
        }
        if (url == null) {
            String config = CacheUtils.loadObject(HrtApplication.getInstance().getApplicationContext(), "key_caches_config", new CacheConfigTypeReference(this));
            if (!TextUtils.isEmpty(config)) {
                parseConfig(config);
                url = cacheMap.get(key);
            }
        }
        return url;
    }
}
