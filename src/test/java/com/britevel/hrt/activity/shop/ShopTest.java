/*
 * Exercises the shop home screen and the shop profile screen against the test server's shops 1 and
 * 2. Before each test the server's start config is cached and parsed, so the screens' config
 * lookups match what the server serves. open passes the shop id in an intent extra and waits until
 * the goods list has loaded. goods and names read the adapter's private list by reflection, which
 * is how the tests check order and paging. The tests then tap sort tabs, rows, banner pages and
 * the phone number, and check the intents started and the text shown.
 */
package com.britevel.hrt.activity.shop;

import static com.britevel.hrt.activity.order.OrderTesting.pressInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.britevel.hrt.R;
import com.britevel.hrt.activity.product.ProductDetailActivity;
import com.britevel.hrt.activity.search.SearchResultActivity;
import com.britevel.hrt.adapter.shop.ShopGoodAdapter;
import com.britevel.hrt.bean.shop.ShopGoodBean;
import com.britevel.hrt.config.ServerConfig;
import com.britevel.hrt.helper.CacheUtils;
import com.britevel.hrt.testing.AppTestBase;
import com.britevel.sdk.ui2.PullToRefreshScrollView;
import com.britevel.sdk.ui2.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * Shop home (header, goods sorted by sales / price / newness, paging, banners following their links) and the shop
 * profile with its call entry, on the stand-in's shop 1 (14 goods) and shop 2.
 */
public class ShopTest extends AppTestBase {

    /**
     * Writes the config to both places the app reads it from, the cache under key_caches_config
     * and the parsed ServerConfig statics, so they cannot disagree.
     */
    @Before
    public void useStandInConfig() {
        String config = server.getState().startConfig().toJSONString();
        CacheUtils.put(context(), "key_caches_config", config);
        ServerConfig.parseConfig(config);
    }

    /**
     * The shop id goes in the go_shop_main extra. The wait makes every test start from a loaded
     * first page instead of racing the first request.
     */
    private static ShopMainActivity open(String shopId) {
        Intent intent = new Intent(context(), ShopMainActivity.class);
        intent.putExtra("go_shop_main", shopId);
        ShopMainActivity shop = Robolectric.buildActivity(ShopMainActivity.class, intent).setup().get();
        assertTrue("goods loaded", waitFor(() -> goods(shop).size() > 0));
        return shop;
    }

    /**
     * Reads the adapter's private goods field by reflection. A null list becomes an empty one, so
     * waitFor conditions can call size() or get(0) before the first load ends.
     */
    private static List<ShopGoodBean> goods(ShopMainActivity shop) {
        RecyclerView list = shop.findViewById(R.id.recycler_merch_all_items);
        ShopGoodAdapter adapter = (ShopGoodAdapter) list.getAdapter();
        List<ShopGoodBean> out = ReflectionHelpers.getField(adapter, "goods");
        return out == null ? new ArrayList<ShopGoodBean>() : out;
    }

    private static List<String> names(ShopMainActivity shop) {
        List<String> names = new ArrayList<>();
        for (ShopGoodBean good : goods(shop)) {
            names.add(good.getGName());
        }
        return names;
    }

