/*
 * Tests the pay-password check of a partner checkout, OrderPayCheckActivity, whose web page
 * verifies the points password. The @Before method loads the config and saves a login. It then
 * builds the activity with an OrderPayCheckBean for a fresh outPayNo and pay type "3", and wraps
 * its web view in a BridgePage. Tests check the URL the web view loaded, then call
 * goPaySuccessPartner through the page. checked looks in the server's recorded payChecks for this
 * test's outPayNo to tell whether the password check reached the server.
 */
package com.britevel.hrt.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.britevel.hrt.R;
import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.bean.order.OrderPayCheckBean;
import com.britevel.hrt.config.ApiAction;
import com.britevel.hrt.config.ServerConfig;
import com.britevel.hrt.testing.AppTestBase;
import com.britevel.sdk.jsbridge.BridgePage;
import com.britevel.sdk.jsbridge.BridgeWebView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The pay-password check of a partner checkout (OrderPayCheckActivity with PayCheckFragment): the check page gets
 * the checkout, and goPaySuccessPartner has the stand-in check the points password (getPayCheck).
 */
public class OrderPayCheckActivityTest extends AppTestBase {

    private OrderPayCheckActivity screen;
    private BridgePage page;
    private String outPayNo;

    @Before
    public void openFromThePage() {
        ServerConfig.parseConfig(server.getState().startConfig().toJSONString());
        saveLogin(MEMBER_MOBILE);
        // A pay number unique to this test run, so checked can only match a check made for this
        // test.
        outPayNo = "PN" + System.nanoTime();
        // The checkout as the page sends it: 120 points, no money and a sign.
        OrderPayCheckBean check = JSON.parseObject("{\"outPayNo\":\"" + outPayNo + "\",\"paidPoint\":\"120\",\"paidFee\":\"0\",\"sign\":\"S1\"}",
                OrderPayCheckBean.class);
        // as the page's goCheckPassword sends it
        Intent intent = new Intent(context(), OrderPayCheckActivity.class);
        intent.putExtra("go_order_to_pay_check_data", check);
        intent.putExtra("go_order_to_pay_type", "3");
        screen = Robolectric.buildActivity(OrderPayCheckActivity.class, intent).setup().get();
        page = new BridgePage((BridgeWebView) screen.findViewById(R.id.sdk_web_view));
    }

    @Test
    public void checkPageGetsTheCheckout() {
        String loaded = shadowOf((BridgeWebView) screen.findViewById(R.id.sdk_web_view)).getLastLoadedUrl();
        // The check page address comes from the server config cache under PAY_CHECK_URL.
        String checkUrl = HrtApplication.serverConfig.getCache(ApiAction.PAY_CHECK_URL.value);
        // The checkout JSON is appended straight after the address, so the loaded URL starts with
        // the address followed by "{".
        assertTrue(loaded, loaded.startsWith(checkUrl + "{"));
        assertTrue(loaded, loaded.contains(outPayNo));
        // home_title stays hidden because the check page draws its own title bar.
        assertFalse("the page brings its own title bar", screen.findViewById(R.id.home_title).isShown());
    }

    @Test
    public void paySuccessPartnerHasThePasswordCheckedAndCloses() {
        // The page must count as loaded before its handlers are called.
        page.loaded("http://127.0.0.1/pay_check");
        // payObject is itself a JSON string inside the JSON payload, hence the doubled escaping of
        // its quotes.
        String id = page.call("goPaySuccessPartner",
                "{\"payObject\":\"{\\\"outPayNo\\\":\\\"" + outPayNo + "\\\",\\\"paidPoint\\\":\\\"120\\\",\\\"sign\\\":\\\"S1\\\"}\"}");
        // The handler replies with code "0" and closes the screen straight away.
        assertEquals("0", JSON.parseObject(page.replyTo(id)).getString("code"));
        assertTrue(screen.isFinishing());
        // The password check reaches the server after the screen has closed, so it is waited for.
        assertTrue(waitFor(() -> checked(outPayNo)));
    }

    @Test
    public void paySuccessPartnerWithoutDataOnlyCloses() {
        page.loaded("http://127.0.0.1/pay_check");
        // With no payload the screen still closes.
        page.call("goPaySuccessPartner", null);
        assertTrue(screen.isFinishing());
        // A 300 ms pause gives any request time to arrive before checking that none was recorded.
        settle(300);
        assertFalse(checked(outPayNo));
    }

    private boolean checked(String payNo) {
        // The scan holds the server state's lock, keeping payChecks from changing under it.
        synchronized (server.getState()) {
            JSONArray checks = server.getState().seed.getJSONArray("payChecks");
            // payChecks is null until a check is recorded, which counts as "not checked".
            if (checks != null) {
                for (Object o : checks) {
                    if (payNo.equals(((JSONObject) o).getString("outPayNo"))) {
                        return true;
                    }
                }
            }
            return false;
        }
    }
}
