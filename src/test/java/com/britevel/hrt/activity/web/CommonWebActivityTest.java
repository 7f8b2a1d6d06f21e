/*
 * Tests CommonWebActivity, the screen that shows web and local pages in a BridgeWebView. Before
 * each test the server's start config is parsed and the seed member logged in. Then open starts
 * the screen the way callers do and builds it from the intent that start produced. The tests check
 * the URL actually loaded with its added query parameters, drive WebView callbacks through
 * Robolectric's ShadowWebView, and play the page's side of the JavaScript bridge with BridgePage.
 * BridgePage.loaded must be called before bridge calls or colour queries are simulated, and
 * replies to bridge calls arrive asynchronously, so the tests poll for them.
 */
package com.britevel.hrt.activity.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.britevel.hrt.R;
import com.britevel.hrt.config.ServerConfig;
import com.britevel.hrt.helper.AppPaths;
import com.britevel.hrt.testing.AppTestBase;
import com.britevel.sdk.config.AppConfig;
import com.britevel.sdk.jsbridge.BridgePage;
import com.britevel.sdk.jsbridge.BridgeWebView;
import com.britevel.sdk.util.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;

/**
 * CommonWebActivity: the app's page screen (page with store server and user info, title bar from the page, back
 * through the history, unpacking the bundled pages when they are missing) and its own bridge handlers getOpenToken
 * and showNav.
 */
public class CommonWebActivityTest extends AppTestBase {

    /**
     * The login token stored in setup. The local-page test looks for it in the userInfo parameter.
     */
    private String token;

    @Before
    public void loggedInWithConfig() {
        // Parsing the config sets ServerConfig.storeUrl, which the loaded URLs carry in their
        // eserver parameter.
        ServerConfig.parseConfig(server.getState().startConfig().toJSONString());
        token = saveLogin(MEMBER_MOBILE);
    }

    /** Opens the page as its callers do (CommonWebActivity.start) and returns the screen. */
    static CommonWebActivity open(String url, String title) {
        // A plain Activity serves as the caller. start records its intent on the caller's shadow,
        // and the screen is built from that intent, so any extras start adds are tested as well.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CommonWebActivity.start(caller, url, title);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(CommonWebActivity.class, intent).setup().get();
    }

    static BridgeWebView webView(CommonWebActivity screen) {
        return (BridgeWebView) screen.findViewById(R.id.webView);
    }

