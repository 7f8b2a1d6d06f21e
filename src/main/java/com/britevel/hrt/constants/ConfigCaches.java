/*
 * Holds the app's server addresses and page URLs as static state and refreshes them from a JSON
 * configuration. updateConfigCaches parses the JSON and unwraps a "data" object when one is
 * present. It then picks a DEV, SIT or PRO set of base URLs by environmentState, builds page URLs
 * from server_url, and writes per-request addresses into HrtApplication.mConfigCaches keyed by
 * Enums.RequestMethod values. Instances wrap a static key-value map: get looks there first and, on
 * a miss, reparses ConfigSource's JSON and looks again. Every field it writes is static, so
 * readers of HrtConstants and of these fields see whichever configuration was parsed last.
 */
package com.britevel.hrt.constants;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.config.ConfigSource;
import com.britevel.sdk.common.LibConstants;
import com.britevel.sdk.utils.PreferencesHelper;

import java.util.HashMap;
import java.util.Map;

public class ConfigCaches {
    /**
     * 是否使用模拟登录
     */
    public static Boolean isLoginTest = false;
    /**
     * 是否使用openApi
     */
    public static Boolean isOpenApi = true;

    public static String domain;

    /**
     * Base address for the chosen environment; getUrl and the serverid_ page URLs in
     * updateConfigCaches are built by prefixing it, so the switch must set it before those run.
     */
    public static String server_url;

    /**
     * Set from the server_image_*_url key of the chosen environment.
     */
    public static String image_url;

    // The Java system property hrt.api.base (e.g. http://127.0.0.1:18080) points it at a local server.
    public static String openApiUrl = System.getProperty("hrt.api.base") != null ? System.getProperty("hrt.api.base") + "/openapi/service.htm" : "http://203.0.113.10:21211/openapi/service.htm";
    /**
     * APP预留环境变量： 1 DEV 2 SIT 3 PRO 默认为PRO环境；
     */
    public static int environmentState = 3;
    /**
     * 操作日志提交的最大条数
     */
    public static int upLoadOperationCount = 10;

    /**
     * 本地配置存储
     */
    protected PreferencesHelper mHelper;
    /**
     * 缓存的方法
     */
    public static Map<String, String> mConfigCaches = new HashMap<String, String>();

    /**
     * Set in updateConfigCaches from HrtConstants.PAY_URL as it stood before that call rebuilds
     * PAY_URL, and returned by getPayUrl for the SCORE_WEB_PG_URL entry.
     */
    public static String pay_url;

    /**
     * The PreferencesHelper is used only by clear; the cache map itself is static and shared by
     * all instances.
     */
    public ConfigCaches(Context context) {
        mHelper = new PreferencesHelper(context);
    }

    public void put(String key, String value) {
        // Writes to the static map, so a value put through one instance is visible to get on every
        // other instance, and a repeated key replaces the earlier value.
        mConfigCaches.put(key, value);
    }


    public void clear() {
        mConfigCaches.clear();
        // Besides emptying the map, writes null under the "configCaches" preference key through
        // this instance's PreferencesHelper.
        mHelper.put("configCaches", null);
    }

    public String get(Object key) {
        String value = null;
        if (mConfigCaches != null) {
            value = mConfigCaches.get(key);
        }
        // On a miss the whole configuration is reparsed from ConfigSource.getConfigJson, which
        // also rewrites every static URL field, and the key is looked up once more. If the JSON is
        // empty or still lacks the key, the result is null.
        if (value == null) {
            String jsonString = ConfigSource.getConfigJson();
            if (!TextUtils.isEmpty(jsonString)) {
                updateConfigCaches(jsonString);
                value = mConfigCaches.get(key);
            }
        }
        return value;
    }

