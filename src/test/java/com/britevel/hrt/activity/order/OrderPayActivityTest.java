/*
 * Robolectric tests of the cashier, OrderPayActivity, for orders created per test through
 * PayTestOrders. The @Before method loads the server config, sets up the PayTestOrders member,
 * logs in with its mobile number and grants CALL_PHONE. Each test then opens the cashier with an
 * order id and the SINGLE_TOP flag. cashierWithTypes also waits until the server's pay types fill
 * the default list, which is needed before any pay type can be clicked. Tests check the amounts
 * shown, which screen starts next, and the pay requests the server recorded for the order, each
 * keyed by the order id. The Alipay and WeChat paths end without payment, while CR pay and
 * points-only orders move on to web pages.
 */
package com.britevel.hrt.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.britevel.hrt.R;
import com.britevel.hrt.config.AppConfig;
import com.britevel.hrt.config.ServerConfig;
import com.britevel.hrt.testing.AppTestBase;
import com.britevel.sdk.ViewIds;
import com.britevel.sdk.event.EventMessage;
import com.britevel.sdk.jsbridge.BridgePage;
import com.britevel.sdk.jsbridge.BridgeWebView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * The cashier (OrderPayActivity): what the order costs and the pay types from the stand-in; Alipay and WeChat go
 * through their stand-ins, which answer "not paid"; CR pay opens the bank's pay page; an order paid with points
 * only goes straight to the embedded points pay page.
 */
public class OrderPayActivityTest extends AppTestBase {

    @Before
    public void loggedInWithConfig() {
        ServerConfig.parseConfig(server.getState().startConfig().toJSONString());
        // Sets up the member the PayTestOrders orders belong to; MOBILE is the number the next
        // line logs in with.
        PayTestOrders.memberId(server.getState());
        saveLogin(PayTestOrders.MOBILE);
        shadowOf((Application) context()).grantPermissions(Manifest.permission.CALL_PHONE);
    }

    /** Opens the cashier for the order the way the order screens and pages do. */
    static OrderPayActivity cashier(String orderId) {
        Intent intent = new Intent(context(), OrderPayActivity.class);
        intent.putExtra("go_order_to_pay", orderId);
        // The cashier is opened single-top, as the order screens and pages open it.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return Robolectric.buildActivity(OrderPayActivity.class, intent).setup().get();
    }

