/*
 * Application subclass that sets up process-wide state and exposes it through static accessors.
 * onCreate first publishes the instance, then builds ServerConfig and ConfigCaches, location,
 * LeakCanary, the AES key, token and phone, hot patches, the wallet HTTP client, the push service
 * and crash reporting. The static getters for token, phone, user info and user feed read memory
 * first and fall back to preferences or the object cache through instance, so they need onCreate
 * to have run.
 */
package com.britevel.hrt.application;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Vibrator;
import android.support.multidex.MultiDex;

import com.alibaba.fastjson.JSON;
import com.alipay.euler.andfix.patch.PatchManager;
import com.baidu.mapapi.SDKInitializer;
import com.britevel.hrt.bean.user.UserInfo;
import com.britevel.hrt.config.CrashReportHelper;
import com.britevel.hrt.config.ServerConfig;
import com.britevel.hrt.constants.ConfigCaches;
import com.britevel.hrt.helper.CacheUtils;
import com.britevel.sdk.application.BaseApplication;
import com.britevel.sdk.bean.UserFeed;
import com.britevel.sdk.common.LibConstants;
import com.britevel.sdk.config.AppConfig;
import com.britevel.sdk.location.LocationManager2;
import com.britevel.sdk.push.AppPushService;
import com.britevel.sdk.push.PushManager;
import com.britevel.sdk.util.AesUtils;
import com.britevel.sdk.util.CommonUtils;
import com.britevel.sdk.util.Logger;
import com.britevel.sdk.util.PrefsHelper;
import com.britevel.sdk.util.StringUtils;
import com.igexin.push.h.q;
import com.igexin.sdk.PushService;
import com.igexin.sdk.d;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

public class HrtApplication extends BaseApplication {

