/*
 * Static, process-wide settings kept on top of the library AppConfig: the API version and its
 * check, common message-centre parameters, page addresses that start empty, and runtime state.
 * Every field is a mutable static without locking, so the last write wins and values last only as
 * long as the process.
 */
package com.britevel.hrt.config;

import com.britevel.hrt.bean.product.CatalogBean;
import com.britevel.sdk.location.LocationInfo;

import java.util.List;

/**
 * 应用配置。继承库层 AppConfig，所以 loginToken（用户令牌）、token、channelId、downloadDir 等与库层共用同一份值；
 * 这里另记接口版本、消息中心公共参数，以及 ServerConfig.parseConfig 从启动配置中填入的各页面地址。
 */
public class AppConfig extends com.britevel.sdk.config.AppConfig {

    // 接口版本，"2.0" 时使用 crt.* 接口
    public static String apiVersion = "2.0";

    // 启动配置请求的版本标识
    public static String versionTag = "2_0_0_0";

    // ------------------------------------------------------------------------|消息中心接口公共参数
    public static String ospPrefix = "crt.mc.osp.";
    /**
     * Plain text values read as they stand; changing one here changes it for every reader of this
     * class.
     */
    public static String clientVersion = "2.0.0";
    public static String appPubId = "YOUR_APP_PUB_ID";
    public static String appSubId = "YOUR_APP_SUB_ID";
    public static String dataFormat = "json";
    public static String partnerId = "YOUR_PARTNER_ID";
    public static String sysId = "YOUR_SYS_ID";
    /**
     * Holds only the name of the digest, as text; no hashing happens here.
     */
    public static String signMethod = "md5";
    public static String appToken = "YOUR_APP_TOKEN";

    // ------------------------------------------------------------------------|启动配置中的地址
    public static String walletUrl = "";
    /**
     * Empty until set, so code that reads an address earlier gets "" rather than null.
     */
    public static String payUrl = "";
    public static String checkoutUrl = "";
    public static String aboutUrl = "";
    public static String helpUrl = "";
    public static String setPayPasswordUrl = "";
    public static String verifyPayPasswordUrl = "";
    public static String scoreRuleUrl = "";
    public static String agreementUrl = "";
    public static String feedbackUrl = "";
    public static String levelUrl = "";
    public static String serviceUrl = "";
    public static String privilegeUrl = "";
    public static String legalUrl = "";
    // 港澳配送说明地址
    public static String storeAddress = "";

    // ------------------------------------------------------------------------|运行时状态
    // 订单中心当前的操作（DEL、CANCEL、NOTIFY、DELAY、CONFIRM、CHECK），处理完置空
    public static String orderOperateType = "";
    // 商品分类缓存
    public static List<CatalogBean> catalogs;
    // 最近一次定位结果
    public static LocationInfo lastLocation;
    // 会员卡二维码开关
    public static boolean enabled = true;

    /**
     * Exact match: "2.0" gives true, while "2" or "2.0.0" give false, and a null apiVersion gives
     * false without throwing because the literal is the receiver.
     */
    public static boolean isVersion2() {
        return "2.0".equals(apiVersion);
    }
}
