/*
 * Event type for the app's event bus. Its only behaviour is passing an int code to LibBaseEvent,
 * and the constants here are the codes callers pick from.
 */
package com.britevel.hrt.event;

import com.britevel.sdk.eventbus.LibBaseEvent;

public class HrtEvent extends LibBaseEvent {

    /**
     * App-level codes run from 2001 to 2016 in steps of one; a new code must stay distinct from
     * these, from the message codes below and from 200013.
     */
    public static final int EVENT_LOGIN_SUCCESSS = 2001;      // 登录成功
    public static final int EVENT_APP_ERROR = 2002;
    public static final int EVENT_ORDER_PAY_SUCC = 2003;
    public static final int EVENT_CITY_CHOICE_COMPLETE = 2004;
    public static final int EVENT_EXIT_APP = 2005;
    public static final int EVENT_GO_BACK_HOME = 2006;
    public static final int EVENT_UPDATA_POINTS = 2007;
    public static final int EVENT_APPLY_REFUND_SUCC = 2008;      // 申请退款成功
    public static final int EVENT_FIRST_SET_PAY_PWD_SUCC = 2009;      // 首次设置支付密码成功
    public static final int EVENT_PERMISSIONS_REQUEST = 2010;
    public static final int EVENT_PRODUCT_CHANGE = 2011;
    public static final int EVENT_SEND_GOOD_BACK_SUCC = 2012;
    public static final int EVENT_EDIT_IDCARD_SUCC = 2013;
    public static final int EVENT_GO_CHANNEL_TAB_CATALOG = 2014;
    public static final int EVENT_COUPON_USE_INSHOP_SUCCESS = 2015;      // 优惠券到店消费成功
    public static final int EVENT_APPLY_REFUND_AGAIN_SUCC = 2016;      // 退款后再次发起退款


    // 消息
    public static final int EVENT_MESSAGE_READ = 12;        // 消息已读取
    /**
     * Message codes 12 and 14 to 19 sit far below the 2001 range, so the two groups cannot
     * collide; 13 is not assigned in this class.
     */
    public static final int EVENT_MESSAGE_UNREAD = 14;        // 消息未读取
    public static final int EVENT_POINT_COUPON_UNREAD = 15;        // 积分或优惠券消息未读取
    public static final int EVENT_COUPON_READ = 16;        // 优惠券消息已读取
    public static final int EVENT_POINT_READ = 17;        // 积分消息已读取
    public static final int EVENT_CLEAR_MESSAGE = 18;        // 清除消息
    public static final int EVENT_CLEAN_LOGISTICS_MESSAGE = 19;        // 清除物流消息

    // Other
    public static final int EVENT_LOGISTICS_MESSAGE_READ = 200013;        // 物流消息已读取

    /**
     * The code is handed to the superclass unchanged, and any int is accepted, including ones not
     * defined above.
     */
    public HrtEvent(int code) {
        super(code);
    }
}