    /**
     * Set in onCreate; the static accessors below that touch preferences, resources or the cache
     * dereference it, so they must not be called before that.
     */
    public static HrtApplication instance;
    /** 旧代码使用的名字，与 instance 相同 */
    public static HrtApplication mHrtApplication;
    public static ServerConfig serverConfig;
    /** 旧代码读取接口地址的配置缓存 */
    public static ConfigCaches mConfigCaches;

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex.install runs here, before onCreate, so classes in secondary dex files can be
        // loaded by the rest of startup.
        super.attachBaseContext(base);
        MultiDex.install(this);

    }

    private RefWatcher refWatcher;

    public static HrtApplication fromContext(Context context) {
        return (HrtApplication) context.getApplicationContext();
    }

    /**
     * Returns null unless onCreate has run and ServerConfig.leakCanaryEnabled is true, because
     * only then is refWatcher assigned.
     */
    public static RefWatcher getRefWatcher() {
        if(instance!= null && ServerConfig.leakCanaryEnabled){
            return instance.refWatcher;
        }
        return null;
    }

    public static UserInfo currentUser;

    /**
     * Keeps the user in memory and also persists it under USERINFO_SAVE_KEY, the key that
     * getUserInfo reloads from when currentUser is null.
     */
    public static void saveUserInfo(UserInfo user) {
        currentUser = user;
        CacheUtils.put(instance, "USERINFO_SAVE_KEY", user);
    }

    public static HrtApplication getInstance() {
        return instance;
    }

    /**
     * Reads the in-memory AppConfig.loginToken first and falls back to the "token" preference only
     * when that is empty. The result, possibly null, is written back so that later calls skip the
     * preference read.
     */
    public static String getToken() {
        String token = AppConfig.loginToken;
        if (StringUtils.isEmpty(token)) {
            PrefsHelper ph = new PrefsHelper(instance.getApplicationContext());
            token = ph.get("token", null);
        }

        AppConfig.loginToken = token;
        return token;
    }

    /**
     * Uses the same memory-then-preference lookup as getToken, with AppConfig.phone and the
     * "phone" preference.
     */
    public static String getPhone() {
        String phone = AppConfig.phone;
        if (StringUtils.isEmpty(phone)) {
            phone = new PrefsHelper(instance).get("phone", null);
        }
        AppConfig.phone = phone;
        return phone;
    }

    /** 当前会员 id */
    public static String getmId() {
        return LibConstants.HRT_USERID;
    }

    /** 当前会员的虚拟卡号 */
    public static String getCardNo() {
        return LibConstants.HRT_USER_CARD_NO;
    }

    /** 屏幕宽度（像素） */
    public static int getDeviceWidth() {
        return instance.getResources().getDisplayMetrics().widthPixels;
    }

    /** 屏幕高度（像素） */
    public static int getDeviceHeight() {
        return instance.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Lazily loads the cached UserInfo; when nothing is cached, currentUser stays null and the
     * load is retried on the next call.
     */
    public static UserInfo getUserInfo() {
        if (currentUser == null) {
            currentUser = CacheUtils.loadObject(instance, "USERINFO_SAVE_KEY", new UserInfoTypeReference());
        }
        return currentUser;
    }

    /**
     * Builds a UserFeed from the JSON stored under "userFeed", or an empty one when nothing is
     * stored. It then overlays the current token (an empty string when null), and the phone only
     * when one is known.
     */
    public static UserFeed getUserFeed() {
        PrefsHelper ph = new PrefsHelper(instance);
        UserFeed user = null;
        String jsonStr = ph.get("userFeed", null);
        if (!StringUtils.isEmpty(jsonStr)) {
            user = JSON.parseObject(jsonStr, UserFeed.class);
        }

        if (user == null) {
            user = new UserFeed();
        }

        if(getToken() != null){
            user.setToken(getToken());
        }else{
            user.setToken("");
        }

        if(getPhone() != null){
            user.setPhone(getPhone());
        }

        return user;
    }

    public static String getPushClientId() {
        PushManager.getInstance();
        return d.a().a(instance);
    }

    public LocationManager2 locationManager;

    public Vibrator vibrator;

    /** 热补丁管理：启动页下载并校验过的 .apatch 文件交给它 */
    public PatchManager patchManager;

    @Override
    public void onCreate() {
        // instance is assigned before anything else, because getInstance, getToken and getPhone
        // below all read it.
        super.onCreate();
        instance = this;
        mHrtApplication = this;
        serverConfig = new ServerConfig(this);
        mConfigCaches = new ConfigCaches(this);
        vibrator = (Vibrator) getInstance().getSystemService(Context.VIBRATOR_SERVICE);

        SDKInitializer.initialize(this);

        locationManager = new LocationManager2(this);
        // leakcanary 初始化
        if(ServerConfig.leakCanaryEnabled){
            refWatcher = LeakCanary.install(this);
        }
        // 用机型重写 16 位 AES key
        String key = Build.MODEL;
        // A model name longer than 16 characters is cut to 16. A shorter one is padded with the
        // first diff characters of the current AesUtils.key: a 7-character model takes 9 of them
        // to reach 16. diff is negative only in the cut branch, where it is not used.
        int diff = 16 - key.length();
        if(key.length() > 16){
            key = key.substring(0, 16);
        }else if(key.length() < 16){
            String more = AesUtils.key.substring(0, diff);
            key += more;
        }
        if(key != null && key.length() == 16){
            AesUtils.key = key;
        }
        Logger.debugHrtLog("AESUtils.key size =" + AesUtils.key.length());

        // Called for their side effect of copying any stored token and phone into AppConfig at
        // startup.
        getToken();
        getPhone();

        patchManager = new PatchManager(this);
        // init receives the current version name before loadPatch applies the stored patches.
        patchManager.init(CommonUtils.getVersionName(this));
        patchManager.loadPatch();
        // 钱包模块的网络客户端
        com.renlavik.net.HttpClient.init2(this);

        PushManager.getInstance();
        Context context = getInstance();

        d.a();
        // Any exception while starting the push service is printed and logged instead of aborting
        // onCreate.
        try {
            // 使用 AppPushService 启动个推服务
            Class serviceClass = AppPushService.class;
            String pkgName = context.getApplicationContext().getPackageName();
            if (!com.igexin.push.h.b_2.a("PushManager", context, AppPushService.class)) {
                com.igexin.b.a.c.a_2.b("PushManager|init checkServiceSetCorrectly false");
            }

            // When this comparison matches, the intent targets PushService; otherwise serviceClass
            // stays AppPushService.
            if (com.igexin.push.core.a_2.n.equals(AppPushService.class.getName())) {
                q.a(context, "us", "");
                serviceClass = PushService.class;
            } else {
                com.igexin.sdk.a_2.a();
                String innerClsName = com.igexin.sdk.a_2.b(context).getName();
                if (!innerClsName.equals(AppPushService.class.getName())) {
                    q.a(context, "us", AppPushService.class.getName());
                }
            }

            // The intent carries an "action" extra and the package name under "op_app", and it is
            // started on the application context.
            Intent service = new Intent(context.getApplicationContext(), serviceClass);

            service.putExtra("action", com.igexin.sdk.c_2.a);
            service.putExtra("op_app", pkgName);

            context.getApplicationContext().startService(service);
        } catch (Exception e) {

            e.printStackTrace();
            com.igexin.b.a.c.a_2.c("PushManager", e.getMessage());
            com.igexin.b.a.c.a_2.b("PushManager|initialize|" + e.getMessage());
        }

        CrashReportHelper.getInstance();
        // getInstance only creates the singleton; the reporting setup itself happens in the static
        // init call.
        CrashReportHelper.init(this);
    }

}