    @Test
    public void pageIsLoadedWithTheStoreServerAndShowsItsTitle() throws Exception {
        String url = server.getBaseUrl() + "/h5/about.html";
        CommonWebActivity screen = open(url, "关于");
        ShadowWebView web = shadowOf(webView(screen));
        // The eserver parameter is the URL-encoded storeUrl, added after a "?" because the page
        // URL has no query of its own.
        assertEquals(url + "?eserver=" + URLEncoder.encode(ServerConfig.storeUrl, "UTF-8"), web.getLastLoadedUrl());

        // Calls the chrome client's title callback directly, as a WebView would once the page has
        // a title; the title bar then shows the page's title instead of the one passed to start.
        web.getWebChromeClient().onReceivedTitle(webView(screen), "关于我们");
        assertEquals("关于我们", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void localPageAlsoGetsTheUserInfo() throws Exception {
        CommonWebActivity screen = open("file:///data/pages/index.html", null);
        String loaded = shadowOf(webView(screen)).getLastLoadedUrl();
        assertTrue(loaded.startsWith("file:///data/pages/index.html?eserver="));
        // "&userInfo=" is 10 characters long, so adding 10 to its index skips past it to the
        // URL-encoded user info, which is then decoded.
        String userInfo = java.net.URLDecoder.decode(loaded.substring(loaded.indexOf("&userInfo=") + 10), "UTF-8");
        assertTrue(userInfo, userInfo.contains(MEMBER_MOBILE));
        assertTrue(userInfo, userInfo.contains(token));
    }

    @Test
    public void titleBarTakesThePagesColours() {
        String url = server.getBaseUrl() + "/h5/about.html";
        CommonWebActivity screen = open(url, null);
        // Marking the page loaded makes the screen ask the page for its colours. The answer comes
        // back through the last evaluateJavascript callback as a JSON string literal, quotes
        // included.
        new BridgePage(webView(screen)).loaded(url);
        // the page answers the colour query: text colour a, bar colour b
        shadowOf(webView(screen)).getLastEvaluatedJavascriptCallback().onReceiveValue("\"a=#ffffff&b=#e60012\"");
        // a=#ffffff sets the title text to Color.WHITE, and b sets the background colour of
        // web_content_view.
        assertEquals(Color.WHITE, ((TextView) screen.findViewById(R.id.tv_title)).getCurrentTextColor());
        assertEquals(Color.parseColor("#e60012"),
                ((ColorDrawable) screen.findViewById(R.id.web_content_view).getBackground()).getColor());
    }

    @Test
    public void backGoesBackThroughThePagesThenCloses() {
        CommonWebActivity screen = open(server.getBaseUrl() + "/h5/a.html", null);
        ShadowWebView web = shadowOf(webView(screen));
        // The close button is hidden until the user has gone back at least once.
        assertFalse(screen.findViewById(R.id.left_icon2).isShown());

        // With history, back calls goBack once, keeps the screen open and shows the close button.
        web.setCanGoBack(true);
        screen.findViewById(R.id.left_icon).performClick();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(screen.isFinishing());
        assertTrue("the close button appears", screen.findViewById(R.id.left_icon2).isShown());

        // With no history left, back finishes the screen.
        web.setCanGoBack(false);
        screen.findViewById(R.id.left_icon).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void closeButtonClosesAtOnce() {
        CommonWebActivity screen = open(server.getBaseUrl() + "/h5/a.html", null);
        shadowOf(webView(screen)).setCanGoBack(true);
        screen.findViewById(R.id.left_icon2).performClick();
        assertTrue(screen.isFinishing());
        // The close button finishes at once even when history exists, and never calls goBack.
        assertEquals(0, shadowOf(webView(screen)).getGoBackInvocations());
    }

    @Test
    public void missingLocalPagesAreUnpackedFirst() throws Exception {
        // Emptying the offline directory makes the local pages missing.
        File[] old = new File(AppPaths.getOfflineDir()).listFiles();
        if (old != null) {
            for (File f : old) {
                f.delete();
            }
        }
        // Called once before opening so that an earlier start of task 107 does not count. The
        // check after open concerns only the start that open causes.
        startedService(107);
        open("file://", null);
        assertNotNull(startedService(107));

        // once the pages are there, nothing is unpacked again
        FileOutputStream out = new FileOutputStream(new File(AppPaths.getOfflineDir(), "cart.html"));
        out.write("<html></html>".getBytes("UTF-8"));
        out.close();
        open("file://", null);
        assertNull(startedService(107));
    }

    @Test
    public void getOpenTokenAnswersWithTheMembersOpenToken() {
        String url = server.getBaseUrl() + "/h5/wallet.html";
        CommonWebActivity screen = open(url, null);
        final BridgePage page = new BridgePage(webView(screen));
        page.loaded(url);
        // call returns the callback id that the reply is matched by. The handler answers
        // asynchronously, hence the wait.
        final String id = page.call("getOpenToken", "{}");
        assertTrue(waitFor(() -> page.replyTo(id) != null));
        JSONObject reply = JSON.parseObject(page.replyTo(id));
        assertEquals("0", reply.getString("code"));
        String openToken = reply.getJSONObject("data").getString("openToken");
        assertTrue(openToken, openToken.startsWith("OT"));
        assertEquals(openToken, AppConfig.openToken);
        // The token is kept in two places, the in-memory AppConfig.openToken and the openToken
        // preference, and the test checks that both hold the value the page received.
        assertEquals(openToken, new PrefsHelper(context()).getString("openToken", null));
    }

    @Test
    public void showNavOffersTheMapsForTheDestination() {
        String url = server.getBaseUrl() + "/h5/store.html";
        CommonWebActivity screen = open(url, null);
        BridgePage page = new BridgePage(webView(screen));
        page.loaded(url);
        String id = page.call("showNav", "{\"destination\":\"中心店\",\"latitude\":\"22.54\",\"longitude\":\"114.05\"}");

        // The destination and latitude from the call's data are copied into storeItem before the
        // chooser opens.
        assertEquals("中心店", screen.storeItem.storeAddressDetail);
        assertEquals("22.54", screen.storeItem.storeLatitude);
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertTrue(chooser.isShowing());
        // no map app is installed here, so the chooser says so
        assertEquals("你未安装地图", ((TextView) chooser.findViewById(R.id.tv)).getText().toString());
        // The handler replies with code "0" even though no map can be offered.
        assertEquals("0", JSON.parseObject(page.replyTo(id)).getString("code"));
    }
}