    @Test
    public void shopHomeShowsTheHeaderAndItsBestSellersFirst() {
        ShopMainActivity shop = open("1");
        TextView name = shop.findViewById(R.id.text_shop_name);
        assertTrue(waitFor(() -> "Central Store".equals(name.getText().toString())));
        assertEquals(View.VISIBLE, shop.findViewById(R.id.rl_merchants).getVisibility());
        // The first page holds 10 of shop 1's 14 goods, in the default best-seller order.
        assertEquals(10, goods(shop).size());
        assertEquals("Premium rice", goods(shop).get(0).getGName());      // 860 sold
        assertEquals("Green tea 500ml", goods(shop).get(1).getGName());   // 800 sold

        // a tapped row opens the goods
        RecyclerView list = shop.findViewById(R.id.recycler_merch_all_items);
        assertTrue(waitFor(() -> list.getChildCount() > 0));
        list.getChildAt(0).performClick();
        Intent intent = nextStarted(shop);
        assertEquals(ProductDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The first row is goods 1004, whose id is passed in the go_product_detail extra.
        assertEquals("1004", intent.getStringExtra("go_product_detail"));
    }

    @Test
    public void goodsBoughtWithPointsShowTheirPoints() {
        // The server's products are edited before opening, so goods 1004 comes back with 200
        // points and the first row shows points plus price.
        for (Object o : server.getState().products) {
            JSONObject product = (JSONObject) o;
            if ("1004".equals(product.getString("goodsId"))) {
                product.put("point", 200);
            }
        }
        ShopMainActivity shop = open("1");
        RecyclerView list = shop.findViewById(R.id.recycler_merch_all_items);
        assertTrue(waitFor(() -> list.getChildCount() > 0));
        // The price keeps two decimals after the yuan sign and follows the points, joined by a
        // plus sign.
        assertEquals("200积分+¥59.00", ((TextView) list.getChildAt(0).findViewById(R.id.tv_good_price)).getText().toString());
    }

    @Test
    public void pullingUpLoadsTheNextPage() {
        ShopMainActivity shop = open("1");
        PullToRefreshScrollView refresh = shop.findViewById(R.id.svl_merch_refresh);
        // Asks for the next page directly instead of simulating a pull. 10 on the first page plus
        // 4 on the second gives 14, and pageIndex, kept as a string, becomes "1".
        shop.loadMore(true);
        assertTrue(waitFor(() -> goods(shop).size() == 14));
        assertEquals("1", shop.pageIndex);
        // An empty page sets hasMore to false and adds nothing, so the count stays 14.
        shop.loadMore(true);   // page 2 is empty: paging stops
        assertTrue(waitFor(() -> !shop.hasMore));
        assertEquals(14, goods(shop).size());
        assertNotNull(refresh);
    }

    @Test
    public void priceTabSortsCheapestFirstThenDearestFirst() {
        ShopMainActivity shop = open("1");
        shop.findViewById(R.id.bt_newest).performClick();   // the price tab
        // The first tap sorts by ascending price and keeps 10 rows per page. A second tap on the
        // same tab reverses the order, putting a different item first.
        assertTrue(waitFor(() -> "Green tea 500ml".equals(names(shop).get(0))));
        assertEquals(10, goods(shop).size());
        shop.findViewById(R.id.bt_newest).performClick();
        assertTrue(waitFor(() -> "Longjing green tea".equals(names(shop).get(0))));
        shop.findViewById(R.id.bt_price).performClick();     // the new-goods tab
        assertTrue(waitFor(() -> "Mixed nuts gift box".equals(names(shop).get(0))));
    }

    @Test
    public void bannerFollowsItsLink() {
        ShopMainActivity shop = open("1");
        WheelView banner = shop.findViewById(R.id.wheel_merch_banner);
        // itemViews is the banner's private page list, read by reflection. The wait is for the two
        // banner entries to arrive, since they load after the goods.
        assertTrue(waitFor(() -> ((List<?>) ReflectionHelpers.getField(banner, "itemViews")).size() == 2));
        List<View> pages = ReflectionHelpers.getField(banner, "itemViews");
        pages.get(1).performClick();   // "#type=search&keyword=tea"
        Intent intent = nextStarted(shop);
        assertEquals(SearchResultActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("tea", intent.getStringExtra("searchName"));
        pages.get(0).performClick();   // "#type=good&goodId=1004"
        intent = nextStarted(shop);
        assertEquals(ProductDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1004", intent.getStringExtra("go_product_detail"));
    }

    @Test
    public void shopProfileShowsContactsAndAsksBeforeCalling() {
        ShopMainActivity shop = open("1");
        TextView name = shop.findViewById(R.id.text_shop_name);
        // The profile row is tapped only after the header has the shop name, so the detail intent
        // carries the loaded shop.
        assertTrue(waitFor(() -> "Central Store".equals(name.getText().toString())));
        shop.findViewById(R.id.rl_merchants).performClick();
        Intent intent = nextStarted(shop);
        assertEquals(ShopDetailActivity.class.getName(), intent.getComponent().getClassName());

        // Built from the intent the home screen started, so the profile shows the shop data passed
        // along without a new lookup.
        ShopDetailActivity detail = Robolectric.buildActivity(ShopDetailActivity.class, intent).setup().get();
        assertEquals("Central Store", ((TextView) detail.findViewById(R.id.text_shop_detail_name)).getText().toString());
        assertEquals("0755-00000001", ((TextView) detail.findViewById(R.id.text_shop_phone)).getText().toString());
        assertEquals("800000001", ((TextView) detail.findViewById(R.id.text_shop_qq)).getText().toString());
        assertEquals("Groceries and tea in the city centre.", ((TextView) detail.findViewById(R.id.text_shop_desc)).getText().toString());
        // The permission is granted first, so the tap reaches the confirmation dialog.
        shadowOf(detail.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        detail.findViewById(R.id.text_shop_phone).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // visibleTexts collects the dialog's shown texts; the prompt and the number are one text
        // separated by a newline.
        assertTrue(visibleTexts(confirm.getWindow().getDecorView()).contains("拨打电话\n0755-00000001"));
        pressInDialog("取消");
        // Cancelling starts no call.
        assertNull(nextStarted(detail));
        detail.findViewById(R.id.text_shop_phone).performClick();
        pressInDialog("确定");
        // Confirming starts an activity whose data is a tel: URI of the shown number.
        assertEquals("tel:0755-00000001", nextStarted(detail).getDataString());
    }

    @Test
    public void shopProfileOpenedByIdAsksTheStandIn() {
        // Only a shopId extra is given, so the profile asks the server for shop 2 and the test
        // waits for the name before checking the description.
        Intent intent = new Intent(context(), ShopDetailActivity.class);
        intent.putExtra("shopId", "2");
        ShopDetailActivity detail = Robolectric.buildActivity(ShopDetailActivity.class, intent).setup().get();
        TextView name = detail.findViewById(R.id.text_shop_detail_name);
        assertTrue(waitFor(() -> "East Store".equals(name.getText().toString())));
        assertEquals("Home goods in the east.", ((TextView) detail.findViewById(R.id.text_shop_desc)).getText().toString());
    }
}
