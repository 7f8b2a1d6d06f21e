/*
 * Gives each API address key a second name in the config package: every field is a static final
 * reference to the RequestMethod constant spelled the same way, so ApiAction.CART and
 * RequestMethod.CART are the same object. Comparisons with ==, switch cases and map lookups
 * therefore treat the two names alike. The class only holds constants and cannot be instantiated.
 */
package com.britevel.hrt.config;

import com.britevel.hrt.constants.Enums.RequestMethod;

/**
 * 接口地址键：每项即 Enums.RequestMethod 中的同名常量，value 是启动配置里的键，
 * ServerConfig 以它缓存对应的地址。
 */
public final class ApiAction {
    /**
     * Private so that nothing creates an instance; only the static fields are meant to be used.
     */
    private ApiAction() {
    }

    /**
     * Each alias is resolved when this class initialises; a name missing from RequestMethod makes
     * the line fail to compile, so a new key goes into the enum first.
     */
    public static final RequestMethod ADDRESS_VER = RequestMethod.ADDRESS_VER;
    public static final RequestMethod HOME_PAGE = RequestMethod.HOME_PAGE;
    public static final RequestMethod GOOD_DETAIL = RequestMethod.GOOD_DETAIL;
    public static final RequestMethod CART = RequestMethod.CART;
    public static final RequestMethod GET_GOODS_CATEGORY = RequestMethod.GET_GOODS_CATEGORY;
    public static final RequestMethod ORDER_LIST = RequestMethod.ORDER_LIST;
    public static final RequestMethod ORDER_DETAIL = RequestMethod.ORDER_DETAIL;
    public static final RequestMethod ORDER_PAY = RequestMethod.ORDER_PAY;
    public static final RequestMethod SHOP_DETAIL = RequestMethod.SHOP_DETAIL;
    public static final RequestMethod SHOP_GOODS = RequestMethod.SHOP_GOODS;
    /**
     * These login keys are separate constants, so each one is distinct under == even where the
     * names look related.
     */
    public static final RequestMethod LOGIN_ACTION = RequestMethod.LOGIN_ACTION;
    public static final RequestMethod LOGOUT = RequestMethod.LOGOUT;
    public static final RequestMethod LOGIN_BY_QQ = RequestMethod.LOGIN_BY_QQ;
    public static final RequestMethod LOGIN_BY_WEIBO = RequestMethod.LOGIN_BY_WEIBO;
    public static final RequestMethod LOGIN_GET_VALIDATE_CODE = RequestMethod.LOGIN_GET_VALIDATE_CODE;
    public static final RequestMethod SEND_PHONE_VALIDATE_CODE = RequestMethod.SEND_PHONE_VALIDATE_CODE;
    public static final RequestMethod USER_CENTER = RequestMethod.USER_CENTER;
    public static final RequestMethod USER_REGISTER = RequestMethod.USER_REGISTER;
    public static final RequestMethod GET_SERVER_TIME = RequestMethod.GET_SERVER_TIME;
    public static final RequestMethod GET_SMS_CODE = RequestMethod.GET_SMS_CODE;
    public static final RequestMethod LOGIN_SMS_CODE = RequestMethod.LOGIN_SMS_CODE;
    public static final RequestMethod USER_UPDATE = RequestMethod.USER_UPDATE;
    public static final RequestMethod USER_LOGOUT = RequestMethod.USER_LOGOUT;
    public static final RequestMethod USER_PROFILE = RequestMethod.USER_PROFILE;
    public static final RequestMethod AVATAR_UPLOAD = RequestMethod.AVATAR_UPLOAD;
    public static final RequestMethod GET_POINT_SUMMARY = RequestMethod.GET_POINT_SUMMARY;
    public static final RequestMethod GET_POINT_DETAIL_LIST = RequestMethod.GET_POINT_DETAIL_LIST;
    public static final RequestMethod GET_SEARCH_HOT_KEY = RequestMethod.GET_SEARCH_HOT_KEY;
    public static final RequestMethod GET_SEARCH_GOODS = RequestMethod.GET_SEARCH_GOODS;
    public static final RequestMethod GET_CHANNEL_DATA = RequestMethod.GET_CHANNEL_DATA;
    public static final RequestMethod GET_VIP_INTEREST_LIST = RequestMethod.GET_VIP_INTEREST_LIST;
    /**
     * The pay keys at the end follow the same rule as the rest: one alias per enum constant, with
     * no derived values.
     */
    public static final RequestMethod PAY_CHECK_URL = RequestMethod.PAY_CHECK_URL;
    public static final RequestMethod PAY_SUCC_IMG_URL = RequestMethod.PAY_SUCC_IMG_URL;
    public static final RequestMethod PAY_SUCC_IMG_LINKTO = RequestMethod.PAY_SUCC_IMG_LINKTO;
}
