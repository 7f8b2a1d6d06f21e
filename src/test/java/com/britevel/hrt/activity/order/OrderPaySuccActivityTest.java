/*
 * Robolectric tests of the pay result screen, OrderPaySuccActivity. The @Before method loads the
 * config and logs in as the PayTestOrders member. Each test then opens the result with an order
 * id, a pay type and an optional OrderPayCheckBean, as the cashier does. For an order id, the
 * screen asks the server and shows success or failure with the matching buttons, so the tests wait
 * for the status text first. For pay type "3" with a check bean and no order id, the result is
 * filled from the bean and its texts are read without waiting.
 */
package com.britevel.hrt.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.britevel.hrt.R;
import com.britevel.hrt.activity.MainActivity;
import com.britevel.hrt.bean.order.OrderPayCheckBean;
import com.britevel.hrt.config.ServerConfig;
import com.britevel.hrt.testing.AppTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The pay result (OrderPaySuccActivity): paid or not as the stand-in says, the amounts, and the buttons to the
 * orders, home and paying again.
 */
public class OrderPaySuccActivityTest extends AppTestBase {

    @Before
    public void loggedIn() {
        ServerConfig.parseConfig(server.getState().startConfig().toJSONString());
        PayTestOrders.memberId(server.getState());
        // Logs in as the member that owns the orders PayTestOrders creates.
        saveLogin(PayTestOrders.MOBILE);
    }

    /** Opens the result as the cashier does after a pay channel answered. */
    private static OrderPaySuccActivity result(String orderId, String type, OrderPayCheckBean check) {
        // orderId and check may each be null; which one is set decides where the result's data
        // comes from.
        Intent intent = new Intent(context(), OrderPaySuccActivity.class);
        intent.putExtra("go_order_to_pay", orderId);
        intent.putExtra("go_order_to_pay_check_data", check);
        intent.putExtra("go_order_to_pay_type", type);
        return Robolectric.buildActivity(OrderPaySuccActivity.class, intent).setup().get();
    }

    private static String text(OrderPaySuccActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void paidOrderShowsSuccessAndItsAmounts() {
        // A 39.90 order with 200 points and a 5.00 coupon, marked paid before the result opens.
        String orderId = PayTestOrders.unpaid(server.getState(), "39.90", 200, "5.00");
        PayTestOrders.markPaid(server.getState(), orderId);
        final OrderPaySuccActivity screen = result(orderId, "", null);
        assertTrue(waitFor(() -> "支付成功".equals(text(screen, R.id.view_order_pay_status_text))));
        assertEquals("39.90", text(screen, R.id.view_order_pay_result_payment));
        // The amount paid is the payment minus the coupon, 39.90 − 5.00 = 34.90, shown with a yuan
        // sign; the points show as "200" with the points suffix.
        assertEquals("￥34.90", text(screen, R.id.view_order_pay_result_payamount));
        assertEquals("200积分", text(screen, R.id.view_order_pay_result_points));
        assertEquals("￥5.00", text(screen, R.id.view_order_pay_result_coupon));
        // A paid order shows the order and home buttons in the footer and hides the retry layout.
        assertTrue(screen.findViewById(R.id.view_order_detail_footer).isShown());
        assertFalse(screen.findViewById(R.id.view_order_pay_retry_layout).isShown());
    }

    @Test
    public void unpaidOrderShowsFailureAndPaysAgain() {
        String orderId = PayTestOrders.unpaid(server.getState(), "12.00", 0, null);
        final OrderPaySuccActivity screen = result(orderId, "", null);
        // The order was never marked paid, so the server's answer turns the result into the
        // failure text.
        assertTrue(waitFor(() -> "支付失败".equals(text(screen, R.id.view_order_pay_status_text))));
        assertTrue(screen.findViewById(R.id.view_order_pay_retry_layout).isShown());
        assertFalse(screen.findViewById(R.id.view_order_pay_result).isShown());

        // Retry opens the cashier again for the same order and closes the result.
        screen.findViewById(R.id.view_order_pay_retry).performClick();
        Intent again = shadowOf(screen).getNextStartedActivity();
        assertEquals(OrderPayActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(orderId, again.getStringExtra("go_order_to_pay"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void buttonsLeadToTheOrdersAndHome() {
        String orderId = PayTestOrders.unpaid(server.getState(), "8.00", 0, null);
        PayTestOrders.markPaid(server.getState(), orderId);
        final OrderPaySuccActivity screen = result(orderId, "", null);
        assertTrue(waitFor(() -> screen.findViewById(R.id.view_order_detail_footer).isShown()));
        screen.findViewById(R.id.view_order_detail_center).performClick();
        // The order centre button opens OrderCenterActivity.
        assertEquals(OrderCenterActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // The home button is tested on a second result screen of its own, separate from the first
        // one's navigation.
        final OrderPaySuccActivity other = result(orderId, "", null);
        assertTrue(waitFor(() -> other.findViewById(R.id.view_order_detail_footer).isShown()));
        other.findViewById(R.id.view_order_detail_home).performClick();
        Intent home = shadowOf(other).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Home is opened with the int 1 in EXTRA_INFO1; -1 would mean the extra is missing.
        assertEquals(1, home.getIntExtra("com.britevel.hrt.EXTRA_INFO1", -1));
        assertTrue(other.isFinishing());
    }

    @Test
    public void partnerCheckoutIsShownFromItsOwnData() {
        OrderPayCheckBean check = JSON.parseObject("{\"outPayNo\":\"PN7\",\"paidFee\":\"15.00\",\"paidPoint\":\"50\",\"sign\":\"S\"}",
                OrderPayCheckBean.class);
        // The texts are read right after setup: the partner result needs no server answer and
        // takes paidFee 15.00 and paidPoint 50 from the bean.
        OrderPaySuccActivity screen = result(null, "3", check);
        assertEquals("支付成功", text(screen, R.id.view_order_pay_status_text));
        assertEquals("￥15.00", text(screen, R.id.view_order_pay_result_payamount));
        assertEquals("50积分", text(screen, R.id.view_order_pay_result_points));
        // For a partner checkout the order centre button stays hidden.
        assertFalse("only the home button is offered", screen.findViewById(R.id.view_order_detail_center).isShown());
    }
}
