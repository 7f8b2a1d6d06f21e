/*
 * Robolectric tests of the order detail screen. Each test opens OrderDetailActivity with an order
 * id in the "go_order_detail" extra and waits for a status text. It then checks the screen's
 * visible texts, or clicks a button or row and checks the intent the screen starts. setUp seeds
 * the test server with order data through OrderTesting.prepare and saves a member login, so every
 * detail is loaded for that member. The helpers open, root and shows are shared by all tests.
 */
package com.britevel.hrt.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.aftersale.ApplyRefundDetailActivity;
import com.britevel.hrt.activity.aftersale.ApplyRefundMoneyActivity;
import com.britevel.hrt.activity.aftersale.RefundBeyondDateActivity;
import com.britevel.hrt.bean.order.GoodsInfo;
import com.britevel.hrt.helper.AppNavigator;
import com.britevel.hrt.testing.AppTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.List;

/** The order detail: goods, payment, logistics and after-sale entries, pick-up code, shop and call. */
@Config(qualifiers = "h3000dp")
public class OrderDetailActivityTest extends AppTestBase {

    @Before
    public void setUp() throws Exception {
        // Seeds the orders the tests open by id, such as 2024031000003 (shipped) and 2024032000001
        // (unpaid).
        OrderTesting.prepare(server);
        saveLogin(MEMBER_MOBILE);
    }

    /** Opens the detail the way the order rows do (AppNavigator.openOrderDetail). */
    private static OrderDetailActivity open(String orderId) {
        // The intent carries only the order id; setup() drives the activity to the resumed state
        // before get() returns it.
        Intent intent = new Intent(context(), OrderDetailActivity.class);
        intent.putExtra("go_order_detail", orderId);
        return Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
    }

    private static View root(OrderDetailActivity activity) {
        // The decor view spans the whole window, so text searches cover the title bar as well as
        // the content.
        return activity.getWindow().getDecorView();
    }

    private static boolean shows(OrderDetailActivity activity, String text) {
        // List.contains compares with equals, so a text matches only when a visible text is
        // exactly the same string, not when it merely contains it.
        return visibleTexts(root(activity)).contains(text);
    }

    @Test
    public void showsGoodsPricesReceiverAndLogistics() {
        OrderDetailActivity activity = open("2024031000003");
        // Waiting on the status text first means the later assertions, which do not wait, read a
        // screen already filled with the loaded order.
        assertTrue(waitFor(() -> shows(activity, "待收货")));
        List<String> texts = visibleTexts(root(activity));
        assertTrue(texts.contains("Towel"));
        assertTrue(texts.contains("x2"));
        assertTrue(texts.contains("¥24.00"));
        assertTrue(texts.contains("TE100000003(Test Express)"));
        assertTrue(texts.contains("Shenzhen 1 Test Road"));
        assertTrue(texts.contains("East Store"));
        assertTrue(texts.contains("2024031000003"));
        // a shipped order offers the trace, which opens for this order with the first goods picture
        assertTrue(texts.contains("查看物流"));
        // For this shipped order, action_btn is the button labelled with the trace text checked
        // above.
        activity.findViewById(R.id.action_btn).performClick();
        Intent trace = nextStarted(activity);
        assertEquals(LogisticsTraceActivity.class.getName(), trace.getComponent().getClassName());
        assertEquals("2024031000003", trace.getStringExtra("query_order_traces_oid"));
        // The picture extra is an absolute address: the server's base URL followed by
        // "/img/p1003.png".
        assertEquals(server.getBaseUrl() + "/img/p1003.png", trace.getStringExtra("query_order_traces_imageurl"));
    }

    @Test
    public void unpaidOrderOffersPayAndNoAfterSale() {
        OrderDetailActivity activity = open("2024032000001");
        assertTrue(waitFor(() -> shows(activity, "待付款")));
        assertTrue(shows(activity, "应付金额:"));
        // An unpaid order must show neither the after-sale label nor the trace label.
        assertFalse(shows(activity, "申请售后"));
        assertFalse(shows(activity, "查看物流"));
        activity.findViewById(R.id.pay_btn).performClick();
        Intent pay = nextStarted(activity);
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("2024032000001", pay.getStringExtra("go_order_to_pay"));
    }

