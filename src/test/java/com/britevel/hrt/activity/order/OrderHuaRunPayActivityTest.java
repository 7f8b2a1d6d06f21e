/*
 * Tests the bank pay page, which OrderPayActivity opens for CR pay, and the bridge handlers its
 * web page calls. The @Before method loads the server's start config, saves a login and keeps its
 * token. It then builds OrderHuaRunPayActivity with a pay request string in EXTRA_INFO1, wraps the
 * activity's web view in a BridgePage and marks the pay URL as loaded. Tests then call handlers by
 * name through that page and read their JSON replies or the activity's state. The Events
 * subscriber records the params of every EventMessage posted on the default EventBus while it is
 * registered.
 */
package com.britevel.hrt.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.britevel.hrt.R;
import com.britevel.hrt.config.AppConfig;
import com.britevel.hrt.config.ServerConfig;
import com.britevel.hrt.testing.AppTestBase;
import com.britevel.sdk.event.EventMessage;
import com.britevel.sdk.jsbridge.BridgePage;
import com.britevel.sdk.jsbridge.BridgeWebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * The CR bank pay page (OrderHuaRunPayActivity with PayFragment) and the handlers of its page: crbankPay_callBack,
 * getPayParam, getUserInfo.
 */
public class OrderHuaRunPayActivityTest extends AppTestBase {

    /**
     * The token returned by saveLogin, compared with what getUserInfo hands to the page.
     */
    private String token;
    private OrderHuaRunPayActivity screen;
    private BridgePage page;

    /** Collects the events the app posts. */
    public static final class Events {
        /**
         * The param of each event received; 1 is the value the cashier treats as "order paid".
         */
        final List<Integer> seen = new ArrayList<Integer>();

        @Subscribe
        public void on(EventMessage event) {
            seen.add(event.getParams());
        }
    }

    @Before
    public void openFromTheCashier() {
        // Server config is parsed before the activity is built, so the screen starts with the
        // config loaded.
        ServerConfig.parseConfig(server.getState().startConfig().toJSONString());
        token = saveLogin(MEMBER_MOBILE);
        // as OrderPayActivity sends it for CR pay: the pay request to post to the bank's page
        Intent intent = new Intent(context(), OrderHuaRunPayActivity.class);
        // A form-encoded pay request string, passed on as is, the way the cashier forwards the
        // server's postParam.
        intent.putExtra("com.britevel.hrt.EXTRA_INFO1", "payNo=P1&orderId=2024032000001&amount=39.90");
        intent.putExtra("go_order_to_pay_type", "");
        screen = Robolectric.buildActivity(OrderHuaRunPayActivity.class, intent).setup().get();
        page = new BridgePage((BridgeWebView) screen.findViewById(R.id.sdk_web_view));
        // Marks AppConfig.payUrl as the page now loaded in the web view, as it would be after
        // navigation, before any handler is called.
        page.loaded(AppConfig.payUrl);
    }

    @Test
    public void bankPageIsShownWithItsTitle() {
        assertTrue(screen.findViewById(R.id.rl_pay_fragment).isShown());
        assertTrue(screen.findViewById(R.id.sdk_web_view).isShown());
        assertFalse("posting a pay request shows no extra close button", screen.findViewById(R.id.btn_right_2).isShown());
    }

    @Test
    public void paidCallbackTellsTheCashierAndCloses() {
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            // callWithoutReply sends a result carrying an orderId; the handler must both post
            // event 1 and finish the activity.
            page.callWithoutReply("crbankPay_callBack", "{\"orderId\":\"2024032000001\"}");
            assertTrue(events.seen.contains(1));
            assertTrue(screen.isFinishing());
        } finally {
            // Unregistering in finally keeps a failing assertion from leaving this subscriber on
            // the shared default bus for later tests.
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void callbackWithoutResultOnlyCloses() {
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            // A null payload must still close the page but post no paid event.
            page.callWithoutReply("crbankPay_callBack", null);
            assertFalse(events.seen.contains(1));
            assertTrue(screen.isFinishing());
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void getUserInfoGivesTheLogin() {
        // call returns an id; replyTo gives the JSON reply to that call, whose "data" object holds
        // the login.
        JSONObject data = JSON.parseObject(page.replyTo(page.call("getUserInfo", "{}"))).getJSONObject("data");
        assertEquals(token, data.getString("token"));
        assertEquals(MEMBER_MOBILE, data.getString("phone"));
    }

    @Test
    public void getPayParamHasNoPointsOrderOnTheBankPage() {
        JSONObject reply = JSON.parseObject(page.replyTo(page.call("getPayParam", "{}")));
        assertEquals("0", reply.getString("code"));
        // On the bank page getPayParam succeeds with code "0" but carries no data, since there is
        // no points order to pay here.
        assertNull(reply.get("data"));
    }

    @Test
    public void backWithoutHistoryCloses() {
        // The web view has no history to go back through, so the left button closes the activity.
        screen.findViewById(R.id.btn_left).performClick();
        assertTrue(screen.isFinishing());
    }
}
