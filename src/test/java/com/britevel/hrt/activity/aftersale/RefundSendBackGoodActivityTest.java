/*
 * Checks the form that sends the goods of an agreed return back. The activity opens from an Intent
 * holding the refund id and the return address, phone and receiver, and shows them. It checks that
 * its submit button sends the carrier and tracking number to the server's refund record. The tests
 * read that record back through OrderTesting to see the status change, and the toast to see the
 * validation and server messages.
 */
package com.britevel.hrt.activity.aftersale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.britevel.hrt.R;
import com.britevel.hrt.activity.order.OrderTesting;
import com.britevel.hrt.testing.AppTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Sending the goods of an agreed return back: carrier and tracking number (from the refund list's button). */
public class RefundSendBackGoodActivityTest extends AppTestBase {

    /**
     * Runs before each test: the server state is prepared first, then the member is logged in, so
     * each test opens the activity as that member.
     */
    @Before
    public void setUp() throws Exception {
        OrderTesting.prepare(server);
        saveLogin(MEMBER_MOBILE);
    }

    /** The Intent the refund list's "填写退货物流" button sends (OrderActionsCell). */
    private static RefundSendBackGoodActivity open() {
        // The four extras carry the refund id and the return contact. The refund id "R00000001" is
        // the record the tests later read back from the server.
        Intent intent = new Intent(context(), RefundSendBackGoodActivity.class);
        intent.putExtra("refund_oId", "R00000001");
        intent.putExtra("refund_address", "1 Main Road");
        intent.putExtra("refund_mobile", "0755-00000001");
        intent.putExtra("refund_uname", "Central Store");
        return Robolectric.buildActivity(RefundSendBackGoodActivity.class, intent).setup().get();
    }

    @Test
    public void carrierAndNumberReachTheRefund() {
        RefundSendBackGoodActivity activity = open();
        assertEquals("1 Main Road", ((TextView) activity.findViewById(R.id.info4_tv)).getText().toString());
        // The contact line joins mobile and receiver with " , " and adds "(收)" after the name.
        assertEquals("0755-00000001 , Central Store(收)", ((TextView) activity.findViewById(R.id.contact_tv)).getText().toString());
        ((EditText) activity.findViewById(R.id.edit_logistics_company)).setText("Test Express");
        ((EditText) activity.findViewById(R.id.edit_logistics_no)).setText("TE200000001");
        activity.findViewById(R.id.tv_refund).performClick();
        // The submission is asynchronous. The activity finishes only after the server accepts it,
        // so the test polls isFinishing instead of checking right away.
        assertTrue(waitFor(activity::isFinishing));
        assertEquals("提交成功", OrderTesting.toast());
        JSONObject refund = OrderTesting.serverRefund(server, "R00000001");
        assertEquals("Test Express", refund.getString("logicCompany"));
        assertEquals("TE200000001", refund.getString("logicSn"));
        // The status moves from WAIT_BUYER_RETURNED_GOODS, which the empty-field test shows is the
        // starting value, to WAIT_SELLER_CONFIRM_GOODS.
        assertEquals("WAIT_SELLER_CONFIRM_GOODS", refund.getString("status"));
        // The refund's log entries must mention the tracking number just sent.
        assertTrue(refund.getJSONArray("log").toJSONString().contains("TE200000001"));
    }

    @Test
    public void emptyFieldsAreReportedFirstCarrierThenNumber() {
        RefundSendBackGoodActivity activity = open();
        activity.findViewById(R.id.tv_refund).performClick();
        // With both fields empty, only the carrier is reported, so the carrier check runs before
        // the number check.
        assertEquals("请填写物流公司", OrderTesting.toast());
        ((EditText) activity.findViewById(R.id.edit_logistics_company)).setText("Test Express");
        activity.findViewById(R.id.tv_refund).performClick();
        assertEquals("请填写物流单号", OrderTesting.toast());
        // Gives any pending work 300 ms to run, so a submission that slipped past the checks would
        // show up as a finished activity or a changed status.
        settle(300);
        assertFalse(activity.isFinishing());
        assertEquals("WAIT_BUYER_RETURNED_GOODS", OrderTesting.serverRefund(server, "R00000001").getString("status"));
    }

    @Test
    public void aSecondShipmentIsRefused() {
        // The refund is put in the state it reaches after a shipment, so this submission counts as
        // a second one.
        OrderTesting.serverRefund(server, "R00000001").put("status", "WAIT_SELLER_CONFIRM_GOODS");
        RefundSendBackGoodActivity activity = open();
        ((EditText) activity.findViewById(R.id.edit_logistics_company)).setText("Test Express");
        ((EditText) activity.findViewById(R.id.edit_logistics_no)).setText("TE200000002");
        activity.findViewById(R.id.tv_refund).performClick();
        // The server's refusal reaches the user as a toast. The test waits for that exact text
        // because the reply arrives asynchronously.
        assertTrue(waitFor(() -> "该售后单不需要寄回商品".equals(OrderTesting.toast())));
        assertFalse(activity.isFinishing());
    }
}
