/*
 * Drives the bridge handlers of CommonWebActivity. Each test opens a real screen from the intent
 * CommonWebActivity.start builds, wraps its web view in a BridgePage and sends messages the way a
 * page would. A call returns a callback id whose JSON reply carries a code: "0" on success, "-1"
 * for bad parameters and "404" for an unknown goPage target. The screen a handler opened is read
 * from the web screen's started-intent queue. Every test starts logged in as MEMBER_MOBILE with
 * the server's start config parsed.
 */
package com.britevel.hrt.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.britevel.hrt.R;
import com.britevel.hrt.activity.MainActivity;
import com.britevel.hrt.activity.channel.OtherChannelActivity;
import com.britevel.hrt.activity.login.LoginMainPageActivity;
import com.britevel.hrt.activity.order.OrderPayActivity;
import com.britevel.hrt.activity.order.OrderPayCheckActivity;
import com.britevel.hrt.activity.product.ProductDetailActivity;
import com.britevel.hrt.activity.shop.ShopMainActivity;
import com.britevel.hrt.activity.web.CommonWebActivity;
import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.bean.order.OrderPayCheckBean;
import com.britevel.hrt.config.ServerConfig;
import com.britevel.hrt.database.HrtDatabaseHelper;
import com.britevel.hrt.helper.AppPaths;
import com.britevel.hrt.testing.AppTestBase;
import com.britevel.sdk.jsbridge.BridgePage;
import com.britevel.sdk.jsbridge.BridgeWebView;
import com.britevel.sdk.util.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

/**
 * The handlers HrtWebJsBridge puts on every app page (CommonWebActivity), each reached by the message a page sends.
 */
public class HrtWebJsBridgeTest extends AppTestBase {

    /**
     * The token returned by saveLogin, which getUserInfo must give back only to whitelisted pages.
     */
    private String token;
    /**
     * Both are replaced by every open call, so after a second open the assertions address the new
     * screen.
     */
    private CommonWebActivity screen;
    private BridgePage page;

    @Before
    public void loggedInWithConfig() {
        ServerConfig.parseConfig(server.getState().startConfig().toJSONString());
        token = saveLogin(MEMBER_MOBILE);
    }

