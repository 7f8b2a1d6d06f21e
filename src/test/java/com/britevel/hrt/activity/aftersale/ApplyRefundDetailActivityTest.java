/*
 * Robolectric tests of the refund detail page and its progress log, against orders and refunds
 * that OrderTesting.prepare seeds into the server. `open` passes the refund id under
 * "go_refund_detail", and each test waits for the asynchronous load before it compares visible
 * texts. One test follows the shop call through the confirmation dialog to an ACTION_CALL Intent.
 * Others open the log list from the detail page, and cover an unknown id and a missing id.
 */
package com.britevel.hrt.activity.aftersale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.order.OrderTesting;
import com.britevel.hrt.testing.AppTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.List;

/** Refund detail (started by AppNavigator.openRefundDetail), calling the shop and the progress log. */
@Config(qualifiers = "h3000dp")
public class ApplyRefundDetailActivityTest extends AppTestBase {

    @Before
    public void setUp() throws Exception {
        // Seeds the server before logging in the member whose orders and refunds the tests read.
        OrderTesting.prepare(server);
        saveLogin(MEMBER_MOBILE);
    }

    private static ApplyRefundDetailActivity open(String orId) {
        Intent intent = new Intent(context(), ApplyRefundDetailActivity.class);
        intent.putExtra("go_refund_detail", orId);
        return Robolectric.buildActivity(ApplyRefundDetailActivity.class, intent).setup().get();
    }

    @Test
    public void detailShowsTheRefundOfTheStandIn() {
        ApplyRefundDetailActivity activity = open("R00000001");
        View root = activity.getWindow().getDecorView();
        assertTrue(waitFor(() -> visibleTexts(root).contains("商家已同意，请寄回商品")));
        List<String> texts = visibleTexts(root);
        assertTrue(texts.contains("¥39.90"));
        assertTrue(texts.contains("退货退款"));
        assertTrue(texts.contains("商品质量问题"));
        assertTrue(texts.contains("Rice 5kg"));
        assertTrue(texts.contains("2024022000005"));
        assertTrue(texts.contains("2024-02-24 10:00:00"));
    }

    @Test
    public void callingTheShopAsksThenDials() {
        // CALL_PHONE is granted before the page opens, so confirming the dialog leads to a direct
        // ACTION_CALL and not a permission request.
        shadowOf((Application) context()).grantPermissions(Manifest.permission.CALL_PHONE);
        ApplyRefundDetailActivity activity = open("R00000001");
        // The shop row becomes visible only after the detail has loaded, so the test waits for it
        // before clicking.
        assertTrue(waitFor(() -> activity.findViewById(R.id.part_shop_layout).getVisibility() == View.VISIBLE));
        activity.findViewById(R.id.part_shop_layout).performClick();
        assertTrue(OrderTesting.dialogTexts().contains("拨打商家电话\n0755-00000001"));
        OrderTesting.pressInDialog("呼叫");
        Intent call = nextStarted(activity);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dial Intent carries the number with the dash removed: "0755-00000001" becomes
        // tel:075500000001.
        assertEquals("tel:075500000001", call.getDataString());
    }

    @Test
    public void progressLogListsEverySteps() {
        ApplyRefundDetailActivity activity = open("R00000002");
        assertTrue(waitFor(() -> visibleTexts(activity.getWindow().getDecorView()).contains("售后关闭")));
        // The refuse row opens the log list and passes the same refund id under
        // "go_refund_log_list".
        activity.findViewById(R.id.relative_refuse).performClick();
        Intent logIntent = nextStarted(activity);
        assertEquals(RefundLogListActivity.class.getName(), logIntent.getComponent().getClassName());
        assertEquals("R00000002", logIntent.getStringExtra("go_refund_log_list"));
        RefundLogListActivity log = Robolectric.buildActivity(RefundLogListActivity.class, logIntent).setup().get();
        View root = log.getWindow().getDecorView();
        assertTrue(waitFor(() -> visibleTexts(root).contains("拒绝退款：商品已拆封")));
        List<String> texts = visibleTexts(root);
        // Log entries are listed in time order: the buyer's request comes before the shop's
        // refusal.
        assertTrue(texts.indexOf("申请仅退款，原因：不想要了，金额：￥7.00") < texts.indexOf("拒绝退款：商品已拆封"));
        // The first visible text is the page title, unless a back label "返回" comes first, in which
        // case the title is the second.
        assertEquals("协商记录", texts.get(0).equals("返回") ? texts.get(1) : texts.get(0));
    }

    @Test
    public void unknownOrMissingRefund() {
        ApplyRefundDetailActivity unknown = open("R99999999");
        // An id the server does not know leaves the page open and shows the server's "售后单不存在"
        // (after-sale record not found) message.
        assertTrue(waitFor(() -> "售后单不存在".equals(OrderTesting.toast())));
        ApplyRefundDetailActivity missing = Robolectric.buildActivity(ApplyRefundDetailActivity.class,
                new Intent(context(), ApplyRefundDetailActivity.class)).setup().get();
        // Without the id extra the page finishes at once during setup and shows the network-error
        // toast, without sending a request.
        assertTrue(missing.isFinishing());
        assertEquals("网络异常，返回重试！", OrderTesting.toast());
    }
}