    /**
     * Reads a TextView by id below the given root, so the same helper serves the whole screen and
     * a single pay type row.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The pay type row of the list showing the name. */
    private static View payType(ViewGroup list, String name) {
        // Scans only the list's direct children and matches the label exactly. It returns the
        // clickable payment_type_item of that row, or fails the test with the missing name.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(text(row, R.id.pay_type_text))) {
                return row.findViewById(R.id.payment_type_item);
            }
        }
        throw new AssertionError("no pay type " + name);
    }

    private static OrderPayActivity cashierWithTypes(String orderId) {
        final OrderPayActivity screen = cashier(orderId);
        final ViewGroup defaults = (ViewGroup) screen.findViewById(R.id.payment_default_ll);
        // The pay type rows are added once the server answers, so clicks before this would find
        // nothing.
        assertTrue(waitFor(() -> defaults.getChildCount() > 0));
        return screen;
    }

    @Test
    public void cashierShowsAmountCouponAndThePayTypes() {
        // unpaid takes the money amount, the points and the coupon. Here 39.90 with a 5.00 coupon
        // leaves 39.90 − 5.00 = 34.90 to pay.
        String orderId = PayTestOrders.unpaid(server.getState(), "39.90", 0, "5.00");
        OrderPayActivity screen = cashierWithTypes(orderId);

        assertEquals("￥34.90", text(screen.findViewById(android.R.id.content), R.id.paid_payfee_tv));
        assertEquals("-￥5.00", text(screen.findViewById(android.R.id.content), R.id.cash_tv));
        assertEquals(getString(R.string.pay_status_wait), text(screen.findViewById(android.R.id.content), R.id.pay_tv));
        ViewGroup defaults = (ViewGroup) screen.findViewById(R.id.payment_default_ll);
        // Exactly two default types, with Alipay first and WeChat second.
        assertEquals(2, defaults.getChildCount());
        assertEquals("支付宝支付", text(defaults.getChildAt(0), R.id.pay_type_text));
        assertEquals("微信支付", text(defaults.getChildAt(1), R.id.pay_type_text));

        // with Alipay among the defaults the other types start folded
        View others = screen.findViewById(R.id.other_payment_types_ll);
        // The other pay types stay folded until payment_detail_ll is clicked; isShown is false
        // while they are hidden.
        assertFalse(others.isShown());
        screen.findViewById(R.id.payment_detail_ll).performClick();
        assertTrue(others.isShown());
        assertEquals("华润通支付", text(((ViewGroup) others).getChildAt(0), R.id.pay_type_text));
    }

    /** The text of the toast shown last (the app's toasts have a layout of their own). */
    private static String toastText() {
        // The app's toasts carry their own layout, so the text is read from the ViewIds.toastText
        // view. Either a missing toast or a missing text view gives null.
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return null;
        }
        TextView text = (TextView) toast.getView().findViewById(ViewIds.toastText);
        return text == null ? null : text.getText().toString();
    }

    private static String getString(int id) {
        return context().getString(id);
    }

    @Test
    public void alipayAnswersNotPaidAndTheCashierStays() {
        String orderId = PayTestOrders.unpaid(server.getState(), "39.90", 0, null);
        OrderPayActivity screen = cashierWithTypes(orderId);
        payType((ViewGroup) screen.findViewById(R.id.payment_default_ll), "支付宝支付").performClick();

        // The Alipay answer arrives as a cancel-by-user toast, which the cashier shows without
        // leaving.
        assertTrue(waitFor(() -> "用户中途取消".equals(toastText())));
        JSONArray requests = PayTestOrders.payRequests(server.getState(), orderId);
        // One pay request is recorded per click, with the channel name "aliPay" and the full
        // 39.90, as no coupon was given.
        assertEquals(1, requests.size());
        assertEquals("aliPay", requests.getJSONObject(0).getString("payType"));
        assertEquals("39.90", requests.getJSONObject(0).getString("amount"));
        assertFalse(screen.isFinishing());
        // getNextStartedActivity returns null here, so no result or other screen was opened.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aPaidAnswerOpensThePayResult() {
        String orderId = PayTestOrders.unpaid(server.getState(), "39.90", 0, null);
        OrderPayActivity screen = cashierWithTypes(orderId);
        // what a pay channel posts once the order is paid
        EventBus.getDefault().post(new EventMessage(1));
        Intent result = shadowOf(screen).getNextStartedActivity();
        assertEquals(OrderPaySuccActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(orderId, result.getStringExtra("go_order_to_pay"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void wechatWithoutTheWechatAppAsksForNothing() {
        String orderId = PayTestOrders.unpaid(server.getState(), "12.00", 0, null);
        OrderPayActivity screen = cashierWithTypes(orderId);
        payType((ViewGroup) screen.findViewById(R.id.payment_default_ll), "微信支付").performClick();
        // Waits 300 ms to give a request the chance to appear; none may be recorded when the
        // WeChat app is missing.
        settle(300);
        assertEquals(0, PayTestOrders.payRequests(server.getState(), orderId).size());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void crPayOpensTheBankPayPageWithThePayRequest() {
        String orderId = PayTestOrders.unpaid(server.getState(), "20.00", 0, null);
        final OrderPayActivity screen = cashierWithTypes(orderId);
        // CR pay sits among the folded types, so they are unfolded before searching for it.
        screen.findViewById(R.id.payment_detail_ll).performClick();
        payType((ViewGroup) screen.findViewById(R.id.other_payment_types_ll), "华润通支付").performClick();

        // The bank page opens only after the server answers the pay request, so the test waits for
        // a started activity before taking it.
        assertTrue(waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null));
        Intent bank = shadowOf(screen).getNextStartedActivity();
        assertEquals(OrderHuaRunPayActivity.class.getName(), bank.getComponent().getClassName());
        JSONObject request = PayTestOrders.payRequests(server.getState(), orderId).getJSONObject(0);
        assertEquals("crPay", request.getString("payType"));
        // The bank page gets exactly the postParam the server returned for this order's crPay
        // request.
        assertEquals(request.getString("postParam"), bank.getStringExtra("com.britevel.hrt.EXTRA_INFO1"));
    }

    @Test
    public void pointsOnlyOrderOpensThePointsPayPage() {
        // No money amount and 300 points makes an order paid with points only.
        final String orderId = PayTestOrders.unpaid(server.getState(), null, 300, null);
        final OrderPayActivity screen = cashier(orderId);
        // The embedded web view is added once the order has loaded, so the test waits for it to
        // exist.
        assertTrue(waitFor(() -> screen.findViewById(R.id.sdk_web_view) != null));

        // For a points-only order, second_ll holding the web page is shown and mid_ll holding the
        // pay types is hidden.
        assertTrue(screen.findViewById(R.id.second_ll).isShown());
        assertFalse(screen.findViewById(R.id.mid_ll).isShown());
        BridgeWebView web = (BridgeWebView) screen.findViewById(R.id.sdk_web_view);
        assertEquals(AppConfig.checkoutUrl, shadowOf(web).getLastLoadedUrl());
        // Opening this page already sent a pay request with the "pointPay" channel.
        assertEquals("pointPay", PayTestOrders.payRequests(server.getState(), orderId).getJSONObject(0).getString("payType"));

        // the points pay page asks for its parameters, then reports the payment
        BridgePage page = new BridgePage(web);
        page.loaded(AppConfig.checkoutUrl);
        // The page's getPayParam reply carries the order id, the points to pay, the member's point
        // total and the pay request text.
        JSONObject param = JSON.parseObject(page.replyTo(page.call("getPayParam", "{}"))).getJSONObject("data");
        assertEquals(orderId, param.getString("orderId"));
        assertEquals("300", param.getString("payPoint"));
        assertEquals("800", param.getString("totalPoint"));
        assertTrue(param.getString("payRequest").contains("points=300"));

        // goPaySuccess needs no payload; it opens the result for this order and closes the
        // cashier.
        page.call("goPaySuccess", "{}");
        Intent result = shadowOf(screen).getNextStartedActivity();
        assertEquals(OrderPaySuccActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(orderId, result.getStringExtra("go_order_to_pay"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anOrderThatCannotBePaidAnyMoreIsRefused() {
        String orderId = PayTestOrders.unpaid(server.getState(), "39.90", 0, null);
        // Marking the order paid before the cashier opens makes the server refuse it.
        PayTestOrders.markPaid(server.getState(), orderId);
        final OrderPayActivity screen = cashier(orderId);
        assertTrue(waitFor(() -> "订单已支付或已关闭".equals(toastText())));
        // The refusal toast appears and pay_info_ll never becomes visible.
        assertFalse(screen.findViewById(R.id.pay_info_ll).isShown());
        assertNotNull(screen);
    }
}
