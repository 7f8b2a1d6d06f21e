package com.renlavik.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsPromptResult;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.britevel.hrt.R;
import com.britevel.hrt.activity.MainActivity;
import com.britevel.hrt.config.ServerConfig;
import com.britevel.hrt.testing.AppTestBase;
import com.britevel.sdk.jsbridge.BridgePage;
import com.renlavik.activitys.IdentGalleryActivity;
import com.renlavik.net.SessionStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The wallet tab (main tab 3): WebViewFragment loads the wallet index named by the config, keeps the page's session
 * cookie for the wallet's own requests, answers getOpenToken through the app bridge, and runs the page's
 * HRLIB.exec calls (sent through the prompt bridge) as JsCommands.
 */
public class WalletTabTest extends AppTestBase {

    @Test
    public void theWalletTabLoadsTheIndexAndRunsThePagesActions() {
        ServerConfig.parseConfig(server.getState().startConfig().toJSONString());
        saveLogin(MEMBER_MOBILE);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle(200);
        controller.newIntent(new Intent(context(), MainActivity.class).putExtra("com.britevel.hrt.EXTRA_INFO1", 3));
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity main = controller.get();
        WebViewFragment tab = (WebViewFragment) main.getFragmentManager().findFragmentById(R.id.realtabcontent);
        HRLIBWebView web = tab.webView;
        assertTrue("the app's marker ends the user agent once", web.getSettings().getUserAgentString().endsWith("hrtbrowserandroid")
                && !web.getSettings().getUserAgentString().contains("hrtbrowserandroidhrtbrowserandroid"));
        String url = server.getBaseUrl() + "/wallet/walletIndex.htm";
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        // on a device the first WebView makes CookieSyncManager.getInstance usable; Robolectric's WebView does not
        CookieSyncManager.createInstance(context());
        // the wallet server set its session cookie with the page; once loaded, the wallet requests carry it
        CookieManager.getInstance().setCookie(url, "JSESSIONID=W1001");
        BridgePage page = new BridgePage(web);
        page.loaded(url);
        assertEquals("JSESSIONID=W1001", SessionStore.getSessionCookie());

        String id = page.call("getOpenToken", "{}");
        assertTrue("open token answered", waitFor(() -> page.replyTo(id) != null));
        JSONObject reply = JSON.parseObject(page.replyTo(id));
        assertEquals("0", reply.getString("code"));
        assertTrue(reply.getJSONObject("data").getString("openToken").startsWith("OT"));

        // the page's link HRLIB.exec('realNameAuth','{"sid":"S1001"}','onAuth') as the injected script prompts it
        JsPromptResult result = new JsPromptResult(r -> { });
        String prompt = "{\"obj\":\"HRLIB\",\"func\":\"exec\",\"args\":[\"realNameAuth\",\"{\\\"sid\\\":\\\"S1001\\\"}\",\"onAuth\"]}";
        assertTrue(shadowOf(web).getWebChromeClient().onJsPrompt(web, url, prompt, "", result));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(IdentGalleryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("S1001", next.getStringExtra("sid"));
        assertTrue("the page's callback is run", waitFor(() -> "javascript:onAuth(\"\")".equals(shadowOf(web).getLastLoadedUrl())));

        // a call to a method that the bridge lacks is answered too, so no native prompt shows the call's text
        String unknown = "{\"obj\":\"HRLIB\",\"func\":\"scanCode\",\"args\":[]}";
        assertTrue(shadowOf(web).getWebChromeClient().onJsPrompt(web, url, unknown, "", new JsPromptResult(r -> { })));
    }
}
