// Stand-in for the order service of the API server (store API at urls.orderDetail): the member's orders paged by
// status, purchase records by month, order detail, the order actions and the delivery trace.
package com.britevel.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.britevel.stub.server.ApiServer.ApiError;
import com.britevel.stub.server.ApiServer.Call;
import com.britevel.stub.server.ApiServer.Reply;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Order actions, told apart by REQUEST_DATA.method. The orders are the seed's "orders" array (kept as the live
 * list, so other stand-in actions can read the same orders); each belongs to one member and holds its status,
 * goods items, receiver, prices and logistics trace. Refunds and after-sale live in {@link RefundActions}.
 */
final class OrderActions {

    /** The order is not in a state that allows the action (e.g. cancelling a shipped order). */
    static final String WRONG_STATE = "E2B00001";
    /** No such order of the member. */
    static final String NO_ORDER = "E2B00002";

    static final String WAIT_BUYER_PAY = "WAIT_BUYER_PAY";
    static final String WAIT_SELLER_SEND_GOODS = "WAIT_SELLER_SEND_GOODS";
    static final String WAIT_BUYER_CONFIRM_GOODS = "WAIT_BUYER_CONFIRM_GOODS";
    static final String TRADE_FINISHED = "TRADE_FINISHED";
    static final String TRADE_CLOSED = "TRADE_CLOSED";

    /** Days after a finished trade in which after-sale may be applied for. */
    static final int AFTER_SALE_DAYS = 7;
    /** Days one "delay confirm" adds to the automatic receipt date. */
    static final int DELAY_DAYS = 3;

    private final ServerState state;
    /** The seed's orders, changed in place by the actions. */
    final JSONArray orders;

    OrderActions(ServerState state) {
        this.state = state;
        JSONArray seeded = state.seed.getJSONArray("orders");
        if (seeded == null) {
            seeded = new JSONArray();
            state.seed.put("orders", seeded);
        }
        this.orders = seeded;
    }

    void register(ApiServer server) {
        server.on(this::orderList, "get.order.list");
        server.on(this::monthBills, "get.paging.list");
        server.on(this::orderDetail, "get.order.detail.data");
        server.on(this::deleteOrder, "del.order");
        server.on(this::cancelOrder, "cancel.order");
        server.on(this::notifyDelivery, "notify.delivery");
        server.on(this::delayConfirm, "delay.confirm");
        server.on(this::confirmOrder, "confirm.order");
        server.on(this::checkOrderValid, "check.order.valid");
        server.on(this::logistics, "get.order.logistics");
        new RefundActions(state, this).register(server);
    }

    // ------------------------------------------------------------------ lists

