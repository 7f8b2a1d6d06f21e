package com.britevel.hrt.activity.order;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.britevel.stub.server.ServerState;

/**
 * Orders of a member of their own for the payment tests, put into the stand-in's order list (each test gets new
 * ones, so tests do not see each other's payments).
 */
final class PayTestOrders {

    static final String MOBILE = "13900000077";
    private static int next = 1;

    private PayTestOrders() {
    }

    /** The member of these orders (added to the stand-in the first time). */
    static String memberId(ServerState state) {
        synchronized (state) {
            JSONObject member = state.memberByMobile(MOBILE);
            if (member == null) {
                member = state.addMember(MOBILE);
                member.put("points", 800);
            }
            return member.getString("memberId");
        }
    }

    /** A new unpaid order: one cash item of the price (none when null) and one points item (none when 0). */
    static String unpaid(ServerState state, String price, int points, String coupon) {
        String memberId = memberId(state);
        synchronized (state) {
            JSONObject order = new JSONObject(true);
            String orderId = "9" + System.currentTimeMillis() % 100000000 + (next++);
            order.put("orderId", orderId);
            order.put("memberId", memberId);
            order.put("shopId", "1");
            order.put("shopName", "Central Store");
            order.put("status", "WAIT_BUYER_PAY");
            order.put("createTime", "2024-03-21 10:00:00");
            order.put("paymentType", "在线支付");
            order.put("freight", "0.00");
            if (coupon != null) {
                order.put("couponDiscount", coupon);
            }
            JSONObject receiver = new JSONObject(true);
            receiver.put("name", "Payer");
            receiver.put("mobile", MOBILE);
            receiver.put("address", "Shenzhen 2 Test Road");
            order.put("receiver", receiver);
            JSONArray items = new JSONArray();
            if (price != null) {
                items.add(item(orderId + "1", price, 0, 0));
            }
            if (points > 0) {
                items.add(item(orderId + "2", "0", points, 1));
            }
            order.put("items", items);
            state.seed.getJSONArray("orders").add(order);
            return orderId;
        }
    }

    private static JSONObject item(String oiId, String price, int points, int purchaseType) {
        JSONObject item = new JSONObject(true);
        item.put("oiId", oiId);
        item.put("gId", "1001");
        item.put("pdtId", "P1001");
        item.put("gName", "Rice 5kg");
        item.put("specName", "5kg");
        item.put("gPic", "");
        item.put("salePrice", price);
        item.put("num", 1);
        item.put("point", points);
        item.put("purchaseType", purchaseType);
        return item;
    }

    static JSONObject order(ServerState state, String orderId) {
        synchronized (state) {
            for (Object o : state.seed.getJSONArray("orders")) {
                if (orderId.equals(((JSONObject) o).getString("orderId"))) {
                    return (JSONObject) o;
                }
            }
            return null;
        }
    }

    /** The order was paid (what the pay server does once a channel has paid). */
    static void markPaid(ServerState state, String orderId) {
        synchronized (state) {
            order(state, orderId).put("status", "WAIT_SELLER_SEND_GOODS");
        }
    }

    /** The pay requests the stand-in issued for the order, oldest first. */
    static JSONArray payRequests(ServerState state, String orderId) {
        JSONArray mine = new JSONArray();
        synchronized (state) {
            JSONArray all = state.seed.getJSONArray("payRequests");
            if (all != null) {
                for (Object o : all) {
                    if (orderId.equals(((JSONObject) o).getString("orderId"))) {
                        mine.add(o);
                    }
                }
            }
        }
        return mine;
    }
}
