// Stand-in for the after-sale service of the API server (store API at urls.orderDetail, image upload at
// storeUrl/Tools/Ueditor/): refund reasons, applying for a refund or return, the refund list, detail and log,
// the return shipment and the evidence images.
package com.britevel.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.britevel.stub.server.ApiServer.ApiError;
import com.britevel.stub.server.ApiServer.Call;
import com.britevel.stub.server.ApiServer.Reply;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Refund actions, told apart by REQUEST_DATA.method (the upload by its URL). Refunds are the seed's "refunds"
 * array, each tied to one order item of the member; applying marks the item ("orderRefundNo"), every step is
 * written to the refund's log, and uploaded evidence images are kept by file id.
 */
final class RefundActions {

    /** The platform's after-sale hotline. */
    static final String PLATFORM_PHONE = "400-800-0000";

    /** A refund that does not fit the order (wrong item, amount over the paid amount, a refund already open...). */
    static final String REFUND_REFUSED = "E2B00101";
    /** No such refund of the member. */
    static final String NO_REFUND = "E2B00102";

    static final String WAIT_REFUND_AGREE = "WAIT_REFUND_AGREE";
    static final String WAIT_RETURN_AGREE = "WAIT_RETURN_AGREE";
    static final String WAIT_BUYER_RETURNED_GOODS = "WAIT_BUYER_RETURNED_GOODS";
    static final String WAIT_SELLER_CONFIRM_GOODS = "WAIT_SELLER_CONFIRM_GOODS";
    static final String REFUND_CLOSED = "REFUND_CLOSED";
    static final String RETURN_CLOSED = "RETURN_CLOSED";

    /** Remark length the apply screen allows. */
    static final int MAX_MEMO = 100;
    /** Evidence photos per refund. */
    static final int MAX_EVIDENCE = 3;

    private final ServerState state;
    private final OrderActions orders;
    /** The seed's refunds, changed in place. */
    final JSONArray refunds;
    /** Uploaded evidence images by file id: file name, member, size of the upload, time (the seed's "refundImages"). */
    final JSONObject images;
    private int nextRefund = 1;
    private int nextImage = 1;

    RefundActions(ServerState state, OrderActions orders) {
        this.state = state;
        this.orders = orders;
        JSONArray seeded = state.seed.getJSONArray("refunds");
        if (seeded == null) {
            seeded = new JSONArray();
            state.seed.put("refunds", seeded);
        }
        this.refunds = seeded;
        JSONObject kept = state.seed.getJSONObject("refundImages");
        if (kept == null) {
            kept = new JSONObject(true);
            state.seed.put("refundImages", kept);
        }
        this.images = kept;
        nextRefund = seeded.size() + 1;
    }

    void register(ApiServer server) {
        server.on(this::reasons, "get.refund.reason");
        server.on(this::apply, "add.order.refund");
        server.on(this::refundList, "get.user.or.refund.info.list");
        server.on(this::refundDetail, "get.or.refund.info");
        server.on(this::refundLog, "get.or.refund.log.list");
        server.on(this::sendBack, "do.save.logic.info");
        // the upload URL ends with "/Tools/Ueditor/", so its last path segment is empty
        server.on(this::uploadImage, "");
    }

    /** Reasons for the goods-received choice (isReceive "1" received, else not) and refund type. */
    Reply reasons(Call call) {
        call.member();
        boolean received = "1".equals(call.param("isReceive"));
        String[] names = received
                ? new String[]{"商品质量问题", "商品与描述不符", "收到商品破损", "少件/漏发", "其他"}
                : new String[]{"不想要了", "拍错/多拍", "商家未按时发货", "其他"};
        JSONArray list = new JSONArray();
        for (int i = 0; i < names.length; i++) {
            JSONObject reason = new JSONObject(true);
            reason.put("ortId", (received ? 100 : 200) + i + 1);
            reason.put("ortName", names[i]);
            reason.put("isReceiveGoods", received ? "YES" : "NO");
            reason.put("orRefundType", "ALL");
            list.add(reason);
        }
        JSONObject data = new JSONObject(true);
        data.put("reasonList", list);
        return Reply.ok(data);
    }

