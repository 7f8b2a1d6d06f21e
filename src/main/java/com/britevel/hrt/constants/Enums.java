/*
 * Groups the app's string-valued enums, each constant carrying its text in a public final value
 * field. RequestMethod values serve as keys: ConfigCaches.updateConfigCaches reads many of them
 * from the configuration's "urls" object and stores each resulting address under the same key in
 * HrtApplication.mConfigCaches. It fills only some of the constants. LinkToType values are
 * "#type=...&param=" fragments, and PayType values are short payment codes.
 */
package com.britevel.hrt.constants;

/**
 * 项目中用到的枚举
 */
public class Enums {
    /**
     * A value here is both the key looked up in the "urls" JSON and the map key readers use, so
     * the configuration and all readers must agree on it. ADDRESS_VER is read from the
     * configuration's top level, and SCORE_WEB_PG_URL is filled from pay_url rather than from
     * "urls".
     */
    public enum RequestMethod {
        DOMAIN("domain"), //最终请求接口域名
        APPID("appid"), APPKEY("appkey"), ADDRESS_VER("addreseLibVer"), //地址库版本号
        HOME_PAGE("homepage"), GOOD_DETAIL("goodDetail"), CART("cart"),
        GET_GOODS_CATEGORY("getGoodsCategorys"),//获取频道分类
        ORDER_LIST("order_list"), ORDER_DETAIL("orderDetail"), ORDER_PAY("order_pay"),
        SHOP_DETAIL("shop_detail"), SHOP_GOODS("shop_goods"),
        LOGIN_ACTION("login_action"), LOGOUT("logOut"), LOGIN_BY_QQ("login_byQQ"), LOGIN_BY_WEIBO("login_byWeibo"), LOGIN_GET_VALIDATE_CODE(
                "login_getValidateCode"), SEND_PHONE_VALIDATE_CODE("sendPhoneValidateCode"), USER_CENTER("user_center"), USER_REGISTER(
                "user_register_encrypt"), FIND_PASSWORD_HANDLER("find_password_handler"), PASSWORD_FORGOT("password_forgot"), PASSWORD_RESET(
                "password_reset"), PASSWORD_BACK_BY_SMS_CODE("password_back_bySmscode"),
        // 获取服务器时间
        GET_SERVER_TIME("getServerTime"), GET_SMS_CODE("get_sms_code"), LOGIN_SMS_CODE("sms_code_login"),
        // 下面是用户中心接口部分
        USER_UPDATE("user_updare"), // 修改用户信息
        USER_LOGOUT("user_logout"),
        USER_PROFILE("user_profile"),
        AVATAR_UPLOAD("avatar_upload"),// 上传头像接口
        // 积分接口
        GET_POINT_SUMMARY("get_point_summary"), // 获取积分汇总信息接口
        GET_POINT_DETAIL_LIST("get_point_detail_list"),
        //获取搜索热词信息
        GET_SEARCH_HOT_KEY("getSearchHotKey"),
        //商品搜索
        GET_SEARCH_GOODS("searchGoods"),
        //积分web页面访问地址
        SCORE_WEB_PG_URL("pay_net_html"),
        //通过专题ID获取专题数据
        GET_CHANNEL_DATA("channeldatas"),
        //会员权益接口
        GET_VIP_INTEREST_LIST("vipInterestList"),
        //支付检查页、支付成功页图片及其链接
        PAY_CHECK_URL("pay_check_url"), PAY_SUCC_IMG_URL("pay_succ_img_url"), PAY_SUCC_IMG_LINKTO("pay_succ_img_linkto");

        public final String value;

        RequestMethod(String value) {
            this.value = value;
        }
    }

    /**
     * Each value ends with a parameter name and "=", so the target's id, keyword or address comes
     * right after it.
     */
    public enum LinkToType {
        HRT_GOOD("#type=good&goodId="), //商品详情页
        HRT_DATATEMPLET("#type=dataTemplet&dataTemplet="), //产品列表页
        HRT_LIST("#type=list&list="), //产品列表页
        HRT_URL("#type=url&url="), //网页链接
        HRT_CHANNEL("#type=channel&cmId="), //频道页
        HRT_BUSINESS_HOME("#type=businessHome&url="), //商户首页
        HRT_ZXQY("#type=ZXQY&id="),   //专享企业
        HRT_SEARCH("#type=search&keyword="),   //商品搜索
        HRT_SHOP("#type=shop&shopId="); //专属门店

        public final String value;

        LinkToType(String value) {
            this.value = value;
        }
    }

    /**
     * The codes mix letter cases (for example "deposit" and "pointPay"), so any comparison against
     * them must use the exact spelling.
     */
    public enum PayType {
        UNIONPAY("unionpay"), ALIPAY("aliPay"), DEPOSIT("deposit"), WEIXINPAY("weixinPay"), POINTPAY("pointPay"), CRPSYT("crPay");
        public final String value;

        PayType(String value) {
            this.value = value;
        }
    }
}