    @Test
    public void goodsRowsLeadToApplyViewOrDeadlinePassed() {
        // finished within the after-sale window: apply for the goods
        OrderDetailActivity finished = open("2024022500004");
        assertTrue(waitFor(() -> shows(finished, "交易成功")));
        // The after-sale button is located by its label within the detail's view tree.
        OrderTesting.button(root(finished), "申请售后").performClick();
        Intent apply = nextStarted(finished);
        assertEquals(ApplyRefundMoneyActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals("2024022500004", apply.getStringExtra("oId"));
        // The order status goes out as the code "TRADE_FINISHED", not as the success text shown on
        // screen.
        assertEquals("TRADE_FINISHED", apply.getStringExtra("orderStatus"));
        assertEquals("Central Store", apply.getStringExtra("shopName"));
        // The goods row passes its GoodsInfo as a Serializable extra; the order item id and trade
        // price identify which goods the refund is for.
        GoodsInfo goods = (GoodsInfo) apply.getSerializableExtra("go_apply_refund");
        assertEquals("900401", goods.getOiId());
        assertEquals("39.90", goods.getTradePrice());

        // goods with an after-sale record: view it
        OrderDetailActivity withRefund = open("2024022000005");
        assertTrue(waitFor(() -> shows(withRefund, "查看售后")));
        OrderTesting.button(root(withRefund), "查看售后").performClick();
        Intent view = nextStarted(withRefund);
        assertEquals(ApplyRefundDetailActivity.class.getName(), view.getComponent().getClassName());
        // Goods that already have a refund record open the refund detail with the refund id, not
        // the apply screen.
        assertEquals("R00000001", view.getStringExtra("go_refund_detail"));

        // window passed: the notice with the hotline
        OrderDetailActivity late = open("2024010500007");
        assertTrue(waitFor(() -> shows(late, "申请售后")));
        OrderTesting.button(root(late), "申请售后").performClick();
        Intent notice = nextStarted(late);
        assertEquals(RefundBeyondDateActivity.class.getName(), notice.getComponent().getClassName());
        // DAYNUM is read with getStringExtra, so the screen must put it as the string "7"; an int
        // extra would read back as null.
        assertEquals("7", notice.getStringExtra("DAYNUM"));
        // Only the presence of the hotline is checked, not its value.
        assertNotNull(notice.getStringExtra("CALL_PHONE"));
    }

    @Test
    public void pickUpOrderShowsTheShopAndTheCode() {
        OrderDetailActivity activity = open("2024031500008");
        assertTrue(waitFor(() -> shows(activity, "待自提")));
        assertTrue(shows(activity, "1 Main Road"));
        assertTrue(shows(activity, "09:00-21:00"));
        // A pick-up order shows the shop's address and hours instead of logistics, so
        // logistics_info is GONE rather than just empty.
        assertEquals(View.GONE, activity.findViewById(R.id.logistics_info).getVisibility());
        // the pick-up code
        activity.findViewById(R.id.watch_code).performClick();
        // The pick-up code appears in a dialog, which is read through OrderTesting.dialogTexts
        // instead of the activity's views.
        assertTrue(OrderTesting.dialogTexts().contains("SD20240315"));
    }

    @Test
    public void shopPhoneAsksThenDials() {
        // CALL_PHONE is granted before the screen opens, and the test then expects a direct
        // ACTION_CALL intent.
        shadowOf((Application) context()).grantPermissions(Manifest.permission.CALL_PHONE);
        OrderDetailActivity activity = open("2024031500008");
        assertTrue(waitFor(() -> shows(activity, "0755-00000001")));
        activity.findViewById(R.id.tv_phone).performClick();
        assertTrue(OrderTesting.dialogTexts().contains("0755-00000001"));
        OrderTesting.pressInDialog("确定");
        Intent call = nextStarted(activity);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dialled URI drops the dash from the shown number: "0755-00000001" becomes
        // "tel:075500000001".
        assertEquals("tel:075500000001", call.getDataString());
    }

    @Test
    public void shopRowOpensTheShop() {
        OrderDetailActivity activity = open("2024031000003");
        assertTrue(waitFor(() -> shows(activity, "East Store")));
        activity.findViewById(R.id.shop_layout).performClick();
        Intent shop = nextStarted(activity);
        // The shop row passes the shop id "2" of the East Store order.
        assertEquals("2", shop.getStringExtra("go_shop_main"));
    }

    @Test
    public void missingOrUnknownOrderOnlyToasts() {
        // Without the order id extra the toast is checked right after setup with no waiting, so it
        // must be shown while the activity starts.
        Robolectric.buildActivity(OrderDetailActivity.class, new Intent(context(), OrderDetailActivity.class)).setup();
        assertEquals("订单id为空，请返回重试！", OrderTesting.toast());
        open("NO-SUCH-ORDER");
        // An unknown id is only rejected once the server answers, so this toast is waited for.
        assertTrue(waitFor(() -> "订单不存在".equals(OrderTesting.toast())));
    }
}
