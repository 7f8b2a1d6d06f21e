// Stand-in for the coupon, card-package and points services of the open API (plus the card delivery trace on
// the store API).
package com.britevel.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.britevel.stub.server.ApiServer.ApiError;
import com.britevel.stub.server.ApiServer.Call;
import com.britevel.stub.server.ApiServer.Reply;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * The member's coupons, member cards, physical-card applications and point transactions, kept in the seed:
 * <ul>
 * <li>{@code coupons} = {memberId: [coupon...]}: couponId, couponName, appCouponType ("1" life, "2" online shop),
 * ownerShopName, shopLogoUrl, couponStatus ("1" usable, "3" used, "4" expired), useCondition and the validity as
 * beginOffsetDays / endOffsetDays from the server start (turned into beginDate / endDate, yyyy-MM-dd). A usable coupon
 * whose end date has passed turns "4" when read. ableUsed is sent as "" for a usable coupon (the detail screen shows
 * its "use in shop" button for exactly that value) and "0" otherwise.</li>
 * <li>{@code cardApplications} = [application...]: applyId, memberId, applyStatus ("A" applied, "F" sent, waiting
 * for the member to confirm receipt, "S" received), recipientName, recipientMobile, address, deliveryNo,
 * deliveryCompanyName, traces (newest first) and, once received, cardNo. A received card joins the member's card
 * list after the virtual card.</li>
 * <li>{@code pointTransactions} = {memberId: [transaction...]}: daysAgo (turned into transactionTime), storeName,
 * merchantName, points, directionOpt ("+" / "-"). The balance is the member's {@code points} (and
 * {@code holdPoints}).</li>
 * </ul>
 * The points rule page is served at {@code /store/h5/score_rule.html} and named in the config as serverid_score_rule.
 */
final class CouponCardPointActions {

    static final String STATUS_USABLE = "1";
    static final String STATUS_USED = "3";
    static final String STATUS_EXPIRED = "4";
    /** The points rule page, config serverid_score_rule (added to the config when the seed has none). */
    static final String SCORE_RULE_PAGE = "h5/score_rule.html";

    private final ServerState state;
    private final JSONObject coupons;
    private final JSONArray applications;
    private final JSONObject pointTransactions;

    CouponCardPointActions(ServerState state) {
        this.state = state;
        coupons = object("coupons");
        pointTransactions = object("pointTransactions");
        JSONArray list = state.seed.getJSONArray("cardApplications");
        if (list == null) {
            list = new JSONArray();
            state.seed.put("cardApplications", list);
        }
        applications = list;
        // the points screen's rule page (store-relative, ServerConfig joins it to the store URL)
        if (!state.startConfig().containsKey("serverid_score_rule")) {
            state.startConfig().put("serverid_score_rule", SCORE_RULE_PAGE);
        }
        Date now = new Date();
        for (Object value : coupons.values()) {
            for (Object coupon : (JSONArray) value) {
                datesOf((JSONObject) coupon, now);
            }
        }
        for (Object value : pointTransactions.values()) {
            for (Object transaction : (JSONArray) value) {
                timeOf((JSONObject) transaction, now);
            }
        }
    }

    private JSONObject object(String key) {
        JSONObject object = state.seed.getJSONObject(key);
        if (object == null) {
            object = new JSONObject(true);
            state.seed.put(key, object);
        }
        return object;
    }

    void register(ApiServer server) {
        server.serveFile("/store/" + SCORE_RULE_PAGE, ("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<title>积分规则</title></head><body><h1>积分规则</h1><p>积分明细列出最近一年的积分收支。</p>"
                + "</body></html>")
                .getBytes(StandardCharsets.UTF_8));
        server.on(this::couponCount, "crt.crtcp.coupon.appCouponCount", "crt.cp.apps.appCouponCount");
        server.on(this::couponList, "crt.crtcp.coupon.appCouponList", "crt.cp.apps.appCouponList");
        server.on(this::couponDetail, "crt.crtcp.coupon.appCouponDetail", "crt.cp.apps.appCouponDetail");
        server.on(this::syncCoupon, "crt.cp.public.syncCoupon");
        server.on(this::cardList, "hrt.MP.Member.cardqueryCardInfo", "crt.mb.apps.EnquriyCardInfo");
        server.on(this::applyRecords, "hrt.MP.Member.cardqueryApplyRecord", "crt.mb.apps.EnquiryCards");
        server.on(this::applyCard, "hrt.MP.Member.cardapply", "crt.mb.apps.ApplyCard");
        server.on(this::confirmReceipt, "crt.mb.apps.UpdateCardApplyStatus");
        server.on(this::deliveryTrace, "get.logistics.by.logi.no");
        server.on(this::pointSummary, "hrt.MP.Point.queryPointsAccount", "crt.pt.apps.EnquiryAccountBalance");
        server.on(this::pointList, "hrt.MP.Point.queryPointsTransactionDetailList", "crt.pt.apps.EnquiryTransDetail");
    }

