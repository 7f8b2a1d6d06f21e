/*
 * Performs an action on one order, such as cancelling, deleting or confirming receipt, by turning
 * an action code into a method name. The constructor stores the order id and the action, then
 * builds the token, order id and method parameters, which are sent to the order-detail URL.
 */
package com.britevel.hrt.i.order;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.config.ApiAction;
import com.britevel.hrt.config.AppConfig;
import com.britevel.hrt.request.BaseRequest;

public final class OrderActionRequest extends BaseRequest {
    /**
     * 提醒发货
     */
    private static final String NOTIFY = "NOTIFY";

    /**
     * 删除订单
     */
    private static final String DEL = "DEL";

    /**
     * 取消订单
     */
    private static final String CANCEL = "CANCEL";

    /**
     * 延长收货
     */
    private static final String DELAY = "DELAY";

    /**
     * 确认收货
     */
    private static final String CONFIRM = "CONFIRM";

    /**
     * 检查订单是否有效
     */
    private static final String CHECK = "CHECK";

    private String orderId;//订单ID
    /**
     * Must equal one of the private constants above exactly, since the comparison is
     * case-sensitive. Callers pass the literal string because the constants are not visible
     * outside this class.
     */
    private String action;//订单操作类型

    public OrderActionRequest(String orderId, String action) {
        this.orderId = orderId;
        this.action = action;
        setApiId("xx.xx.xxx");
        prepareParams();
    }

    @Override
    public final String getUrl() {
        return HrtApplication.serverConfig.getCache(ApiAction.ORDER_DETAIL.value);
    }

    @Override
    protected final void prepareParams() {
        addParam("token", AppConfig.loginToken);
        addParam("orderId", orderId);
        // Example: action CANCEL gives cancel.order. A null or unrecognised action matches no
        // branch, so the method parameter is sent as an empty string.
        String methodName = "";
        if (DEL.equals(action)) {
            methodName = "del.order";
        } else if (CANCEL.equals(action)) {
            methodName = "cancel.order";
        } else if (NOTIFY.equals(action)) {
            methodName = "notify.delivery";
        } else if (DELAY.equals(action)) {
            methodName = "delay.confirm";
        } else if (CONFIRM.equals(action)) {
            methodName = "confirm.order";
        } else if (CHECK.equals(action)) {
            methodName = "check.order.valid";
        }
        addParam("method", methodName);
    }
}