    /**
     * Applies for a refund (orRefundType "1") or return (2) of one paid order item; with orId a closed refund of
     * the same item is applied for again.
     */
    Reply apply(Call call) {
        JSONObject member = call.member();
        JSONObject order = orders.find(member, call.required("orderId"));
        if (order == null) {
            throw new ApiError(OrderActions.NO_ORDER, "订单不存在");
        }
        String status = order.getString("status");
        if (OrderActions.WAIT_BUYER_PAY.equals(status) || OrderActions.TRADE_CLOSED.equals(status)) {
            throw new ApiError(REFUND_REFUSED, "该订单不能申请售后");
        }
        JSONObject item = OrderActions.item(order, call.required("oiId"));
        if (item == null || !item.getString("gId").equals(call.param("gId"))) {
            throw new ApiError(REFUND_REFUSED, "订单中没有该商品");
        }
        String type = call.required("orRefundType");
        if (!"1".equals(type) && !"2".equals(type)) {
            throw new ApiError(ApiServer.BAD_PARAM, "售后类型不正确");
        }
        String reason = call.required("orReason");
        String memo = call.param("orBuyerMemo") == null ? "" : call.param("orBuyerMemo");
        if (memo.length() > MAX_MEMO) {
            throw new ApiError(ApiServer.BAD_PARAM, "退款说明最多" + MAX_MEMO + "字");
        }
        BigDecimal paid = OrderActions.money(item.getString("salePrice")).multiply(new BigDecimal(item.getIntValue("num")));
        BigDecimal amount;
        try {
            amount = OrderActions.money(call.required("orMoney"));
        } catch (NumberFormatException e) {
            throw new ApiError(ApiServer.BAD_PARAM, "退款金额不正确");
        }
        if (amount.signum() < 0 || amount.compareTo(paid) > 0) {
            throw new ApiError(REFUND_REFUSED, "退款金额不能超过" + paid.toPlainString() + "元");
        }
        List<String> evidence = new ArrayList<String>();
        for (String id : (call.param("evidenceId") == null ? "" : call.param("evidenceId")).split(",")) {
            if (!id.trim().isEmpty()) {
                if (!images.containsKey(id.trim())) {
                    throw new ApiError(ApiServer.BAD_PARAM, "凭证图片不存在");
                }
                evidence.add(id.trim());
            }
        }
        if (evidence.size() > MAX_EVIDENCE) {
            throw new ApiError(ApiServer.BAD_PARAM, "最多可上传" + MAX_EVIDENCE + "张凭证");
        }
        if ("2".equals(type) && evidence.isEmpty()) {
            throw new ApiError(ApiServer.BAD_PARAM, "退货退款须上传凭证");
        }

        JSONObject refund;
        String again = call.param("orId");
        if (again != null && !again.isEmpty()) {
            refund = find(member, again);
            if (refund == null || !refund.getString("oiId").equals(item.getString("oiId"))) {
                throw new ApiError(NO_REFUND, "售后单不存在");
            }
            if (!closed(refund)) {
                throw new ApiError(REFUND_REFUSED, "该商品的售后正在处理中");
            }
        } else {
            String open = item.getString("orderRefundNo");
            if (open != null && !open.isEmpty()) {
                throw new ApiError(REFUND_REFUSED, "该商品已申请售后");
            }
            if ("2".equals(OrderActions.afterSaleState(order, item))) {
                throw new ApiError(REFUND_REFUSED, "已超过售后期限");
            }
            refund = new JSONObject(true);
            refund.put("orId", String.format("R%08d", nextRefund++));
            refund.put("memberId", member.getString("memberId"));
            refund.put("orderId", order.getString("orderId"));
            refund.put("oiId", item.getString("oiId"));
            refund.put("log", new JSONArray());
            refunds.add(refund);
            item.put("orderRefundNo", refund.getString("orId"));
        }
        refund.put("orRefundType", type);
        refund.put("isReceiveGoods", call.param("isReceiveGoods"));
        refund.put("orMoney", amount.toPlainString());
        refund.put("orReason", reason);
        refund.put("orBuyerMemo", memo);
        refund.put("evidence", evidence);
        refund.put("status", "1".equals(type) ? WAIT_REFUND_AGREE : WAIT_RETURN_AGREE);
        refund.put("orCreateTime", OrderActions.now());
        refund.put("orSellerConfirmTime", "");
        log(refund, "买家", ("1".equals(type) ? "申请仅退款" : "申请退货退款") + "，原因：" + reason + "，金额：￥" + amount.toPlainString());
        return new Reply(ApiServer.SUCCESS, "操作成功", new JSONObject());
    }