    private void open(String url) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Starting through the app's own entry point yields the intent, extras included, exactly
        // as the app builds it; the screen is then created from that intent.
        CommonWebActivity.start(caller, url, null);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        screen = Robolectric.buildActivity(CommonWebActivity.class, intent).setup().get();
        page = new BridgePage((BridgeWebView) screen.findViewById(R.id.webView));
        // The URL the screen was opened with is reported as loaded, so handlers that look at the
        // page's address see that URL.
        page.loaded(url);
    }

    private void openStorePage() {
        open(server.getBaseUrl() + "/h5/page.html");
    }

    private JSONObject reply(String callbackId) {
        // A null reply means the handler sent nothing back for this callback id, and the test
        // fails with "no reply".
        String text = page.replyTo(callbackId);
        assertNotNull("no reply", text);
        return JSON.parseObject(text);
    }

    private Intent started(Class<?> screenClass) {
        // Pops the launch, so a later call sees the next one; an empty queue fails the test.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(screenClass.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void goUrlOpensTheLinkOrALocalPage() {
        openStorePage();
        String id = page.call("goUrl", "{\"url\":\"https://example.com/news.html\",\"title\":\"新闻\"}");
        assertEquals("0", reply(id).getString("code"));
        Intent web = started(CommonWebActivity.class);
        // EXTRA_INFO1 carries the message's url and EXTRA_INFO2 its title.
        assertEquals("https://example.com/news.html", web.getStringExtra("com.britevel.hrt.EXTRA_INFO1"));
        assertEquals("新闻", web.getStringExtra("com.britevel.hrt.EXTRA_INFO2"));

        // a relative path is a page of the unpacked offline pack, as PrivateWebActivity opens it
        page.call("goUrl", "{\"url\":\"assets/confirm.html\"}");
        web = started(CommonWebActivity.class);
        assertEquals("file://" + AppPaths.getOfflineDir() + File.separator + "assets/confirm.html",
                web.getStringExtra("com.britevel.hrt.EXTRA_INFO1"));
        // With no title in the message, the handler's default title is used.
        assertEquals("跳转网页", web.getStringExtra("com.britevel.hrt.EXTRA_INFO2"));
    }

    @Test
    public void goUrlWithoutUrlIsAParameterError() {
        openStorePage();
        String id = page.call("goUrl", "{\"title\":\"x\"}");
        assertEquals("-1", reply(id).getString("code"));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void goGoodsDetailOpensTheProduct() {
        openStorePage();
        String id = page.call("goGoodsDetail", "{\"goodsId\":\"1001\",\"purchaseType\":\"1\"}");
        assertEquals("0", reply(id).getString("code"));
        Intent product = started(ProductDetailActivity.class);
        assertEquals("1001", product.getStringExtra("go_product_detail"));
        // purchaseType arrives as the string "1" and is passed on as the int extra 1.
        assertEquals(1, product.getIntExtra("go_product_purcharse_type", -1));
    }

    @Test
    public void goShopOpensTheShop() {
        openStorePage();
        page.call("goShop", "{\"shopId\":\"2\"}");
        assertEquals("2", started(ShopMainActivity.class).getStringExtra("go_shop_main"));
    }

    @Test
    public void goHomeAndGoEBussinessHomeOpenTheirTabs() {
        openStorePage();
        page.call("goHome", "{}");
        assertEquals(0, started(MainActivity.class).getIntExtra("com.britevel.hrt.EXTRA_INFO1", -1));
        // goHome also finishes the web screen, which is why the next step opens a fresh one.
        assertTrue(screen.isFinishing());

        openStorePage();
        page.call("goEBussinessHome", "{}");
        // EXTRA_INFO1 picks the main screen's tab: 0 for goHome and 1 for goEBussinessHome.
        assertEquals(1, started(MainActivity.class).getIntExtra("com.britevel.hrt.EXTRA_INFO1", -1));
    }

    @Test
    public void goChannelByIdOpensTheChannel() {
        openStorePage();
        page.call("goChannelById", "{\"channelId\":\"12\"}");
        assertEquals("12", started(OtherChannelActivity.class).getStringExtra("com.britevel.hrt.EXTRA_INFO1"));
    }

    @Test
    public void goLoginOpensTheLogin() {
        openStorePage();
        page.call("goLogin", "{}");
        started(LoginMainPageActivity.class);
    }

    @Test
    public void getUserInfoGivesTheLoginOnlyToWhiteListedPages() {
        // Stored before the page opens and equal to the server's base URL, so the store page
        // matches the whitelist and other.example.com does not.
        new PrefsHelper(context()).putString("whiteList", server.getBaseUrl());
        openStorePage();
        JSONObject mine = reply(page.call("getUserInfo", "{}")).getJSONObject("data");
        assertEquals(token, mine.getString("token"));
        assertEquals(MEMBER_MOBILE, mine.getString("phone"));

        open("http://other.example.com/page.html");
        JSONObject foreign = reply(page.call("getUserInfo", "{}")).getJSONObject("data");
        // A page outside the whitelist still gets a data object, but its token and phone are
        // absent.
        assertNull(foreign.getString("token"));
        assertNull(foreign.getString("phone"));
    }

    @Test
    public void collectStoresTheOperationLog() {
        openStorePage();
        // No callback id is sent; the effect of collect is checked in the database instead.
        page.callWithoutReply("collect", "{\"type\":\"click\",\"pageName\":\"h5_cart_banner\",\"desc\":\"春节\"}");
        HrtDatabaseHelper db = (HrtDatabaseHelper) HrtDatabaseHelper.getInstance(HrtApplication.instance);
        Cursor c = db.queryAll("app_operation_log_data", "time desc ");
        boolean found = false;
        // Every row is scanned because the log table may hold other entries; one row matching both
        // pageName and desc is enough.
        while (c.moveToNext()) {
            if ("h5_cart_banner".equals(c.getString(c.getColumnIndex("pageName")))
                    && "春节".equals(c.getString(c.getColumnIndex("desc")))) {
                found = true;
            }
        }
        c.close();
        assertTrue(found);
    }

    @Test
    public void goCheckoutOpensTheCashierForASignedCheckout() {
        openStorePage();
        String id = page.call("goCheckout", "{\"outPayNo\":\"PN1\",\"paidFee\":\"12.00\",\"paidPoint\":\"0\",\"sign\":\"S1\"}");
        assertEquals("0", reply(id).getString("code"));
        Intent cashier = started(OrderPayActivity.class);
        // The pay type goes over as the string "3", and the check bean carries the outPayNo from
        // the message.
        assertEquals("3", cashier.getStringExtra("go_order_to_pay_type"));
        assertEquals("PN1", ((OrderPayCheckBean) cashier.getSerializableExtra("go_order_to_pay_check_data")).getOutPayNo());

        // Without sign the checkout is refused with "-1" and nothing starts.
        String unsigned = page.call("goCheckout", "{\"outPayNo\":\"PN2\",\"paidFee\":\"12.00\"}");
        assertEquals("-1", reply(unsigned).getString("code"));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void goCheckPasswordOpensThePasswordCheck() {
        openStorePage();
        // Unlike goCheckout this message has no paidFee, and the check screen still receives the
        // bean with outPayNo PN3.
        page.call("goCheckPassword", "{\"outPayNo\":\"PN3\",\"paidPoint\":\"100\",\"sign\":\"S3\"}");
        Intent check = started(OrderPayCheckActivity.class);
        assertEquals("PN3", ((OrderPayCheckBean) check.getSerializableExtra("go_order_to_pay_check_data")).getOutPayNo());
    }

    @Test
    public void getPayParamGivesTheChannelAndVersion() {
        openStorePage();
        JSONObject data = reply(page.call("getPayParam", "{}")).getJSONObject("data");
        assertEquals(com.britevel.hrt.config.AppConfig.channelId, data.getString("channelId"));
        assertNotNull(data.getString("appVersion"));
        assertNotNull(data.getString("transactionUuid"));
    }

    @Test
    public void goPurchaseVcOpensTheCashierOfTheOrder() {
        openStorePage();
        String id = page.call("goPurchaseVC", "{\"orderId\":\"2024032000001\"}");
        assertEquals("0", reply(id).getString("code"));
        assertEquals("2024032000001", started(OrderPayActivity.class).getStringExtra("go_order_to_pay"));
        // A successful goPurchaseVC finishes the web screen, while the refused call below leaves
        // the screen open.
        assertTrue(screen.isFinishing());

        openStorePage();
        // An empty message has no orderId, so the reply is "-1".
        assertEquals("-1", reply(page.call("goPurchaseVC", "{}")).getString("code"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void goPageOpensItsTargetAndRefusesUnknownOnes() {
        openStorePage();
        // Target "url" takes value as the link, and target "channel" below takes it as the channel
        // id.
        assertEquals("0", reply(page.call("goPage", "{\"target\":\"url\",\"value\":\"https://example.com/a.html\"}")).getString("code"));
        assertEquals("https://example.com/a.html", started(CommonWebActivity.class).getStringExtra("com.britevel.hrt.EXTRA_INFO1"));

        page.call("goPage", "{\"target\":\"channel\",\"value\":\"12\"}");
        started(OtherChannelActivity.class);

        // An unknown target is answered with "404", a missing target with "-1".
        assertEquals("404", reply(page.call("goPage", "{\"target\":\"moon\"}")).getString("code"));
        assertEquals("-1", reply(page.call("goPage", "{\"value\":\"1\"}")).getString("code"));

        page.call("goPage", "{\"target\":\"bank\"}");
        // Target "bank" needs no value and opens the main screen on tab 3.
        assertEquals(3, started(MainActivity.class).getIntExtra("com.britevel.hrt.EXTRA_INFO1", -1));
    }
}
