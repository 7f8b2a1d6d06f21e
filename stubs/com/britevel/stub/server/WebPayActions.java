// Stand-in for the cashier service of the API server (store API at urls.orderDetail / urls.order_pay) and for the
// open-API call that hands web pages the member's open token.
package com.britevel.stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.britevel.stub.server.ApiServer.ApiError;
import com.britevel.stub.server.ApiServer.Call;
import com.britevel.stub.server.ApiServer.Reply;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Cashier actions: what an unpaid order costs (cash, points, coupon), the pay types offered (seed "paymentTypes"),
 * the pay request handed to a pay channel (each one is kept in {@link #payRequests}), the pay result of an order and
 * the points-password check of a partner checkout (kept in {@link #payChecks}). The orders are the seed's live
 * "orders" list that OrderActions also serves, and the pay requests and checks are kept in the seed as the live lists
 * "payRequests" and "payChecks" too, so that the state shows them. Nothing here pays an order: the pay channels
 * answer the app, and an order counts as paid once its status has left WAIT_BUYER_PAY.
 * GetOpenToken hands out one open token per member (web pages read it as a cookie).
 */
final class WebPayActions {

    static final String WAIT_BUYER_PAY = "WAIT_BUYER_PAY";
    /** The order cannot be paid (paid, closed). */
    static final String WRONG_STATE = "E2B00001";
    /** No such order of the member. */
    static final String NO_ORDER = "E2B00002";

    private final ServerState state;
    private final JSONArray orders;
    private final JSONObject paymentTypes;
    /** Every pay request issued, oldest first: payNo, orderId, payType, type, amount, points, postParam. */
    final JSONArray payRequests;
    /** Every partner checkout whose points password was checked. */
    final JSONArray payChecks;
    /** Open token of each member id. */
    final Map<String, String> openTokens = new HashMap<String, String>();

    WebPayActions(ServerState state) {
        this.state = state;
        JSONArray seeded = state.seed.getJSONArray("orders");
        if (seeded == null) {
            seeded = new JSONArray();
            state.seed.put("orders", seeded);
        }
        this.orders = seeded;
        this.payRequests = liveList(state, "payRequests");
        this.payChecks = liveList(state, "payChecks");
        JSONObject types = state.seed.getJSONObject("paymentTypes");
        this.paymentTypes = types == null ? new JSONObject() : types;
    }

    void register(ApiServer server) {
        server.on(this::openToken, "crt.mb.apps.GetOpenToken");
        server.on(this::payConfirm, "pay.confirm");
        server.on(this::paymentTypes, "get.all.payment.type.list.new");
        server.on(this::payRequest, "crt.ec.public.getCommonPayReqParam", "get.common.pay.req.param");
        server.on(this::paymentInfo, "get.payment.info");
        server.on(this::checkPointPwd, "crt.ec.public.getCommonCheckPointPwd", "get.common.check.point.pwd");
    }

    /** The member's open token (the same one until the server restarts). */
    Reply openToken(Call call) {
        JSONObject member = call.member();
        String memberId = member.getString("memberId");
        String token = openTokens.get(memberId);
        if (token == null) {
            token = "OT" + UUID.randomUUID().toString().replace("-", "");
            openTokens.put(memberId, token);
        }
        JSONObject data = new JSONObject(true);
        data.put("openToken", token);
        data.put("mobile", member.getString("mobile"));
        data.put("memberId", memberId);
        return Reply.ok(data);
    }

    /** What the unpaid order poId costs: payable, cash to pay, points to pay, coupon, and the member's points. */
    Reply payConfirm(Call call) {
        JSONObject member = call.member();
        JSONObject order = unpaidOrder(member, call.required("poId"));
        JSONObject data = new JSONObject(true);
        data.put("oPayment", payable(order).toPlainString());
        data.put("payAmount", cash(order).toPlainString());
        data.put("payPoints", String.valueOf(OrderActions.points(order)));
        data.put("couponDiscount", coupon(order).toPlainString());
        data.put("restPoints", member.getIntValue("points"));
        data.put("needsPointsPwd", false);
        data.put("virPayneedPwd", false);
        return Reply.ok(data);
    }

    /** The pay types of the seed: defaultPaymentTypeList and otherPaymentType. */
    Reply paymentTypes(Call call) {
        call.member();
        JSONObject data = new JSONObject(true);
        data.put("defaultPaymentTypeList", paymentTypes.getJSONArray("defaultPaymentTypeList"));
        data.put("otherPaymentType", paymentTypes.getJSONArray("otherPaymentType"));
        return Reply.ok(data);
    }

    /**
     * A pay request for the chosen channel: of the unpaid order orderId, or (type 3) of the partner checkout in
     * requestData. postParam is what the app hands the channel: Alipay's order string, WeChat's PayReq fields, the
     * CR pay page's form data or the points pay parameters.
     */
    Reply payRequest(Call call) {
        JSONObject member = call.member();
        String payType = call.required("payType");
        String orderId = call.param("orderId");
        BigDecimal amount;
        int points;
        String reference;
        if (orderId != null && !orderId.trim().isEmpty()) {
            JSONObject order = unpaidOrder(member, orderId.trim());
            amount = cash(order);
            points = OrderActions.points(order);
            reference = order.getString("orderId");
        } else {
            JSONObject check = call.params.getJSONObject("requestData");
            if (check == null || empty(check.getString("outPayNo")) || empty(check.getString("sign"))) {
                throw new ApiError(ApiServer.BAD_PARAM, "缺少参数: orderId");
            }
            amount = money(check.getString("paidFee"));
            points = (int) money(check.getString("paidPoint")).doubleValue();
            reference = check.getString("outPayNo");
        }
        String payNo = "P" + System.currentTimeMillis() + payRequests.size();
        String postParam;
        if ("aliPay".equals(payType)) {
            postParam = "out_trade_no=" + payNo + "&subject=" + reference + "&total_amount=" + amount.toPlainString();
        } else if ("weixinPay".equals(payType)) {
            JSONObject req = new JSONObject(true);
            req.put("appId", "stub-wx-app");
            req.put("partnerId", "stub-partner");
            req.put("prepayId", payNo);
            req.put("nonceStr", UUID.randomUUID().toString().replace("-", ""));
            req.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            req.put("packageValue", "Sign=WXPay");
            req.put("sign", "");
            postParam = req.toJSONString();
        } else if ("crPay".equals(payType)) {
            postParam = "payNo=" + payNo + "&orderId=" + reference + "&amount=" + amount.toPlainString();
        } else if ("pointPay".equals(payType)) {
            postParam = "payNo=" + payNo + "&orderId=" + reference + "&points=" + points;
        } else {
            throw new ApiError(ApiServer.BAD_PARAM, "不支持的支付方式: " + payType);
        }
        JSONObject record = new JSONObject(true);
        record.put("payNo", payNo);
        record.put("orderId", reference);
        record.put("memberId", member.getString("memberId"));
        record.put("payType", payType);
        record.put("type", call.param("type"));
        record.put("amount", amount.toPlainString());
        record.put("points", points);
        record.put("postParam", postParam);
        payRequests.add(record);
        JSONObject data = new JSONObject(true);
        data.put("postParam", postParam);
        return Reply.ok(data);
    }

    /** The pay result of the order: its amounts once it is paid; no data while it still waits for payment. */
    Reply paymentInfo(Call call) {
        JSONObject member = call.member();
        JSONObject order = order(member, call.required("orderId"));
        if (WAIT_BUYER_PAY.equals(order.getString("status"))) {
            return Reply.ok(null);
        }
        JSONObject data = new JSONObject(true);
        data.put("oPayment", payable(order).toPlainString());
        data.put("payAmount", cash(order).toPlainString());
        data.put("payPoints", String.valueOf(OrderActions.points(order)));
        data.put("couponDiscount", coupon(order).toPlainString());
        return Reply.ok(data);
    }

    /** Records the partner checkout (requestData) whose points password the pay page checked; it must be signed. */
    Reply checkPointPwd(Call call) {
        JSONObject member = call.member();
        JSONObject check = call.params.getJSONObject("requestData");
        if (check == null || empty(check.getString("sign"))) {
            throw new ApiError(ApiServer.BAD_PARAM, "签名数据不能为空");
        }
        JSONObject record = JSON.parseObject(check.toJSONString());
        record.put("memberId", member.getString("memberId"));
        payChecks.add(record);
        return Reply.ok(new JSONObject());
    }

    private static JSONArray liveList(ServerState state, String key) {
        JSONArray list = state.seed.getJSONArray(key);
        if (list == null) {
            list = new JSONArray();
            state.seed.put(key, list);
        }
        return list;
    }

    // ------------------------------------------------------------------ orders

    private JSONObject order(JSONObject member, String orderId) {
        for (Object o : orders) {
            JSONObject order = (JSONObject) o;
            if (order.getString("orderId").equals(orderId) && member.getString("memberId").equals(order.getString("memberId"))) {
                return order;
            }
        }
        throw new ApiError(NO_ORDER, "订单不存在");
    }

    private JSONObject unpaidOrder(JSONObject member, String orderId) {
        JSONObject order = order(member, orderId);
        if (!WAIT_BUYER_PAY.equals(order.getString("status"))) {
            throw new ApiError(WRONG_STATE, "订单已支付或已关闭");
        }
        return order;
    }

    /** Cash price of the goods bought with money, plus freight. */
    private static BigDecimal payable(JSONObject order) {
        BigDecimal total = money(order.getString("freight"));
        for (Object o : order.getJSONArray("items")) {
            JSONObject item = (JSONObject) o;
            if (item.getIntValue("purchaseType") == 0) {
                total = total.add(money(item.getString("salePrice")).multiply(new BigDecimal(item.getIntValue("num"))));
            }
        }
        return total.setScale(2, RoundingMode.HALF_UP);
    }

    private static BigDecimal coupon(JSONObject order) {
        return money(order.getString("couponDiscount")).setScale(2, RoundingMode.HALF_UP);
    }

    /** Cash to pay: payable less the coupon, never below zero. */
    private static BigDecimal cash(JSONObject order) {
        BigDecimal cash = payable(order).subtract(coupon(order));
        return cash.signum() < 0 ? BigDecimal.ZERO.setScale(2) : cash;
    }

    private static BigDecimal money(String text) {
        try {
            return empty(text) ? BigDecimal.ZERO : new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static boolean empty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