    /** One page (1-based) of the member's refunds, newest first. */
    Reply refundList(Call call) {
        JSONObject member = call.member();
        int page = Math.max(1, intParam(call, "page", 1));
        int size = Math.max(1, intParam(call, "pageSize", 20));
        List<JSONObject> mine = new ArrayList<JSONObject>();
        for (int i = 0; i < refunds.size(); i++) {
            if (member.getString("memberId").equals(refunds.getJSONObject(i).getString("memberId"))) {
                mine.add(refunds.getJSONObject(i));
            }
        }
        Collections.sort(mine, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return b.getString("orCreateTime").compareTo(a.getString("orCreateTime"));
            }
        });
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
            list.add(view(member, mine.get(i)));
        }
        JSONObject data = new JSONObject(true);
        data.put("refundInfoList", list);
        return new Reply(ApiServer.SUCCESS, list.isEmpty() && page > 1 ? "没有更多的售后单了" : "操作成功", data);
    }

    Reply refundDetail(Call call) {
        JSONObject member = call.member();
        return Reply.ok(view(member, refund(call, member)));
    }

    /** The refund's log, oldest first (the screen marks the last entry as the current step). */
    Reply refundLog(Call call) {
        JSONObject member = call.member();
        JSONObject refund = refund(call, member);
        JSONArray list = new JSONArray();
        for (Object o : refund.getJSONArray("log")) {
            list.add(o);
        }
        JSONObject data = new JSONObject(true);
        data.put("refundLogList", list);
        return Reply.ok(data);
    }

    /** The buyer's return shipment of an agreed return: carrier and tracking number; the shop then awaits the goods. */
    Reply sendBack(Call call) {
        JSONObject member = call.member();
        JSONObject refund = refund(call, member);
        if (!WAIT_BUYER_RETURNED_GOODS.equals(refund.getString("status"))) {
            throw new ApiError(REFUND_REFUSED, "该售后单不需要寄回商品");
        }
        String company = call.required("logicCompany");
        String sn = call.required("logicSn");
        refund.put("logicCompany", company);
        refund.put("logicSn", sn);
        refund.put("status", WAIT_SELLER_CONFIRM_GOODS);
        log(refund, "买家", "已寄回商品，" + company + "，运单号：" + sn);
        return new Reply(ApiServer.SUCCESS, "操作成功", new JSONObject());
    }

    /**
     * Keeps one evidence image of the token's member (multipart file part upload_imgs) and answers its file id, as
     * the uploader's own {state, file_id} without RETURN_* fields (UploadImageResponse reads them at the top level).
     */
    Reply uploadImage(Call call) {
        if (!"uploadimage".equals(call.param("action"))) {
            throw new ApiError(ApiServer.UNKNOWN_ACTION, "未知接口");
        }
        JSONObject member = call.member();
        JSONObject file = call.params.get("upload_imgs") instanceof JSONObject ? call.params.getJSONObject("upload_imgs") : null;
        if (file == null || file.getIntValue("size") == 0) {
            throw new ApiError(ApiServer.BAD_PARAM, "缺少图片");
        }
        String fileId = String.valueOf(9000 + nextImage++);
        JSONObject image = new JSONObject(true);
        image.put("fileId", fileId);
        image.put("fileName", file.getString("fileName"));
        image.put("memberId", member.getString("memberId"));
        image.put("size", file.getIntValue("size"));
        image.put("time", OrderActions.now());
        image.put("url", state.base + "/img/refund/" + fileId + ".jpg");
        images.put(fileId, image);
        JSONObject data = new JSONObject(true);
        data.put("state", "SUCCESS");
        data.put("file_id", fileId);
        return Reply.raw(data);
    }

    // ------------------------------------------------------------------ helpers

    private JSONObject find(JSONObject member, String orId) {
        for (int i = 0; i < refunds.size(); i++) {
            JSONObject refund = refunds.getJSONObject(i);
            if (refund.getString("orId").equals(orId) && member.getString("memberId").equals(refund.getString("memberId"))) {
                return refund;
            }
        }
        return null;
    }

    private JSONObject refund(Call call, JSONObject member) {
        JSONObject refund = find(member, call.required("orId"));
        if (refund == null) {
            throw new ApiError(NO_REFUND, "售后单不存在");
        }
        return refund;
    }

    private static boolean closed(JSONObject refund) {
        String status = refund.getString("status");
        return REFUND_CLOSED.equals(status) || RETURN_CLOSED.equals(status);
    }

    private static void log(JSONObject refund, String who, String what) {
        JSONObject entry = new JSONObject(true);
        entry.put("orOptName", who);
        entry.put("orOptAction", what);
        entry.put("oUpdateTime", OrderActions.now());
        refund.getJSONArray("log").add(entry);
    }

    private static String statusText(String status) {
        if (WAIT_REFUND_AGREE.equals(status) || WAIT_RETURN_AGREE.equals(status)) {
            return "等待商家处理";
        } else if (WAIT_BUYER_RETURNED_GOODS.equals(status)) {
            return "商家已同意，请寄回商品";
        } else if (WAIT_SELLER_CONFIRM_GOODS.equals(status)) {
            return "等待商家收货";
        } else if ("REFUND_HAS_AGREED".equals(status) || "RETURN_HAS_AGREED".equals(status)) {
            return "商家已同意，等待退款";
        } else if ("REFUND_SUCCESS".equals(status) || "RETURN_SUCCESS".equals(status)) {
            return "退款成功";
        } else if (REFUND_CLOSED.equals(status) || RETURN_CLOSED.equals(status)) {
            return "售后关闭";
        }
        return status;
    }

    /** The refund as RefundOrderBean reads it, with its order item, shop and evidence image URLs. */
    private JSONObject view(JSONObject member, JSONObject refund) {
        JSONObject order = null;
        for (Object o : orders.orders) {
            if (((JSONObject) o).getString("orderId").equals(refund.getString("orderId"))) {
                order = (JSONObject) o;
            }
        }
        JSONObject item = order == null ? new JSONObject() : OrderActions.item(order, refund.getString("oiId"));
        JSONObject v = new JSONObject(true);
        v.put("orId", refund.getString("orId"));
        v.put("orRefundType", refund.getString("orRefundType"));
        v.put("orMoney", refund.getString("orMoney"));
        v.put("orReason", refund.getString("orReason"));
        v.put("orProcessingStatus", refund.getString("status"));
        v.put("orProcessingStatusText", statusText(refund.getString("status")));
        v.put("orCreateTime", refund.getString("orCreateTime"));
        v.put("orSellerConfirmTime", refund.getString("orSellerConfirmTime"));
        v.put("orReceiveUser", order == null ? "" : order.getString("shopName"));
        v.put("isRejectTwice", refund.getIntValue("rejectCount") >= 2 ? "true" : "false");
        v.put("orderId", refund.getString("orderId"));
        v.put("oiId", refund.getString("oiId"));
        v.put("pdtId", item.getString("pdtId"));
        v.put("gId", item.getString("gId"));
        v.put("gName", item.getString("gName"));
        v.put("gUrl", item.getString("gPic"));
        v.put("specName", item.getString("specName"));
        v.put("salePrice", OrderActions.money(item.getString("salePrice")).toPlainString());
        v.put("tradePrice", OrderActions.money(item.getString("salePrice")).multiply(new BigDecimal(item.getIntValue("num"))).toPlainString());
        v.put("point", String.valueOf(item.getIntValue("point")));
        v.put("num", String.valueOf(item.getIntValue("num")));
        v.put("purchaseType", item.getIntValue("purchaseType"));
        v.put("shopId", order == null ? "" : order.getString("shopId"));
        v.put("shopName", order == null ? "" : order.getString("shopName"));
        // the return goes back to the order's shop
        JSONObject shop = shop(order == null ? null : order.getString("shopId"));
        v.put("sellerMobile", shop.getString("phone"));
        v.put("sellerReceiveAddress", shop.getString("address"));
        v.put("platformMobile", PLATFORM_PHONE);
        v.put("afterDate", String.valueOf(OrderActions.AFTER_SALE_DAYS));
        // "0" once the order's after-sale window has passed (the list then offers the hotline, not a new application)
        String end = order == null ? null : order.getString("afterSaleEnd");
        v.put("isExpireAfterDeadline", end != null && end.compareTo(OrderActions.now()) < 0 ? "0" : "1");
        JSONArray urls = new JSONArray();
        JSONArray evidence = refund.getJSONArray("evidence");
        for (int i = 0; evidence != null && i < evidence.size(); i++) {
            JSONObject image = images.getJSONObject(evidence.getString(i));
            urls.add(image != null ? image.getString("url") : state.base + "/img/refund/" + evidence.getString(i) + ".jpg");
        }
        v.put("urlData", urls);
        return v;
    }

    /** The seed shop with the id (an empty object when unknown). */
    private JSONObject shop(String shopId) {
        for (int i = 0; i < state.shops.size(); i++) {
            if (state.shops.getJSONObject(i).getString("shopId").equals(shopId)) {
                return state.shops.getJSONObject(i);
            }
        }
        return new JSONObject();
    }

    private static int intParam(Call call, String key, int fallback) {
        try {
            return Integer.parseInt(call.param(key).trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