    /** One page (1-based) of the member's orders, newest first, of one status or of all when oStatus is empty. */
    Reply orderList(Call call) {
        JSONObject member = call.member();
        String status = call.param("oStatus");
        int page = Math.max(1, intParam(call, "page", 1));
        int size = Math.max(1, intParam(call, "pageSize", 20));
        List<JSONObject> mine = new ArrayList<JSONObject>();
        for (JSONObject order : ordersOf(member)) {
            if (status == null || status.isEmpty() || status.equals(order.getString("status"))) {
                mine.add(order);
            }
        }
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
            list.add(listEntry(mine.get(i)));
        }
        JSONObject data = new JSONObject(true);
        data.put("orderList", list);
        return new Reply(ApiServer.SUCCESS, "操作成功", data);
    }

    /** Purchase records: one page (0-based) of the member's orders, newest first, grouped by month. */
    Reply monthBills(Call call) {
        JSONObject member = call.member();
        int page = Math.max(0, intParam(call, "page", 0));
        int size = Math.max(1, intParam(call, "pageSize", 20));
        List<JSONObject> mine = ordersOf(member);
        Map<String, JSONArray> months = new LinkedHashMap<String, JSONArray>();
        for (int i = page * size; i < Math.min(mine.size(), (page + 1) * size); i++) {
            JSONObject order = mine.get(i);
            String created = order.getString("createTime");
            String month = created.substring(0, 4) + "年" + created.substring(5, 7) + "月";
            JSONArray inMonth = months.get(month);
            if (inMonth == null) {
                inMonth = new JSONArray();
                months.put(month, inMonth);
            }
            JSONObject bill = new JSONObject(true);
            bill.put("orderId", order.getString("orderId"));
            bill.put("shopName", order.getString("shopName"));
            bill.put("orderDate", created.substring(5, 16));
            bill.put("orderAmount", payAmount(order).toPlainString());
            bill.put("orderPoints", String.valueOf(points(order)));
            bill.put("orderStatus", WAIT_BUYER_PAY.equals(order.getString("status")) ? "未支付" : statusText(order));
            inMonth.add(bill);
        }
        JSONArray billList = new JSONArray();
        for (Map.Entry<String, JSONArray> e : months.entrySet()) {
            JSONObject month = new JSONObject(true);
            month.put("month", e.getKey());
            month.put("bOOrderList", e.getValue());
            billList.add(month);
        }
        JSONObject data = new JSONObject(true);
        data.put("billList", billList);
        return new Reply(ApiServer.SUCCESS, billList.isEmpty() && page > 0 ? "没有更多的订单了" : "操作成功", data);
    }

    /** The order with its goods, prices, receiver, shop and logistics. */
    Reply orderDetail(Call call) {
        JSONObject order = order(call, "orderId");
        JSONObject data = new JSONObject(true);
        data.put("orderId", order.getString("orderId"));
        data.put("status", order.getString("status"));
        data.put("statusName", statusText(order));
        data.put("isVirtual", order.getIntValue("isVirtual"));
        data.put("createTime", order.getString("createTime"));
        data.put("paymentType", order.getString("paymentType"));
        data.put("buyerComments", order.getString("buyerComments"));
        data.put("invoice", order.getString("invoice"));
        if (WAIT_BUYER_CONFIRM_GOODS.equals(order.getString("status"))) {
            data.put("leftReceivingTip", "将于" + order.getString("autoConfirmTime") + "自动确认收货");
        }
        data.put("refundPlatPhone", RefundActions.PLATFORM_PHONE);
        data.put("selfDeliverySn", order.getString("selfDeliverySn"));
        data.put("selfDeliveryExpireMsg", order.getString("selfDeliveryExpireMsg"));
        JSONObject shop = new JSONObject(true);
        shop.put("shopId", order.getString("shopId"));
        shop.put("shopName", order.getString("shopName"));
        data.put("shop", shop);
        JSONArray goods = new JSONArray();
        for (Object o : order.getJSONArray("items")) {
            goods.add(goodsInfo(order, (JSONObject) o));
        }
        data.put("goodsData", goods);
        JSONObject price = new JSONObject(true);
        price.put("goodsTotalAmount", goodsAmount(order).toPlainString());
        price.put("goodsTotalPoints", points(order));
        price.put("costFreight", money(order.getString("freight")).toPlainString());
        price.put("shopDiscount", "0.00");
        price.put("platFormDiscount", "0.00");
        price.put("deductionPoints", 0);
        price.put("payAmount", payAmount(order).toPlainString());
        price.put("payPoints", points(order));
        data.put("price", price);
        data.put("receiver", order.getJSONObject("receiver"));
        JSONObject logistics = order.getJSONObject("logistics");
        if (logistics != null && shipped(order)) {
            JSONObject l = new JSONObject(true);
            l.put("comName", logistics.getString("comName"));
            l.put("comCode", logistics.getString("comCode"));
            l.put("expNo", logistics.getString("expNo"));
            data.put("logistics", l);
        }
        return Reply.ok(data);
    }

    // ------------------------------------------------------------------ actions

    /** Deletes a finished or closed order from the member's list. */
    Reply deleteOrder(Call call) {
        JSONObject order = order(call, "orderId");
        requireStatus(order, "只能删除已完成或已关闭的订单", TRADE_FINISHED, TRADE_CLOSED);
        order.put("deleted", true);
        return done("订单已删除");
    }

    /** Cancels an unpaid order: it is closed. */
    Reply cancelOrder(Call call) {
        JSONObject order = order(call, "orderId");
        requireStatus(order, "只能取消待付款的订单", WAIT_BUYER_PAY);
        order.put("status", TRADE_CLOSED);
        order.put("closeTime", now());
        return done("订单已取消");
    }

    /** Reminds the shop to ship; once per order. */
    Reply notifyDelivery(Call call) {
        JSONObject order = order(call, "orderId");
        requireStatus(order, "订单不是待发货状态", WAIT_SELLER_SEND_GOODS);
        if ("1".equals(order.getString("isShowNotify"))) {
            throw new ApiError(WRONG_STATE, "已提醒过商家发货");
        }
        order.put("isShowNotify", "1");
        order.put("notifyTime", now());
        return done("已提醒发货");
    }

    /** Moves the automatic receipt date on by DELAY_DAYS; once per order. */
    Reply delayConfirm(Call call) {
        JSONObject order = order(call, "orderId");
        requireStatus(order, "订单不是待收货状态", WAIT_BUYER_CONFIRM_GOODS);
        if ("1".equals(order.getString("isShowDelay"))) {
            throw new ApiError(WRONG_STATE, "每个订单只能延长一次收货时间");
        }
        order.put("isShowDelay", "1");
        order.put("autoConfirmTime", format(addDays(parse(order.getString("autoConfirmTime")), DELAY_DAYS)));
        return done("已延长收货时间" + DELAY_DAYS + "天，将于" + order.getString("autoConfirmTime") + "自动确认收货");
    }

    /** Confirms receipt: the trade is finished and the after-sale window starts. */
    Reply confirmOrder(Call call) {
        JSONObject order = order(call, "orderId");
        requireStatus(order, "订单不是待收货状态", WAIT_BUYER_CONFIRM_GOODS);
        Date finished = new Date();
        order.put("status", TRADE_FINISHED);
        order.put("finishTime", format(finished));
        order.put("afterSaleEnd", format(addDays(finished, AFTER_SALE_DAYS)));
        return done("已确认收货");
    }

    /** Before paying: "1" when the order can still be paid, "0" when it cannot (closed, paid or gone). */
    Reply checkOrderValid(Call call) {
        JSONObject member = call.member();
        JSONObject order = find(member, call.param("orderId"));
        return done(order != null && WAIT_BUYER_PAY.equals(order.getString("status")) ? "1" : "0");
    }

    /** The delivery trace, newest first, as the JSON text GetLogisticsTraceResponse parses. */
    Reply logistics(Call call) {
        JSONObject order = order(call, "oId");
        JSONObject logistics = order.getJSONObject("logistics");
        if (logistics == null || !shipped(order)) {
            throw new ApiError(NO_ORDER, "暂无物流信息");
        }
        JSONArray traces = logistics.getJSONArray("traces");
        List<JSONObject> sorted = new ArrayList<JSONObject>();
        for (Object o : traces) {
            sorted.add((JSONObject) o);
        }
        Collections.sort(sorted, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return b.getString("AcceptTime").compareTo(a.getString("AcceptTime"));
            }
        });
        String stateText = TRADE_FINISHED.equals(order.getString("status")) ? "已签收" : "运输中";
        JSONArray list = new JSONArray();
        for (JSONObject t : sorted) {
            JSONObject item = new JSONObject(true);
            item.put("Traces", t.getString("Traces"));
            item.put("AcceptTime", t.getString("AcceptTime"));
            item.put("State", stateText);
            item.put("LogisticName", logistics.getString("comName"));
            item.put("LogisticCode", logistics.getString("expNo"));
            item.put("Phone", logistics.getString("phone"));
            list.add(item);
        }
        return Reply.ok(list.toJSONString());
    }

    // ------------------------------------------------------------------ shared with RefundActions

    /** The member's orders that are not deleted, newest first. */
    List<JSONObject> ordersOf(JSONObject member) {
        List<JSONObject> mine = new ArrayList<JSONObject>();
        for (int i = 0; i < orders.size(); i++) {
            JSONObject order = orders.getJSONObject(i);
            if (member.getString("memberId").equals(order.getString("memberId")) && !order.getBooleanValue("deleted")) {
                mine.add(order);
            }
        }
        Collections.sort(mine, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return b.getString("createTime").compareTo(a.getString("createTime"));
            }
        });
        return mine;
    }

    /** The member's (not deleted) order with the id, or null. */
    JSONObject find(JSONObject member, String orderId) {
        for (JSONObject order : ordersOf(member)) {
            if (order.getString("orderId").equals(orderId)) {
                return order;
            }
        }
        return null;
    }

    /** The item of the order with the order item id, or null. */
    static JSONObject item(JSONObject order, String oiId) {
        for (Object o : order.getJSONArray("items")) {
            if (((JSONObject) o).getString("oiId").equals(oiId)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** "1" when the item has an after-sale record, "2" when the after-sale window of the order has passed, else "0". */
    static String afterSaleState(JSONObject order, JSONObject item) {
        String refundNo = item.getString("orderRefundNo");
        if (refundNo != null && !refundNo.isEmpty()) {
            return "1";
        }
        String end = order.getString("afterSaleEnd");
        if (TRADE_FINISHED.equals(order.getString("status")) && end != null && end.compareTo(now()) < 0) {
            return "2";
        }
        return "0";
    }

    static String statusText(JSONObject order) {
        String status = order.getString("status");
        if (WAIT_BUYER_PAY.equals(status)) {
            return "待付款";
        } else if (WAIT_SELLER_SEND_GOODS.equals(status)) {
            return "待发货";
        } else if (WAIT_BUYER_CONFIRM_GOODS.equals(status)) {
            return "待收货";
        } else if ("WAIT_BUYER_TAKE_DELIVERY".equals(status)) {
            return "待自提";
        } else if (TRADE_FINISHED.equals(status)) {
            return "交易成功";
        } else if (TRADE_CLOSED.equals(status)) {
            return "交易关闭";
        }
        return status;
    }

    static BigDecimal money(String text) {
        return new BigDecimal(text == null || text.isEmpty() ? "0" : text).setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    static String now() {
        return format(new Date());
    }

    static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
    }

    // ------------------------------------------------------------------ helpers

    private JSONObject order(Call call, String key) {
        JSONObject member = call.member();
        JSONObject order = find(member, call.required(key));
        if (order == null) {
            throw new ApiError(NO_ORDER, "订单不存在");
        }
        return order;
    }

    private static void requireStatus(JSONObject order, String desc, String... allowed) {
        for (String status : allowed) {
            if (status.equals(order.getString("status"))) {
                return;
            }
        }
        throw new ApiError(WRONG_STATE, desc);
    }

    private static Reply done(String returnMsg) {
        JSONObject data = new JSONObject(true);
        data.put("returnMsg", returnMsg);
        return new Reply(ApiServer.SUCCESS, "操作成功", data);
    }

    private static boolean shipped(JSONObject order) {
        String status = order.getString("status");
        return WAIT_BUYER_CONFIRM_GOODS.equals(status) || TRADE_FINISHED.equals(status);
    }

    private static int intParam(Call call, String key, int fallback) {
        try {
            return Integer.parseInt(call.param(key).trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** One row of the order centre list (OrderCenterBean). */
    private static JSONObject listEntry(JSONObject order) {
        JSONObject entry = new JSONObject(true);
        entry.put("oId", order.getString("orderId"));
        entry.put("oStatus", order.getString("status"));
        entry.put("oStatusText", statusText(order));
        entry.put("shopId", order.getString("shopId"));
        entry.put("shopName", order.getString("shopName"));
        entry.put("isShowNotify", order.containsKey("isShowNotify") ? order.getString("isShowNotify") : "0");
        entry.put("isShowDelay", order.containsKey("isShowDelay") ? order.getString("isShowDelay") : "0");
        int count = 0;
        JSONArray items = new JSONArray();
        for (Object o : order.getJSONArray("items")) {
            JSONObject item = (JSONObject) o;
            count += item.getIntValue("num");
            JSONObject row = new JSONObject(true);
            row.put("gSn", item.getString("gId"));
            row.put("pdtSn", item.getString("pdtId"));
            row.put("oiGname", item.getString("gName"));
            row.put("oiSpecName", item.getString("specName"));
            row.put("oiNums", item.getString("num"));
            row.put("oiPrice", money(item.getString("salePrice")).toPlainString());
            row.put("pdtSalePrice", money(item.getString("salePrice")).toPlainString());
            row.put("oiPointConsume", String.valueOf(item.getIntValue("point")));
            row.put("oiGpPicture", item.getString("gPic"));
            row.put("purchaseType", item.getIntValue("purchaseType"));
            row.put("multiple", 0);
            items.add(row);
        }
        entry.put("oNums", String.valueOf(count));
        entry.put("oTotalPrice", payAmount(order).toPlainString());
        entry.put("oPointConsume", String.valueOf(points(order)));
        entry.put("orderItemList", items);
        return entry;
    }

    /** One goods row of the order detail (GoodsInfo). */
    private static JSONObject goodsInfo(JSONObject order, JSONObject item) {
        JSONObject goods = new JSONObject(true);
        goods.put("oiId", item.getString("oiId"));
        goods.put("gId", item.getString("gId"));
        goods.put("pdtId", item.getString("pdtId"));
        goods.put("gName", item.getString("gName"));
        goods.put("specName", item.getString("specName"));
        goods.put("gPic", item.getString("gPic"));
        goods.put("salePrice", money(item.getString("salePrice")).toPlainString());
        // the amount paid for the row, the most that can be refunded for it
        goods.put("tradePrice", money(item.getString("salePrice")).multiply(new BigDecimal(item.getIntValue("num"))).toPlainString());
        goods.put("num", item.getIntValue("num"));
        goods.put("point", item.getIntValue("point"));
        goods.put("purchaseType", item.getIntValue("purchaseType"));
        goods.put("multiple", 0);
        goods.put("isSelfDelivery", order.getIntValue("isSelfDelivery"));
        goods.put("isSelfDeliveryExpire", order.getIntValue("isSelfDeliveryExpire"));
        goods.put("selfDeliveryName", order.getString("selfDeliveryName"));
        goods.put("selfDeliveryAddress", order.getString("selfDeliveryAddress"));
        goods.put("selfDeliveryMobile", order.getString("selfDeliveryMobile"));
        goods.put("selfDeliveryTimes", order.getString("selfDeliveryTimes"));
        goods.put("selfDeliverySn", order.getString("selfDeliverySn"));
        goods.put("afterDate", String.valueOf(AFTER_SALE_DAYS));
        goods.put("refundPlatPhone", RefundActions.PLATFORM_PHONE);
        goods.put("isExpireAfterDeadline", afterSaleState(order, item));
        goods.put("orderRefundNo", item.getString("orderRefundNo"));
        return goods;
    }

    /** Cash total of the goods bought with money. */
    private static BigDecimal goodsAmount(JSONObject order) {
        BigDecimal total = money("0");
        for (Object o : order.getJSONArray("items")) {
            JSONObject item = (JSONObject) o;
            if (item.getIntValue("purchaseType") == 0) {
                total = total.add(money(item.getString("salePrice")).multiply(new BigDecimal(item.getIntValue("num"))));
            }
        }
        return total;
    }

    private static BigDecimal payAmount(JSONObject order) {
        return goodsAmount(order).add(money(order.getString("freight")));
    }

    /** Points total of the goods bought with points (the web pay actions use it too). */
    static int points(JSONObject order) {
        int total = 0;
        for (Object o : order.getJSONArray("items")) {
            JSONObject item = (JSONObject) o;
            if (item.getIntValue("purchaseType") == 1) {
                total += item.getIntValue("point") * item.getIntValue("num");
            }
        }
        return total;
    }

    private static Date parse(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(text);
        } catch (ParseException | RuntimeException e) {
            return new Date();
        }
    }

    private static Date addDays(Date date, int days) {
        return new Date(date.getTime() + days * 24L * 3600L * 1000L);
    }
}