    // ------------------------------------------------------------------ coupons

    /** Usable coupons of the member, in all and per type. */
    Reply couponCount(Call call) {
        int life = 0;
        int online = 0;
        for (JSONObject coupon : couponsOf(call.member())) {
            if (STATUS_USABLE.equals(coupon.getString("couponStatus"))) {
                if ("2".equals(coupon.getString("appCouponType"))) {
                    online++;
                } else {
                    life++;
                }
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("couponCount", life + online);
        data.put("lifeCouponCount", life);
        data.put("onlineShopCouponCount", online);
        return Reply.ok(data);
    }

    /**
     * One page (p from 1, ps per page) of the member's coupons of appCouponType; couponStatusType, when given, is a
     * comma list of the statuses wanted (empty: all). Usable coupons come first, then by end date. A page past the
     * end has an empty appCouponList.
     */
    Reply couponList(Call call) {
        JSONObject member = call.member();
        String type = call.param("appCouponType");
        String statuses = call.param("couponStatusType");
        int page = Math.max(1, intParam(call, "p", 1));
        int pageSize = Math.max(1, intParam(call, "ps", 20));
        List<JSONObject> matching = new ArrayList<JSONObject>();
        for (JSONObject coupon : couponsOf(member)) {
            if (type != null && !type.isEmpty() && !type.equals(coupon.getString("appCouponType"))) {
                continue;
            }
            if (statuses != null && !statuses.trim().isEmpty()
                    && !("," + statuses.replace(" ", "") + ",").contains("," + coupon.getString("couponStatus") + ",")) {
                continue;
            }
            matching.add(coupon);
        }
        matching.sort((a, b) -> {
            boolean ua = STATUS_USABLE.equals(a.getString("couponStatus"));
            boolean ub = STATUS_USABLE.equals(b.getString("couponStatus"));
            if (ua != ub) {
                return ua ? -1 : 1;
            }
            return a.getString("endDate").compareTo(b.getString("endDate"));
        });
        JSONArray pageList = new JSONArray();
        for (int i = (page - 1) * pageSize; i < Math.min(matching.size(), page * pageSize); i++) {
            pageList.add(view(matching.get(i)));
        }
        JSONObject data = new JSONObject(true);
        data.put("appCouponList", pageList);
        data.put("currentPage", page);
        data.put("totalPage", (matching.size() + pageSize - 1) / pageSize);
        return Reply.ok(data);
    }

    Reply couponDetail(Call call) {
        return Reply.ok(view(coupon(call.member(), call.required("couponId"))));
    }

    /**
     * Uses a coupon in a shop: cpid is the coupon, status the status the app last saw (it must still be the
     * coupon's, and usable), memo the code entered at the till, kept with the coupon.
     */
    Reply syncCoupon(Call call) {
        JSONObject coupon = coupon(call.member(), call.required("cpid"));
        String memo = call.required("memo");
        String current = coupon.getString("couponStatus");
        if (!current.equals(call.param("status"))) {
            throw new ApiError(ApiServer.BAD_PARAM, "优惠券状态已变化，请刷新后重试");
        }
        if (!STATUS_USABLE.equals(current)) {
            throw new ApiError(ApiServer.BAD_PARAM, "该优惠券已使用或已过期");
        }
        coupon.put("couponStatus", STATUS_USED);
        coupon.put("usedMemo", memo);
        coupon.put("usedTime", dateTime(new Date()));
        coupon.put("transactionUuid", call.param("transactionUuid"));
        return Reply.ok(new JSONObject());
    }

    private List<JSONObject> couponsOf(JSONObject member) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        JSONArray list = coupons.getJSONArray(member.getString("memberId"));
        if (list != null) {
            String today = date(new Date());
            for (int i = 0; i < list.size(); i++) {
                JSONObject coupon = list.getJSONObject(i);
                datesOf(coupon, new Date());
                if (STATUS_USABLE.equals(coupon.getString("couponStatus"))
                        && coupon.getString("endDate").compareTo(today) < 0) {
                    coupon.put("couponStatus", STATUS_EXPIRED);
                }
                out.add(coupon);
            }
        }
        return out;
    }

    private JSONObject coupon(JSONObject member, String couponId) {
        for (JSONObject coupon : couponsOf(member)) {
            if (couponId.equals(coupon.getString("couponId"))) {
                return coupon;
            }
        }
        throw new ApiError(ApiServer.BAD_PARAM, "优惠券不存在");
    }

    /** The CouponInfo fields of a coupon. */
    private static JSONObject view(JSONObject coupon) {
        JSONObject out = new JSONObject(true);
        for (String key : new String[] {"couponId", "couponName", "ownerShopName", "shopLogoUrl", "beginDate",
                "endDate", "couponStatus", "useCondition"}) {
            out.put(key, coupon.getString(key) == null ? "" : coupon.getString(key));
        }
        out.put("ableUsed", STATUS_USABLE.equals(coupon.getString("couponStatus")) ? "" : "0");
        return out;
    }

    private static void datesOf(JSONObject coupon, Date now) {
        if (coupon.getString("beginDate") == null) {
            coupon.put("beginDate", date(plusDays(now, coupon.getIntValue("beginOffsetDays"))));
        }
        if (coupon.getString("endDate") == null) {
            coupon.put("endDate", date(plusDays(now, coupon.getIntValue("endOffsetDays"))));
        }
        if (coupon.getString("couponStatus") == null) {
            coupon.put("couponStatus", STATUS_USABLE);
        }
    }

    // ------------------------------------------------------------------ card package

    /** The virtual card of the member, then each physical card received. */
    Reply cardList(Call call) {
        JSONObject member = call.member();
        JSONArray cards = new JSONArray();
        if (member.getString("virtualCardNo") != null && !member.getString("virtualCardNo").isEmpty()) {
            cards.add(card(member.getString("virtualCardNo"), "V"));
        }
        for (JSONObject application : applicationsOf(member)) {
            if (application.getString("cardNo") != null) {
                cards.add(card(application.getString("cardNo"), "P"));
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("cardList", cards);
        return Reply.ok(data);
    }

    private static JSONObject card(String cardNo, String cardType) {
        JSONObject card = new JSONObject(true);
        card.put("cardNo", cardNo);
        card.put("cardType", cardType);
        return card;
    }

    /** The member's card applications, newest first. */
    Reply applyRecords(Call call) {
        List<JSONObject> list = applicationsOf(call.member());
        JSONArray out = new JSONArray();
        for (int i = list.size() - 1; i >= 0; i--) {
            JSONObject application = list.get(i);
            JSONObject record = new JSONObject(true);
            for (String key : new String[] {"applyId", "applyStatus", "recipientName", "recipientMobile", "address",
                    "applyTime", "deliveryNo", "deliveryCompanyName"}) {
                record.put(key, application.getString(key) == null ? "" : application.getString(key));
            }
            out.add(record);
        }
        JSONObject data = new JSONObject(true);
        data.put("applyList", out);
        return Reply.ok(data);
    }

    /** A new application ("A"); refused while another one is open (applied or sent). */
    Reply applyCard(Call call) {
        JSONObject member = call.member();
        String name = call.required("recipientName");
        String mobile = call.required("recipientMobile");
        if (!mobile.matches("1\\d{10}")) {
            throw new ApiError(ApiServer.BAD_PARAM, "手机号格式不正确");
        }
        String address = call.required("address");
        for (JSONObject application : applicationsOf(member)) {
            String status = application.getString("applyStatus");
            if ("A".equals(status) || "F".equals(status)) {
                throw new ApiError(ApiServer.BAD_PARAM, "您已申请实体卡，请耐心等待");
            }
        }
        JSONObject application = new JSONObject(true);
        application.put("applyId", "AP" + (100000 + applications.size() + 1));
        application.put("memberId", member.getString("memberId"));
        application.put("applyStatus", "A");
        application.put("recipientName", name);
        application.put("recipientMobile", mobile);
        application.put("address", address);
        application.put("applyTime", dateTime(new Date()));
        application.put("transactionUuid", call.param("transactionUuid"));
        applications.add(application);
        JSONObject data = new JSONObject(true);
        data.put("applyId", application.getString("applyId"));
        return Reply.ok(data);
    }

    /** The member confirms receipt of a sent card ("F" to "S"); the card then joins the card list. */
    Reply confirmReceipt(Call call) {
        JSONObject member = call.member();
        String applyId = call.required("applyId");
        for (JSONObject application : applicationsOf(member)) {
            if (applyId.equals(application.getString("applyId"))) {
                if (!"F".equals(application.getString("applyStatus"))) {
                    throw new ApiError(ApiServer.BAD_PARAM, "实体卡尚未寄出，不能确认收货");
                }
                application.put("applyStatus", "S");
                application.put("receiveTime", dateTime(new Date()));
                if (application.getString("cardNo") == null) {
                    application.put("cardNo", "89" + String.format("%014d", member.getLongValue("memberId") * 100
                            + applications.indexOf(application)));
                }
                return Reply.ok(new JSONObject());
            }
        }
        throw new ApiError(ApiServer.BAD_PARAM, "申请记录不存在");
    }

    /** The trace of a card delivery (store API), newest first; an unknown number has none. */
    Reply deliveryTrace(Call call) {
        String deliveryNo = call.required("odLogiNo");
        for (int i = 0; i < applications.size(); i++) {
            JSONObject application = applications.getJSONObject(i);
            if (deliveryNo.equals(application.getString("deliveryNo"))) {
                JSONArray traces = application.getJSONArray("traces");
                JSONArray out = new JSONArray();
                for (int j = 0; traces != null && j < traces.size(); j++) {
                    JSONObject trace = traces.getJSONObject(j);
                    JSONObject item = new JSONObject(true);
                    item.put("State", trace.getString("state"));
                    item.put("LogisticName", application.getString("deliveryCompanyName"));
                    item.put("LogisticCode", deliveryNo);
                    item.put("Phone", application.getString("courierPhone") == null ? "" : application.getString("courierPhone"));
                    item.put("Traces", trace.getString("text"));
                    item.put("AcceptTime", trace.getString("time"));
                    out.add(item);
                }
                if (!out.isEmpty()) {
                    return Reply.ok(out);
                }
            }
        }
        throw new ApiError(ApiServer.BAD_PARAM, "暂无物流信息");
    }

    private List<JSONObject> applicationsOf(JSONObject member) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (int i = 0; i < applications.size(); i++) {
            if (member.getString("memberId").equals(applications.getJSONObject(i).getString("memberId"))) {
                out.add(applications.getJSONObject(i));
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ points

    /** The balance: available (the member's points), held and their sum. */
    Reply pointSummary(Call call) {
        JSONObject member = call.member();
        long available = member.getLongValue("points");
        long hold = member.getLongValue("holdPoints");
        JSONObject points = new JSONObject(true);
        points.put("holdPoints", String.valueOf(hold));
        points.put("availablePoints", String.valueOf(available));
        points.put("points", String.valueOf(available + hold));
        JSONObject inner = new JSONObject(true);
        inner.put("cPoints", points);
        JSONObject data = new JSONObject(true);
        data.put("data", inner);
        return Reply.ok(data);
    }

    /**
     * One page (currentPage from 1, pageSize) of the member's transactions between beginDate and endDate, newest
     * first.
     */
    Reply pointList(Call call) {
        JSONObject member = call.member();
        int page = Math.max(1, intParam(call, "currentPage", 1));
        int pageSize = Math.max(1, intParam(call, "pageSize", 20));
        String begin = call.param("beginDate") == null ? "" : call.param("beginDate");
        String end = call.param("endDate") == null || call.param("endDate").isEmpty() ? "9999" : call.param("endDate");
        List<JSONObject> matching = new ArrayList<JSONObject>();
        JSONArray list = pointTransactions.getJSONArray(member.getString("memberId"));
        for (int i = 0; list != null && i < list.size(); i++) {
            JSONObject transaction = list.getJSONObject(i);
            timeOf(transaction, new Date());
            String time = transaction.getString("transactionTime");
            if (time.compareTo(begin) >= 0 && time.compareTo(end) <= 0) {
                matching.add(transaction);
            }
        }
        matching.sort((a, b) -> b.getString("transactionTime").compareTo(a.getString("transactionTime")));
        JSONArray pageList = new JSONArray();
        for (int i = (page - 1) * pageSize; i < Math.min(matching.size(), page * pageSize); i++) {
            JSONObject transaction = matching.get(i);
            JSONObject item = new JSONObject(true);
            item.put("transactionTime", transaction.getString("transactionTime"));
            item.put("storeName", transaction.getString("storeName") == null ? "" : transaction.getString("storeName"));
            item.put("merchantName", transaction.getString("merchantName") == null ? "" : transaction.getString("merchantName"));
            item.put("points", transaction.getIntValue("points"));
            item.put("directionOpt", transaction.getString("directionOpt"));
            pageList.add(item);
        }
        JSONObject data = new JSONObject(true);
        data.put("data", pageList);
        data.put("currentPage", page);
        data.put("totalCount", matching.size());
        return Reply.ok(data);
    }

    private static void timeOf(JSONObject transaction, Date now) {
        if (transaction.getString("transactionTime") == null) {
            transaction.put("transactionTime", dateTime(plusDays(now, -transaction.getIntValue("daysAgo"))));
        }
    }

    // ------------------------------------------------------------------ helpers

    private static int intParam(Call call, String key, int fallback) {
        try {
            return call.param(key) == null ? fallback : Integer.parseInt(call.param(key).trim());
        } catch (NumberFormatException e) {
            throw new ApiError(ApiServer.BAD_PARAM, "参数格式不正确: " + key);
        }
    }

    private static Date plusDays(Date from, int days) {
        Calendar calendar = Calendar.getInstance(china());
        calendar.setTime(from);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    /** The app writes its dates in China time (GMT+8). */
    private static TimeZone china() {
        return TimeZone.getTimeZone("GMT+8");
    }

    static String date(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setTimeZone(china());
        return format.format(date);
    }

    static String dateTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(china());
        return format.format(date);
    }
}
