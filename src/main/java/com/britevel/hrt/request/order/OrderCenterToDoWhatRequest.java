/*
 * Performs one order action from the order center: delete, cancel, remind delivery, extend receipt
 * or confirm receipt, or a validity check. The caller passes a short action code, and buildParams
 * translates it into the service method name. That name is sent with the token, user id and order
 * id to the order-detail address.
 */
package com.britevel.hrt.request.order;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.constants.Enums;
import com.britevel.hrt.constants.HrtConstants;
import com.britevel.hrt.request.HrtBaseRequest;

/**
 * 订单中心能干什么的请求
 *
 */
public class OrderCenterToDoWhatRequest extends HrtBaseRequest {

    private String oId;//订单ID
    private String toDoWhat;//能干什么
    /**
     * Method names sent to the service; each one matches one action code handled in buildParams.
     */
    private static final String DELETE_ORDER = "del.order";//删除
    private static final String CANCEL_ORDER = "cancel.order";//取消
    private static final String NOTIFY_ORDER = "notify.delivery";//提醒
    private static final String DELAY_ORDER = "delay.confirm";//延长收货
    private static final String CONFIRM_ORDER = "confirm.order";//确认收货
    private static final String CHECK_ORDER = "check.order.valid";//去检查

    public OrderCenterToDoWhatRequest(String oId, String toDoWhat) {
        this.oId = oId;
        this.toDoWhat = toDoWhat;
        setApiId("xx.xx.xxx");
        buildParams();
    }

    @Override
    public String fetchUrl() {
        return HrtApplication.mConfigCaches.get(Enums.RequestMethod.ORDER_DETAIL.value);
    }

    @Override
    protected void buildParams() {
        addParam("token", HrtConstants.HRT_TOKEN); //token
        addParam("mId", HrtConstants.HRT_USERID);
        addParam("orderId", oId);
        String method = "";
        if ("DEL".equals(toDoWhat)) {
            method = DELETE_ORDER;
        } else if ("CANCEL".equals(toDoWhat)) {
            method = CANCEL_ORDER;
        } else if ("NOTIFY".equals(toDoWhat)) {
            method = NOTIFY_ORDER;
        } else if ("DELAY".equals(toDoWhat)) {
            method = DELAY_ORDER;
        } else if ("CONFIRM".equals(toDoWhat)) {
            method = CONFIRM_ORDER;
        } else if ("CHECK".equals(toDoWhat)) {
            method = CHECK_ORDER;
        }
        addParam("method", method);
    }
}
