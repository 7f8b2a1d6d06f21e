package com.britevel.hrt.bean.order;

import com.britevel.sdk.bean.BaseBean;

import java.util.UUID;

/**
 * Payment parameters of an order, handed to the pay web pages (as JSON through the JS bridge)
 * and to the pay fragments (as a Serializable argument): the order and its type, the prepared
 * pay request, total and paid points, and the channel, app version and a fresh transaction uuid.
 */
public class OrderPayBean extends BaseBean {

    private String orderId;
    private String orderType;
    private String payRequest;
    private String totalPoint;
    private String payPoint;
    private UUID transactionUuid;
    private String channelId;
    private String appVersion;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getPayRequest() {
        return payRequest;
    }

    public void setPayRequest(String payRequest) {
        this.payRequest = payRequest;
    }

    public String getTotalPoint() {
        return totalPoint;
    }

    public void setTotalPoint(String totalPoint) {
        this.totalPoint = totalPoint;
    }

    public String getPayPoint() {
        return payPoint;
    }

    public void setPayPoint(String payPoint) {
        this.payPoint = payPoint;
    }

    public UUID getTransactionUuid() {
        return transactionUuid;
    }

    public void setTransactionUuid(UUID transactionUuid) {
        this.transactionUuid = transactionUuid;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
