/*
 * Tests PrivateWebActivity and its CartWebActivity and SubmitOrderWebActivity screens, mainly the
 * bridge handlers PrivateWebActivity adds. Setup parses the server's start config, logs the seed
 * member in and creates a plain caller activity. Each test starts a screen from the caller, and
 * show builds the screen from the started intent, empties its record of started activities and
 * wraps its web view in a BridgePage. Tests then send handler calls through that page and check
 * the reply JSON and the activities or results the handler starts. Replies to getAddress arrive
 * only after receiveResult hands back an address, so order matters there.
 */
package com.britevel.hrt.activity.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.britevel.hrt.R;
import com.britevel.hrt.activity.address.AddAddressActivity;
import com.britevel.hrt.activity.address.AddressListActivity;
import com.britevel.hrt.activity.order.OrderPayActivity;
import com.britevel.hrt.bean.AddressInfo;
import com.britevel.hrt.config.ServerConfig;
import com.britevel.hrt.helper.AppPaths;
import com.britevel.hrt.response.product.GetProductDetailResponse;
import com.britevel.hrt.service.CommonService;
import com.britevel.hrt.testing.AppTestBase;
import com.britevel.sdk.event.EventMessage;
import com.britevel.sdk.jsbridge.BridgePage;
import com.britevel.sdk.jsbridge.BridgeWebView;
import com.britevel.sdk.util.PrefsHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The cart and order-confirmation pages (CartWebActivity, SubmitOrderWebActivity, both PrivateWebActivity) and the
 * handlers PrivateWebActivity adds for them.
 */
public class PrivateWebActivityTest extends AppTestBase {

    /**
     * Set by each show call to the most recently shown screen's page; reply and every page.call
     * act on that screen only.
     */
    private BridgePage page;