    // 解析配置并更新各接口地址
    public static JSONObject updateConfigCaches(String result) {
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        // Text that fastjson cannot parse as an object throws here, and this method does not catch
        // it.
        JSONObject mJsonObject = JSONObject.parseObject(result);
        // Accepts both a bare configuration object and one wrapped as {"data": {...}}; all later
        // keys are read from the unwrapped object.
        if (mJsonObject.containsKey("data")) {
            mJsonObject = mJsonObject.getJSONObject("data");
        }
        // The environment is re-read through PreferencesHelper on every parse, passing the current
        // value along. A value other than 1, 2 or 3 matches no case, leaving the base URLs, token
        // and wallet addresses as they were.
        environmentState = (Integer) PreferencesHelper.getValue("environmentState", environmentState);
        switch (environmentState) {
            // Each case reads the same keys with an environment infix (dev, sit, prd). server_url,
            // image_url and openApiUrl are overwritten even when their key is absent, since
            // fastjson's getString then gives null. The wallet and HUARUN_PG_URL addresses keep
            // their old values when their key is missing, and APP_TOKEN falls back to a fixed
            // string.
            case 1:
                /** DEV */
                ConfigCaches.server_url = mJsonObject.getString("server_store_dev_url");
                ConfigCaches.image_url = mJsonObject.getString("server_image_dev_url");
                ConfigCaches.openApiUrl = mJsonObject.getString("server_openApi_dev_htm");
                HrtConstants.WALLET_URL =
                        mJsonObject.containsKey("server_wallet_dev_htm") ? mJsonObject.getString("server_wallet_dev_htm") : HrtConstants.WALLET_URL;
                HrtConstants.HUARUN_PG_URL =
                        mJsonObject.containsKey("server_crpay_dev_htm") ? mJsonObject.getString("server_crpay_dev_htm") : HrtConstants.HUARUN_PG_URL;
                LibConstants.APP_TOKEN = mJsonObject.containsKey("app_token_dev") ? mJsonObject.getString("app_token_dev") : "APP_TOKEN_PLACEHOLDER" ;
                break;
            case 2:
                /** SIT */
                ConfigCaches.server_url = mJsonObject.getString("server_store_sit_url");
                ConfigCaches.image_url = mJsonObject.getString("server_image_sit_url");
                ConfigCaches.openApiUrl = mJsonObject.getString("server_openApi_sit_htm");
                HrtConstants.WALLET_URL =
                        mJsonObject.containsKey("server_wallet_sit_htm") ? mJsonObject.getString("server_wallet_sit_htm") : HrtConstants.WALLET_URL;
                HrtConstants.HUARUN_PG_URL =
                        mJsonObject.containsKey("server_crpay_sit_htm") ? mJsonObject.getString("server_crpay_sit_htm") : HrtConstants.HUARUN_PG_URL;
                LibConstants.APP_TOKEN = mJsonObject.containsKey("app_token_sit") ? mJsonObject.getString("app_token_sit") : "APP_TOKEN_PLACEHOLDER" ;
                break;
            // The PRO token fallback string differs from the one used by DEV and SIT.
            case 3:
                /** PRO */
                ConfigCaches.server_url = mJsonObject.getString("server_store_prd_url");
                ConfigCaches.image_url = mJsonObject.getString("server_image_prd_url");
                ConfigCaches.openApiUrl = mJsonObject.getString("server_openApi_prd_htm");
                HrtConstants.WALLET_URL =
                        mJsonObject.containsKey("server_wallet_prd_htm") ? mJsonObject.getString("server_wallet_prd_htm") : HrtConstants.WALLET_URL;
                HrtConstants.HUARUN_PG_URL =
                        mJsonObject.containsKey("server_crpay_prd_htm") ? mJsonObject.getString("server_crpay_prd_htm") : HrtConstants.HUARUN_PG_URL;
                ConfigCaches.pay_url = HrtConstants.HUARUN_PG_URL;
                LibConstants.APP_TOKEN = mJsonObject.containsKey("app_token_prd") ? mJsonObject.getString("app_token_prd") : "APP_TOKEN_PRD_PLACEHOLDER" ;
                break;
        }
        // Runs before PAY_URL is rebuilt below, so pay_url, and with it the SCORE_WEB_PG_URL
        // entry, holds the PAY_URL from before this parse; on the first parse that is
        // HrtConstants' initial value.
        ConfigCaches.pay_url = HrtConstants.PAY_URL;
        // The serverid_ keys hold paths joined to server_url by plain concatenation with no
        // separator added; for example, server_url "S/" with serverid_about "about.htm" gives
        // "S/about.htm". A missing key keeps the previous constant.
        HrtConstants.PAY_URL = mJsonObject.containsKey("serverid_pay_net") ? ConfigCaches.server_url + mJsonObject.getString("serverid_pay_net") : HrtConstants.PAY_URL;
        HrtConstants.SETTINGS_ABOUT_PAGE_URL = mJsonObject.containsKey("serverid_about") ? ConfigCaches.server_url + mJsonObject.getString("serverid_about")
                : HrtConstants.SETTINGS_ABOUT_PAGE_URL;
        HrtConstants.SETTINGS_HELP_PAGE_URL = mJsonObject.containsKey("serverid_help") ? ConfigCaches.server_url + mJsonObject.getString("serverid_help")
                : HrtConstants.SETTINGS_HELP_PAGE_URL;
        HrtConstants.SETTINGS_FIRST_SET_PWD_URL = mJsonObject.containsKey("serverid_first_set_pay_pwd") ? ConfigCaches.server_url
                + mJsonObject.getString("serverid_first_set_pay_pwd") : HrtConstants.SETTINGS_FIRST_SET_PWD_URL;

        HrtConstants.SETTINGS_RESET_PWD_URL = mJsonObject.containsKey("serverid_reset_pay_pwd") ? ConfigCaches.server_url
                + mJsonObject.getString("serverid_reset_pay_pwd") : HrtConstants.SETTINGS_RESET_PWD_URL;

        HrtConstants.SETTINGS_POINT_RULE_URL = mJsonObject.containsKey("serverid_score_rule") ? ConfigCaches.server_url
                + mJsonObject.getString("serverid_score_rule") : HrtConstants.SETTINGS_POINT_RULE_URL;

        HrtConstants.SETTINGS_SERVICE_AGREEMENT_URL = mJsonObject.containsKey("serverid_aggrement") ? ConfigCaches.server_url
                + mJsonObject.getString("serverid_aggrement") : HrtConstants.SETTINGS_SERVICE_AGREEMENT_URL;

        // Unlike the serverid_ entries, the feedback address is used as given, without the
        // server_url prefix.
        HrtConstants.SETTINGS_FEEDBACK_URL = mJsonObject.containsKey("server_feedback_htm") ? mJsonObject.getString("server_feedback_htm")
                : HrtConstants.SETTINGS_FEEDBACK_URL;

        HrtConstants.PERSONEL_LEVEL_URL = mJsonObject.containsKey("serverid_level") ? ConfigCaches.server_url
                + mJsonObject.getString("serverid_level") : HrtConstants.PERSONEL_LEVEL_URL;

        // Left unchanged when operation_log_count is absent.
        upLoadOperationCount = mJsonObject.containsKey("operation_log_count") ? mJsonObject.getInteger("operation_log_count")
                : upLoadOperationCount;

        // The address-library version is read from the unwrapped object's top level, not from
        // "urls", and is stored as given.
        HrtApplication.mConfigCaches.put(Enums.RequestMethod.ADDRESS_VER.value, mJsonObject.getString("addreseLibVer"));
        // The "urls" object is required: fastjson returns null for a missing key, and the first
        // urlObject.getString below would then throw a NullPointerException after every field
        // above has already been updated.
        JSONObject urlObject = mJsonObject.getJSONObject("urls");
        // Each entry maps an Enums.RequestMethod value to the address under the same key in
        // "urls". getUrl leaves absolute http/https addresses alone and prefixes relative ones
        // with server_url, so these lines depend on the switch having set it.
        HrtApplication.mConfigCaches.put(Enums.RequestMethod.HOME_PAGE.value, getUrl(urlObject.getString(Enums.RequestMethod.HOME_PAGE.value)));
        HrtApplication.mConfigCaches.put(Enums.RequestMethod.GOOD_DETAIL.value, getUrl(urlObject.getString(Enums.RequestMethod.GOOD_DETAIL.value)));
        HrtApplication.mConfigCaches.put(Enums.RequestMethod.CART.value, getUrl(urlObject.getString(Enums.RequestMethod.CART.value)));
        HrtApplication.mConfigCaches.put(Enums.RequestMethod.ORDER_LIST.value, getUrl(urlObject.getString(Enums.RequestMethod.ORDER_LIST.value)));
        HrtApplication.mConfigCaches.put(Enums.RequestMethod.ORDER_DETAIL.value, getUrl(urlObject.getString(Enums.RequestMethod.ORDER_DETAIL.value)));
        HrtApplication.mConfigCaches.put(Enums.RequestMethod.ORDER_PAY.value, getUrl(urlObject.getString(Enums.RequestMethod.ORDER_PAY.value)));
        HrtApplication.mConfigCaches.put(Enums.RequestMethod.SHOP_DETAIL.value, getUrl(urlObject.getString(Enums.RequestMethod.SHOP_DETAIL.value)));
        HrtApplication.mConfigCaches.put(Enums.RequestMethod.SHOP_GOODS.value, getUrl(urlObject.getString(Enums.RequestMethod.SHOP_GOODS.value)));
        HrtApplication.mConfigCaches.put(Enums.RequestMethod.GET_SEARCH_HOT_KEY.value, getUrl(urlObject.getString(Enums.RequestMethod.GET_SEARCH_HOT_KEY.value)));
        HrtApplication.mConfigCaches.put(Enums.RequestMethod.GET_SEARCH_GOODS.value, getUrl(urlObject.getString(Enums.RequestMethod.GET_SEARCH_GOODS.value)));
        HrtApplication.mConfigCaches.put(Enums.RequestMethod.GET_CHANNEL_DATA.value, getUrl(urlObject.getString(Enums.RequestMethod.GET_CHANNEL_DATA.value)));

        HrtApplication.mConfigCaches.put(Enums.RequestMethod.LOGOUT.value, getUrl(urlObject.getString(Enums.RequestMethod.LOGOUT.value)));
        HrtApplication.mConfigCaches.put(Enums.RequestMethod.LOGIN_ACTION.value, getUrl(urlObject.getString(Enums.RequestMethod.LOGIN_ACTION.value)));
        HrtApplication.mConfigCaches.put(Enums.RequestMethod.LOGIN_BY_QQ.value, getUrl(urlObject.getString(Enums.RequestMethod.LOGIN_BY_QQ.value)));
        HrtApplication.mConfigCaches.put(Enums.RequestMethod.LOGIN_BY_WEIBO.value, getUrl(urlObject.getString(Enums.RequestMethod.LOGIN_BY_WEIBO.value)));
        HrtApplication.mConfigCaches.put(Enums.RequestMethod.SEND_PHONE_VALIDATE_CODE.value,
                getUrl(urlObject.getString(Enums.RequestMethod.SEND_PHONE_VALIDATE_CODE.value)));
        HrtApplication.mConfigCaches.put(Enums.RequestMethod.LOGIN_GET_VALIDATE_CODE.value,
                getUrl(urlObject.getString(Enums.RequestMethod.LOGIN_GET_VALIDATE_CODE.value)));

        HrtApplication.mConfigCaches.put(Enums.RequestMethod.USER_CENTER.value, getUrl(urlObject.getString(Enums.RequestMethod.USER_CENTER.value)));
        HrtApplication.mConfigCaches.put(Enums.RequestMethod.USER_REGISTER.value, getUrl(urlObject.getString(Enums.RequestMethod.USER_REGISTER.value)));
        // The member entries go through getMemberUrl and the point entries through getPointUrl,
        // and both return the value they receive, so these addresses are stored exactly as given
        // in "urls".
        HrtApplication.mConfigCaches.put(Enums.RequestMethod.GET_SMS_CODE.value, getMemberUrl(urlObject.getString(Enums.RequestMethod.GET_SMS_CODE.value)));
        HrtApplication.mConfigCaches.put(Enums.RequestMethod.LOGIN_SMS_CODE.value,
                getMemberUrl(urlObject.getString(Enums.RequestMethod.LOGIN_SMS_CODE.value)));
        HrtApplication.mConfigCaches.put(Enums.RequestMethod.USER_UPDATE.value, getMemberUrl(urlObject.getString(Enums.RequestMethod.USER_UPDATE.value)));
        HrtApplication.mConfigCaches.put(Enums.RequestMethod.USER_LOGOUT.value, getMemberUrl(urlObject.getString(Enums.RequestMethod.USER_LOGOUT.value)));
        HrtApplication.mConfigCaches.put(Enums.RequestMethod.USER_PROFILE.value, getMemberUrl(urlObject.getString(Enums.RequestMethod.USER_PROFILE.value)));
        HrtApplication.mConfigCaches.put(Enums.RequestMethod.AVATAR_UPLOAD.value,
                getMemberUrl(urlObject.getString(Enums.RequestMethod.AVATAR_UPLOAD.value)));
        HrtApplication.mConfigCaches.put(Enums.RequestMethod.GET_POINT_SUMMARY.value,
                getPointUrl(urlObject.getString(Enums.RequestMethod.GET_POINT_SUMMARY.value)));
        HrtApplication.mConfigCaches.put(Enums.RequestMethod.GET_POINT_DETAIL_LIST.value,
                getPointUrl(urlObject.getString(Enums.RequestMethod.GET_POINT_DETAIL_LIST.value)));

        // This entry is not read from "urls"; it takes pay_url as set above.
        HrtApplication.mConfigCaches.put(Enums.RequestMethod.SCORE_WEB_PG_URL.value, getPayUrl());
        HrtApplication.mConfigCaches.put(Enums.RequestMethod.GET_SERVER_TIME.value, getUrl(urlObject.getString(Enums.RequestMethod.GET_SERVER_TIME.value)));
        HrtApplication.mConfigCaches.put(Enums.RequestMethod.GET_VIP_INTEREST_LIST.value,
                getUrl(urlObject.getString(Enums.RequestMethod.GET_VIP_INTEREST_LIST.value)));
        HrtApplication.mConfigCaches.put(Enums.RequestMethod.GET_GOODS_CATEGORY.value,
                getUrl(urlObject.getString(Enums.RequestMethod.GET_GOODS_CATEGORY.value)));
        return mJsonObject;
    }

    private static String getUrl(String url) {
        if (url == null) {
            return null;
        }
        if(!TextUtils.isEmpty(url)&&(url.startsWith("http://")
                ||url.startsWith("https://"))){
            return url;
        }
        return server_url + (url);
    }

    private static String getPointUrl(String url) {
        if (!TextUtils.isEmpty(url)) {

            if (!url.startsWith("http://") && url.startsWith("https://")) {
            }
        }
        return url;
    }



    private static String getMemberUrl(String url) {
        if (!TextUtils.isEmpty(url)) {

            if (!url.startsWith("http://") && url.startsWith("https://")) {
            }
        }
        return url;
    }
    private static String getPayUrl() {
        return pay_url;
    }

    private static String getImageUploadUrl(String url) {
        if (!TextUtils.isEmpty(url)) {

            if (!url.startsWith("http://") && url.startsWith("https://")) {
            }
        }
        return url;
    }
}
