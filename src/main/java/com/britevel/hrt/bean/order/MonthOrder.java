package com.britevel.hrt.bean.order;

import com.britevel.sdk.bean.BaseBean;

import java.util.List;

/**
 * The member's orders of one month, as the bill list returns them: the month label and its
 * orders (bOOrderList, null until set; pages of the same month are appended to it).
 */
public class MonthOrder extends BaseBean {

    private String month;
    private List<Order> bOOrderList;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public List<Order> getbOOrderList() {
        return bOOrderList;
    }

    public void setbOOrderList(List<Order> bOOrderList) {
        this.bOOrderList = bOOrderList;
    }

    /**
     * One order of the month: shop, date, amount (yuan) and points as text ("0" when none), and a
     * status text (contains "未支付" while unpaid).
     */
    public static class Order extends BaseBean {

        private String orderId;
        private String shopName;
        private String orderDate;
        private String orderAmount;
        private String orderPoints;
        private String orderStatus;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getOrderDate() {
            return orderDate;
        }

        public void setOrderDate(String orderDate) {
            this.orderDate = orderDate;
        }

        public String getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(String orderAmount) {
            this.orderAmount = orderAmount;
        }

        public String getOrderPoints() {
            return orderPoints;
        }

        public void setOrderPoints(String orderPoints) {
            this.orderPoints = orderPoints;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }
    }
}