    @Before
    public void loggedInWithConfig() {
        ServerConfig.parseConfig(server.getState().startConfig().toJSONString());
        saveLogin(MEMBER_MOBILE);
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The screen the callers start from. */
    private Activity caller;

    /**
     * Takes the next intent the caller has started; each call removes it from the caller's record.
     */
    private Intent nextStarted() {
        return shadowOf(caller).getNextStartedActivity();
    }

    /**
     * Robolectric's for-result list also holds plain starts made while the screen was created.
     * Draining it means a later getNextStartedActivityForResult returns only what the test's own
     * bridge call started. The page is then marked loaded with the URL from EXTRA_INFO1 so bridge
     * calls are accepted.
     */
    private <T extends PrivateWebActivity> T show(Class<T> screenClass, Intent intent) {
        T screen = Robolectric.buildActivity(screenClass, intent).setup().get();
        // the started-for-result list also holds plain starts: begin with it empty
        while (shadowOf(screen).getNextStartedActivityForResult() != null) {
            continue;
        }
        page = new BridgePage((BridgeWebView) screen.findViewById(R.id.webView));
        page.loaded(intent.getStringExtra("com.britevel.hrt.EXTRA_INFO1"));
        return screen;
    }

    /**
     * A plain PrivateWebActivity on the server's pay password page, used for the handlers that do
     * not need a cart or an order.
     */
    private PrivateWebActivity openPrivatePage() {
        PrivateWebActivity.startWithInfo(caller, server.getBaseUrl() + "/h5/pay_password.html", "支付密码");
        return show(PrivateWebActivity.class, nextStarted());
    }

    /**
     * A missing reply fails with "no reply" instead of a null-pointer error while parsing.
     */
    private JSONObject reply(String callbackId) {
        String text = page.replyTo(callbackId);
        assertNotNull("no reply", text);
        return JSON.parseObject(text);
    }

    /**
     * A product with goods id 1001, product id P1001 and shop 1. The two flags set the virtual and
     * self-pickup options that getBuyGoods turns into a goods type.
     */
    private static GetProductDetailResponse.DataBean product(int virtual, int selfPick) {
        GetProductDetailResponse.DataBean detail = new GetProductDetailResponse.DataBean();
        detail.setGoodsId("1001");
        detail.setPdtId("P1001");
        GetProductDetailResponse.DataBean.ShopInfoBean shop = new GetProductDetailResponse.DataBean.ShopInfoBean();
        shop.setShopId("1");
        detail.setShopInfo(shop);
        detail.setIsVirtual(virtual);
        detail.setSelfDeliveryOpt(selfPick);
        return detail;
    }

    @Test
    public void cartOpensTheCartPageOfTheUnpackedOfflinePack() {
        // Emptying the offline directory makes the later file check prove that the unpacking below
        // wrote the cart page.
        File[] old = new File(AppPaths.getOfflineDir()).listFiles();
        if (old != null) {
            for (File f : old) {
                f.delete();
            }
        }
        // the pack the start config announces, as the splash stores it
        new PrefsHelper(context()).putString("offlinerespack",
                String.valueOf(server.getState().startConfig().getJSONArray("offlinerespack").get(0)));
        // the bundled pack is unpacked by CommonService task 107
        Intent unpack = new Intent(context(), CommonService.class).putExtra("com.britevel.hrt.EXTRA_INFO1", 107);
        // Runs the unpack task in the service directly, so the pages are on disk before the cart
        // is started.
        Robolectric.buildService(CommonService.class, unpack).create().startCommand(0, 1);

        CartWebActivity.start(caller);
        Intent intent = nextStarted();
        String url = intent.getStringExtra("com.britevel.hrt.EXTRA_INFO1");
        assertEquals("file://" + AppPaths.getOfflineDir() + File.separator + "assets/cart.html", url);
        assertTrue(new File(url.substring("file://".length())).isFile());

        CartWebActivity cart = Robolectric.buildActivity(CartWebActivity.class, intent).setup().get();
        String loaded = shadowOf((BridgeWebView) cart.findViewById(R.id.webView)).getLastLoadedUrl();
        // Pack pages get the same eserver and userInfo query parameters as other pages.
        assertTrue(loaded, loaded.startsWith(url + "?eserver="));
        assertTrue(loaded, loaded.contains("&userInfo="));
    }

    @Test
    public void buyNowOpensTheConfirmPageOnlyWhenLoggedIn() {
        Activity sku = caller;
        // Quantity 2 reaches the confirm page in the EXTRA_INFO4 extra, and the page URL is the
        // pack's assets/confirm.html.
        SubmitOrderWebActivity.startWithBean(sku, product(0, 0), 2);
        Intent confirm = shadowOf(sku).getNextStartedActivity();
        assertEquals(SubmitOrderWebActivity.class.getName(), confirm.getComponent().getClassName());
        String url = confirm.getStringExtra("com.britevel.hrt.EXTRA_INFO1");
        assertTrue(url, url.startsWith("file://") && url.endsWith(File.separator + "assets/confirm.html"));
        assertEquals(2, confirm.getIntExtra("com.britevel.hrt.EXTRA_INFO4", 0));

        // With the stored and in-memory tokens both cleared, startWithBean starts nothing.
        new PrefsHelper(context()).remove("token");
        com.britevel.sdk.config.AppConfig.loginToken = null;
        SubmitOrderWebActivity.startWithBean(sku, product(0, 0), 1);
        assertNull(shadowOf(sku).getNextStartedActivity());
    }

    @Test
    public void getBuyGoodsDescribesTheProductAndItsKind() {
        Activity sku = caller;
        SubmitOrderWebActivity.startWithBean(sku, product(0, 0), 2);
        show(SubmitOrderWebActivity.class, shadowOf(sku).getNextStartedActivity());
        JSONObject data = reply(page.call("getBuyGoods", "{}")).getJSONObject("data");
        // The order parameter joins shop id, goods id, product id, quantity and a final 0 with
        // commas and ends with a semicolon: shop 1, goods 1001, product P1001 and quantity 2 give
        // "1,1001,P1001,2,0;". With both flags 0 the goods type is 1.
        assertEquals("1,1001,P1001,2,0;", data.getString("param"));
        assertEquals(1, data.getIntValue("goodsType"));

        SubmitOrderWebActivity.startWithBean(sku, product(1, 1), 1);
        show(SubmitOrderWebActivity.class, shadowOf(sku).getNextStartedActivity());
        // With both flags set, the goods type is 2 | 4, which is 6.
        assertEquals(2 | 4, reply(page.call("getBuyGoods", "{}")).getJSONObject("data").getIntValue("goodsType"));
    }

    @Test
    public void goSubmitOrderOpensTheConfirmPage() {
        CartWebActivity.startWithUrl(caller, "file://" + AppPaths.getOfflineDir() + "/assets/cart.html");
        CartWebActivity cart = show(CartWebActivity.class, nextStarted());
        // The handler replies with the text "goSubmitOrder OK" and starts the confirm page from
        // the cart screen.
        String id = page.call("goSubmitOrder", "{}");
        assertEquals("goSubmitOrder OK", reply(id).getString("data"));
        Intent confirm = shadowOf(cart).getNextStartedActivity();
        assertEquals(SubmitOrderWebActivity.class.getName(), confirm.getComponent().getClassName());
    }

    @Test
    public void getAddressPicksFromTheListOrAddsOneAndAnswersWithIt() {
        PrivateWebActivity screen = openPrivatePage();
        // Type 1 starts AddressListActivity for a result with request code 10011, and the handler
        // holds its reply until that result arrives.
        String id = page.call("getAddress", "{\"type\":1}");
        ShadowActivity.IntentForResult list = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(AddressListActivity.class.getName(), list.intent.getComponent().getClassName());
        assertEquals(10011, list.requestCode);
        assertNull("the answer waits for the address", page.replyTo(id));

        AddressInfo chosen = new AddressInfo();
        chosen.setRaId("A1");
        chosen.setRaName(" 张三 ");
        chosen.setRaMobilePhone("13800000001");
        chosen.setFullName("广东省深圳市南山区");
        chosen.setRaDetail("科技园1号");
        // The address comes back as an AddressInfo in EXTRA_INFO1. The reply's address is fullName
        // followed by raDetail with nothing between them.
        shadowOf(screen).receiveResult(list.intent, Activity.RESULT_OK,
                new Intent().putExtra("com.britevel.hrt.EXTRA_INFO1", chosen));
        JSONObject address = reply(id).getJSONObject("data");
        assertEquals("A1", address.getString("addressId"));
        // answered once, by the list's own answer (the add form's answer, below, trims the fields)
        assertEquals(" 张三 ", address.getString("addressName"));
        assertEquals("广东省深圳市南山区科技园1号", address.getString("address"));

        // Type 2 starts AddAddressActivity. The same AddressInfo, now with id A2, answers this
        // second call.
        String add = page.call("getAddress", "{\"type\":2}");
        ShadowActivity.IntentForResult form = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(AddAddressActivity.class.getName(), form.intent.getComponent().getClassName());
        chosen.setRaId("A2");
        shadowOf(screen).receiveResult(form.intent, Activity.RESULT_OK,
                new Intent().putExtra("com.britevel.hrt.EXTRA_INFO1", chosen));
        assertEquals("A2", reply(add).getJSONObject("data").getString("addressId"));
    }

    @Test
    public void getAddressWithoutTypeOpensNothingAndCancelledPickAnswersNothing() {
        PrivateWebActivity screen = openPrivatePage();
        // With no type, no activity is started for a result.
        page.call("getAddress", "{}");
        assertNull(shadowOf(screen).getNextStartedActivityForResult());

        String id = page.call("getAddress", "{\"type\":1}");
        ShadowActivity.IntentForResult list = shadowOf(screen).getNextStartedActivityForResult();
        // A cancelled result with no data leaves the call without a reply.
        shadowOf(screen).receiveResult(list.intent, Activity.RESULT_CANCELED, null);
        assertNull(page.replyTo(id));
    }

    @Test
    public void goUrlOpensPagesOfTheWebOrOfTheLocalPack() {
        PrivateWebActivity screen = openPrivatePage();
        // An absolute web URL opens another PrivateWebActivity with the URL unchanged and replies
        // with code "0".
        assertEquals("0", reply(page.call("goUrl", "{\"url\":\"https://example.com/x.html\",\"title\":\"X\"}")).getString("code"));
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(PrivateWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://example.com/x.html", web.getStringExtra("com.britevel.hrt.EXTRA_INFO1"));

        page.call("goUrl", "{\"url\":\"assets/confirm.html\"}");
        assertEquals("file://" + AppPaths.getOfflineDir() + File.separator + "assets/confirm.html",
                shadowOf(screen).getNextStartedActivity().getStringExtra("com.britevel.hrt.EXTRA_INFO1"));

        // a path out of the local pack is refused
        assertEquals("-1", reply(page.call("goUrl", "{\"url\":\"../../shared_prefs/a.xml\"}")).getString("code"));
        // After the refused path, nothing is started.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void goPurchaseVcOpensTheCashierAndCloses() {
        PrivateWebActivity screen = openPrivatePage();
        // The order id is passed to the cashier in the go_order_to_pay extra, and the web screen
        // then finishes.
        assertEquals("0", reply(page.call("goPurchaseVC", "{\"orderId\":\"2024032000001\"}")).getString("code"));
        Intent cashier = shadowOf(screen).getNextStartedActivity();
        assertEquals(OrderPayActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals("2024032000001", cashier.getStringExtra("go_order_to_pay"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void goPurchaseVcWithoutOrderOrWithBadDataAnswersParamError() {
        PrivateWebActivity screen = openPrivatePage();
        // An empty order id gets code "-1", starts nothing and leaves the screen open.
        assertEquals("-1", reply(page.call("goPurchaseVC", "{\"orderId\":\"\"}")).getString("code"));
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());

        // Data that is not JSON also gets code "-1" and starts nothing.
        assertEquals("-1", reply(page.call("goPurchaseVC", "not json")).getString("code"));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void getPayParamGivesTheChannelAndVersion() {
        openPrivatePage();
        JSONObject reply = reply(page.call("getPayParam", "{}"));
        assertEquals("0", reply.getString("code"));
        // The channel comes from the app's own config class, not from the SDK's AppConfig imported
        // by the other web test.
        assertEquals(com.britevel.hrt.config.AppConfig.channelId, reply.getJSONObject("data").getString("channelId"));
    }

    /** Collects the events the app posts. */
    public static final class Events {
        final List<Integer> seen = new ArrayList<Integer>();

        @Subscribe
        public void on(EventMessage event) {
            seen.add(event.getParams());
        }
    }

    @Test
    public void goPasswordSuccessTellsTheAppAndCloses() {
        Events events = new Events();
        // Unregistered in finally so the subscriber does not outlive the test and see events from
        // later tests.
        EventBus.getDefault().register(events);
        try {
            PrivateWebActivity screen = openPrivatePage();
            assertEquals("goPasswordSuccess OK", reply(page.call("goPasswordSuccess", "{}")).getString("data"));
            // The handler posts an event whose params are 2009 before the screen finishes.
            assertTrue(events.seen.contains(2009));
            assertTrue(screen.isFinishing());
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void packPagesAlsoGetTheCommonHandlers() {
        openPrivatePage();
        // getUserInfo belongs to the common handlers, and its reply carries the token of the
        // member logged in during setup.
        assertFalse(reply(page.call("getUserInfo", "{}")).getJSONObject("data").getString("token").isEmpty());
    }
}
