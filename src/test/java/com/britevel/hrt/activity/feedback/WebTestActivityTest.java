/*
 * Tests the web test screen, with the start config cached as the splash would cache it and the
 * first offline resource pack of that config as the default. Editing the pack address saves an
 * override in the preferences under offlinerespack, which the next opening of the screen shows
 * until it is deleted. The other fields open an H5 page in CartWebActivity and a product in
 * ProductDetailActivity.
 */
package com.britevel.hrt.activity.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.britevel.hrt.R;
import com.britevel.hrt.activity.login.AccountTestBase;
import com.britevel.hrt.activity.product.ProductDetailActivity;
import com.britevel.hrt.activity.web.CartWebActivity;
import com.britevel.hrt.helper.CacheUtils;
import com.britevel.sdk.util.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The web test screen (settings, outside production): offline pack override, opening an H5 page and a product. */
public class WebTestActivityTest extends AccountTestBase {

    /**
     * The first entry of the start config's offlinerespack array, whose values the screen shows
     * when no override is stored.
     */
    private JSONObject pack;

    @Before
    public void configCachedByTheSplash() {
        CacheUtils.put(context(), "key_caches_config", server.getState().startConfig().toJSONString());
        pack = server.getState().startConfig().getJSONArray("offlinerespack").getJSONObject(0);
    }

    /**
     * The screen is built from the intent WebTestActivity.launch started.
     */
    private static WebTestActivity open() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WebTestActivity.launch(caller);
        return Robolectric.buildActivity(WebTestActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    private static String storedPack() {
        // Null when no override is stored.
        return new PrefsHelper(context()).getString("offlinerespack", null);
    }

    @Test
    public void packOverrideIsSavedAndReloadedThenRemoved() {
        WebTestActivity screen = open();
        // With no override the fields show the config pack's address and the default cart page.
        assertEquals(pack.getString("downUrl"), textOf(screen, R.id.url));
        assertEquals("assets/cart.html", textOf(screen, R.id.cart_url));

        type(screen, R.id.url, "ftp://127.0.0.1/pack.zip");
        click(screen, R.id.web_test_reload);
        // An ftp address is refused with a toast and nothing is stored.
        assertEquals("地址不正确", lastToast());
        assertNull(storedPack());

        String url = server.getBaseUrl() + "/files/h5/test-pack.zip";
        type(screen, R.id.url, url);
        // The cart field is emptied to show the saved override falls back to assets/cart.html.
        type(screen, R.id.cart_url, "");
        click(screen, R.id.web_test_reload);
        JSONObject saved = JSON.parseObject(storedPack());
        assertEquals(url, saved.getString("downUrl"));
        assertEquals("assets/cart.html", saved.getString("cart"));
        // The pack id is copied from the config pack, not typed.
        assertEquals(pack.getString("id"), saved.getString("id"));
        assertNotNull(startedService(105));

        // the override wins on the next visit, until it is deleted
        screen = open();
        // The saved address now fills the field in place of the config's.
        assertEquals(url, textOf(screen, R.id.url));
        click(screen, R.id.web_test_del_set);
        assertEquals("清除成功", lastToast());
        assertNull(storedPack());
        // After the delete the field returns to the config pack's address.
        assertEquals(pack.getString("downUrl"), textOf(screen, R.id.url));
    }

    @Test
    public void opensAnH5PageAndAProduct() {
        WebTestActivity screen = open();
        String page = server.getBaseUrl() + "/h5/demo.html";
        type(screen, R.id.open_url, page);
        click(screen, R.id.web_test_open);
        Intent web = waitForStart(screen, CartWebActivity.class);
        // The page address goes to CartWebActivity in EXTRA_INFO1.
        assertEquals(page, web.getStringExtra("com.britevel.hrt.EXTRA_INFO1"));

        type(screen, R.id.dp_pdid, "P1001");
        click(screen, R.id.web_test_open_product);
        // The product id goes to ProductDetailActivity as the go_product_detail extra.
        assertEquals("P1001", waitForStart(screen, ProductDetailActivity.class).getStringExtra("go_product_detail"));
    }
}
