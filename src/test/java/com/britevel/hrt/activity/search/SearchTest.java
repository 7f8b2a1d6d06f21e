/*
 * Drives the search box, the result screen and the two-pane category browser under Robolectric
 * against the test server, checking both what the screens show and the search requests the server
 * records in its seed "searches" array. freshState resets the cached config, the saved search
 * history and AppConfig.catalogs before each test, so no test sees another's leftovers. The
 * helpers unwrap list adapters and read names or keywords from them. results() builds a result
 * screen and blocks until its first reply has landed, so lastSearch() read after it describes that
 * reply's request.
 */
package com.britevel.hrt.activity.search;

import static com.britevel.hrt.activity.order.OrderTesting.pressInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.britevel.hrt.R;
import com.britevel.hrt.activity.businessHome.ChannelActivity;
import com.britevel.hrt.activity.channel.ChannelTest;
import com.britevel.hrt.activity.product.ProductDetailActivity;
import com.britevel.hrt.bean.search.SearchResultInfo;
import com.britevel.hrt.config.AppConfig;
import com.britevel.hrt.config.ServerConfig;
import com.britevel.hrt.helper.CacheUtils;
import com.britevel.hrt.testing.AppTestBase;
import com.britevel.sdk.ViewIds;
import com.britevel.sdk.ui2.PullToRefreshListView;
import com.britevel.sdk.util.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Search box with hot keys and history, the result screen (sort columns, price/brand/type filters, paging, empty
 * state) and the two-pane category browser, on the stand-in's goods.
 */
public class SearchTest extends AppTestBase {

    @Before
    public void freshState() {
        // The server's start config is both cached and parsed at once, so ServerConfig already
        // holds its values, such as the "rice" search hint, when an activity is built.
        String config = server.getState().startConfig().toJSONString();
        CacheUtils.put(context(), "key_caches_config", config);
        ServerConfig.parseConfig(config);
        // Emptying the stored history means the history list starts blank unless a test writes its
        // own value first.
        new PrefsHelper(context()).putString("KEY_SEARCH_HISTORY", "");
        // Cleared so each test starts without a catalog list kept from an earlier test.
        AppConfig.catalogs = null;
    }

    /**
     * Returns null when no toast has been shown yet; otherwise reads the text from the toast's own
     * view through ViewIds.toastText.
     */
    private static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(ViewIds.toastText)).getText().toString();
    }

    /**
     * A ListView with header or footer rows wraps its adapter in HeaderViewListAdapter; unwrapping
     * makes index 0 the first real item rather than a header.
     */
    private static ListAdapter adapterOf(ListView list) {
        ListAdapter a = list.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /**
     * On the search box screen the same search_list view holds the remembered keywords, and its
     * items are plain strings.
     */
    private static List<String> history(SearchActivity search) {
        ListView list = (ListView) ((PullToRefreshListView) search.findViewById(R.id.search_list)).refreshableView;
        List<String> out = new ArrayList<>();
        ListAdapter adapter = adapterOf(list);
        for (int i = 0; i < adapter.getCount(); i++) {
            out.add((String) adapter.getItem(i));
        }
        return out;
    }

    /**
     * Requests are appended in order, so the last element is the newest; this assumes at least one
     * search was already recorded.
     */
    private static JSONObject lastSearch() {
        JSONArray searches = server.getState().seed.getJSONArray("searches");
        return searches.getJSONObject(searches.size() - 1);
    }

    private static SearchResultActivity results(Intent intent) {
        // setup() runs create, start and resume. The test fails if no reply fills the list or
        // shows the empty view within waitFor's limit.
        SearchResultActivity activity = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        assertTrue("results arrived", waitFor(() -> names(activity) != null));
        return activity;
    }

    /** Names of the results shown, or null before the first reply. */
    private static List<String> names(SearchResultActivity activity) {
        ListView list = (ListView) ((PullToRefreshListView) activity.findViewById(R.id.search_list)).refreshableView;
        ListAdapter adapter = adapterOf(list);
        // An empty adapter counts as a reply only once the empty-state view is visible. Before
        // that it is still the state before any reply, so waitFor keeps polling.
        if (adapter == null || (adapter.getCount() == 0 && activity.findViewById(R.id.search_list_empty).getVisibility() != View.VISIBLE)) {
            return null;
        }
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            out.add(((SearchResultInfo.ResultInfo) adapter.getItem(i)).gName);
        }
        return out;
    }

    private static Intent keyword(String key) {
        // Carries only the keyword extra, which is what the box screen puts in the intent it
        // starts.
        Intent intent = new Intent(context(), SearchResultActivity.class);
        intent.putExtra("searchName", key);
        return intent;
    }

    @Test
    public void hotKeysShowAndATypedKeywordIsSearchedAndRemembered() {
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity search = controller.get();
        ViewGroup hot = search.findViewById(R.id.hot_search_layout);
        // The config's four hot keys arrive asynchronously, so the test waits for them before
        // reading the hint.
        assertTrue(waitFor(() -> hot.getChildCount() == 4));
        EditText box = search.findViewById(R.id.normal_search_edit_text);
        assertEquals("rice", box.getHint().toString());

        // Typed with surrounding spaces: the started intent carries "tea", so the keyword is
        // trimmed before the search starts. Any text makes the clear button visible.
        box.setText("  tea ");
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_clear).getVisibility());
        assertTrue(search.onEditorAction(box, EditorInfo.IME_ACTION_SEARCH, null));
        Intent intent = nextStarted(search);
        assertEquals(SearchResultActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("tea", intent.getStringExtra("searchName"));

        // Child 2 of the hot key row is "juice".
        hot.getChildAt(2).performClick();   // "juice"
        assertEquals("juice", nextStarted(search).getStringExtra("searchName"));
        // Newest keyword first: juice is listed before the earlier tea.
        assertEquals("[juice, tea]", history(search).toString());

        // History is written on pause/stop as keywords joined by "|" with a trailing separator,
        // newest first.
        controller.pause().stop();
        assertEquals("juice|tea|", new PrefsHelper(context()).getString("KEY_SEARCH_HISTORY", ""));
    }

    @Test
    public void historyComesBackAndCanBeCleared() {
        // The stored format parsed back in order: "towel|rice|" gives [towel, rice].
        new PrefsHelper(context()).putString("KEY_SEARCH_HISTORY", "towel|rice|");
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity search = controller.get();
        assertEquals("[towel, rice]", history(search).toString());
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_history).getVisibility());

        // clearHistory asks for confirmation first; pressInDialog presses the confirming button.
        // The list then empties, the section hides, and the saved value becomes empty once the
        // screen stops.
        search.clearHistory(null);
        pressInDialog("清空");
        assertTrue(history(search).isEmpty());
        assertEquals(View.GONE, search.findViewById(R.id.search_history).getVisibility());
        controller.pause().stop();
        assertTrue(android.text.TextUtils.isEmpty(new PrefsHelper(context()).getString("KEY_SEARCH_HISTORY", "")));
    }

    @Test
    public void anEmptyKeywordIsRefused() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText box = search.findViewById(R.id.normal_search_edit_text);
        // Only spaces count as empty after trimming. onEditorAction returns false, a toast appears
        // and no screen is started.
        box.setText("   ");
        assertFalse(search.onEditorAction(box, EditorInfo.IME_ACTION_SEARCH, null));
        assertEquals("请输入搜索关键字", latestToast());
        assertNull(nextStarted(search));
    }

    @Test
    public void keywordResultsComeBestSellersFirstAndOpenTheGoods() {
        // Default order is by sales, highest first, sent as sortFiled "1" with sort "desc".
        SearchResultActivity activity = results(keyword("rice"));
        assertEquals("[Premium rice, Jasmine rice 2kg, Brown rice 1kg, Rice 5kg]", names(activity).toString());
        assertEquals("rice", ((TextView) activity.findViewById(R.id.search_result_title)).getText().toString());
        assertEquals("rice", lastSearch().getString("keyWords"));
        assertEquals("1", lastSearch().getString("sortFiled"));
        assertEquals("desc", lastSearch().getString("sort"));

        ListView list = (ListView) ((PullToRefreshListView) activity.findViewById(R.id.search_list)).refreshableView;
        // The ListView position is passed as the list reports it; the started detail intent
        // carries goods id 1005.
        activity.onItemClick(list, null, 1, 0);
        Intent intent = nextStarted(activity);
        assertEquals(ProductDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1005", intent.getStringExtra("go_product_detail"));
    }

    @Test
    public void priceColumnSortsUpThenDown() {
        SearchResultActivity activity = results(keyword("rice"));
        // The first tap on the price column sends sortFiled "2" ascending, and a second tap on the
        // same column flips it to descending. Each reply arrives asynchronously, hence the waitFor
        // on the rendered names.
        activity.selectType(activity.findViewById(R.id.sort_2_layout));
        assertTrue(waitFor(() -> "[Brown rice 1kg, Jasmine rice 2kg, Rice 5kg, Premium rice]".equals(String.valueOf(names(activity)))));
        assertEquals("asc", lastSearch().getString("sort"));
        assertEquals("2", lastSearch().getString("sortFiled"));
        activity.selectType(activity.findViewById(R.id.sort_2_layout));
        assertTrue(waitFor(() -> "[Premium rice, Rice 5kg, Jasmine rice 2kg, Brown rice 1kg]".equals(String.valueOf(names(activity)))));
        assertEquals("desc", lastSearch().getString("sort"));
    }

    @Test
    public void filterPanelNarrowsByPriceAndType() {
        SearchResultActivity activity = results(keyword("rice"));
        // The fourth column opens the filter panel instead of sorting. The rice goods give one
        // brand and two types.
        activity.selectType(activity.findViewById(R.id.sort_4_layout));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_result_filter_panel).getVisibility());
        ViewGroup brands = activity.findViewById(R.id.search_result_brand_panel);
        ViewGroup types = activity.findViewById(R.id.search_result_type_panel);
        assertEquals(1, brands.getChildCount());
        assertEquals("[Everyday, Organic]", visibleTexts(types).toString());

        // Tapping a type marks it selected. positiveClick hides the panel and sends min and max
        // prices plus searchAttrInputList, a JSON array string holding attrType "type" and attrId
        // 3. Only Premium rice passes both filters.
        types.getChildAt(1).performClick();   // Organic
        assertTrue(types.getChildAt(1).isSelected());
        ((EditText) activity.findViewById(R.id.filter_min_edit_text)).setText("20");
        ((EditText) activity.findViewById(R.id.filter_max_edit_text)).setText("60");
        activity.positiveClick(null);
        assertEquals(View.GONE, activity.findViewById(R.id.search_result_filter_panel).getVisibility());
        assertTrue(waitFor(() -> "[Premium rice]".equals(String.valueOf(names(activity)))));
        JSONObject sent = lastSearch();
        assertEquals("20", sent.getString("minSalePrice"));
        assertEquals("60", sent.getString("maxSalePrice"));
        JSONObject attr = JSON.parseArray(sent.getString("searchAttrInputList")).getJSONObject(0);
        assertEquals("type", attr.getString("attrType"));
        assertEquals(3, attr.getIntValue("attrId"));
    }

    @Test
    public void aMinimumAboveTheMaximumIsRefused() {
        SearchResultActivity activity = results(keyword("rice"));
        activity.selectType(activity.findViewById(R.id.sort_4_layout));
        // Settling first lets any request from opening the panel finish, so the count taken next
        // is stable. A minimum of 60 above a maximum of 20 is then refused with a toast, the panel
        // stays open and no request is added.
        settle(200);
        int before = server.getState().seed.getJSONArray("searches").size();
        ((EditText) activity.findViewById(R.id.filter_min_edit_text)).setText("60");
        ((EditText) activity.findViewById(R.id.filter_max_edit_text)).setText("20");
        activity.positiveClick(null);
        assertEquals(" 最小价格必须小于等于最高价格", latestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_result_filter_panel).getVisibility());
        settle(200);
        assertEquals(before, server.getState().seed.getJSONArray("searches").size());
    }

    @Test
    public void aMinimumWithoutAMaximumIsApplied() {
        SearchResultActivity activity = results(keyword("rice"));
        activity.selectType(activity.findViewById(R.id.sort_4_layout));
        ((EditText) activity.findViewById(R.id.filter_min_edit_text)).setText("30");
        activity.positiveClick(null);
        assertEquals(View.GONE, activity.findViewById(R.id.search_result_filter_panel).getVisibility());
        assertTrue(waitFor(() -> "[Premium rice, Rice 5kg]".equals(String.valueOf(names(activity)))));
        assertEquals("30", lastSearch().getString("minSalePrice"));
        assertEquals("0", lastSearch().getString("maxSalePrice"));
    }

    @Test
    public void nothingFoundShowsTheEmptyState() {
        // "zzz" matches nothing. names() returns an empty list only because the empty view is
        // shown, and the list itself is hidden.
        SearchResultActivity activity = results(keyword("zzz"));
        assertTrue(names(activity).isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_list_empty).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.search_list).getVisibility());
    }

    @Test
    public void pullingUpAppendsTheNextPage() {
        // 25 extra goods with saleNum 1000 - i, so best sellers first equals index order and
        // "Pagingcookie 24" comes last. The first page shows 20, a pull up fetches page 2 with the
        // other 5, and a further pull only toasts.
        List<JSONObject> added = new ArrayList<>();
        for (int i = 0; i < 25; i++) {
            JSONObject p = new JSONObject(true);
            p.put("goodsId", 9100 + i);
            p.put("productId", String.valueOf(910000 + i));
            p.put("name", "Pagingcookie " + i);
            p.put("categoryId", 121);
            p.put("shopId", 2);
            p.put("price", "5.00");
            p.put("marketPrice", "6.00");
            p.put("stock", 10);
            p.put("saleNum", 1000 - i);
            added.add(p);
        }
        // The server's product list is shared by every test, so the finally block removes these
        // goods again even when an assertion fails.
        server.getState().products.addAll(added);
        try {
            // The lowercase keyword still matches the capitalised names.
            SearchResultActivity activity = results(keyword("pagingcookie"));
            assertEquals(20, names(activity).size());
            PullToRefreshListView list = activity.findViewById(R.id.search_list);
            activity.onPullUpToRefresh(list);
            assertTrue(waitFor(() -> names(activity).size() == 25));
            assertEquals("Pagingcookie 24", names(activity).get(24));
            assertEquals(2, lastSearch().getIntValue("currentPage"));
            activity.onPullUpToRefresh(list);
            assertEquals("没有更多数据", latestToast());
        } finally {
            server.getState().products.removeAll(added);
        }
    }

    @Test
    @Config(shadows = {ChannelTest.DeviceTabHost.class, ChannelTest.DeviceTabSpec.class})
    public void categoryBrowserOpensEveryGoodsOfAChild() {
        Intent intent = new Intent(context(), ChannelActivity.class);
        intent.putExtra("com.britevel.hrt.EXTRA_INFO1", 3);
        intent.putExtra("com.britevel.hrt.EXTRA_INFO2", "-1");
        ChannelActivity channel = Robolectric.buildActivity(ChannelActivity.class, intent).setup().get();
        // Waits until the left list exists with three top categories; the right list then shows
        // the first category's children.
        assertTrue(waitFor(() -> channel.findViewById(R.id.product_category_left_list) != null
                && ((ListView) channel.findViewById(R.id.product_category_left_list)).getAdapter().getCount() == 3));
        ListView left = channel.findViewById(R.id.product_category_left_list);
        ListView right = channel.findViewById(R.id.product_category_right_list);
        assertEquals(2, right.getAdapter().getCount());   // Food: Grain, Snacks

        // Clicking a left row swaps the right list to that category's children, and clicking Food
        // swaps it back.
        left.performItemClick(left.getAdapter().getView(1, null, left), 1, 1);   // Drinks
        assertEquals(2, right.getAdapter().getCount());   // Tea, Juice
        assertEquals("Tea", ((TextView) right.getAdapter().getView(0, null, right).findViewById(R.id.name)).getText().toString());
        left.performItemClick(left.getAdapter().getView(0, null, left), 0, 0);   // Food
        View snacksRow = right.getAdapter().getView(1, null, right);
        assertEquals("Snacks", ((TextView) snacksRow.findViewById(R.id.name)).getText().toString());
        // Each right row holds a grid of that child's own children. Tapping index 1, Nuts, starts
        // the result screen with catalog id "122" and the name as title.
        GridView children = snacksRow.findViewById(R.id.children);
        children.performItemClick(children.getAdapter().getView(1, null, children), 1, 1);   // Nuts

        Intent open = nextStarted(channel);
        assertEquals(SearchResultActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("122", open.getStringExtra("go_search_catalog_id"));
        assertEquals("Nuts", open.getStringExtra("title"));
        // every goods of the category, though "Nuts", sent as the keyword too, is not in each name
        SearchResultActivity activity = results(open);
        assertEquals("[Roasted almonds, Mixed nuts gift box]", names(activity).toString());
        // The request carries the catalog id and the category name as keyWords together.
        assertEquals("122", lastSearch().getString("catalogId"));
        assertEquals("Nuts", lastSearch().getString("keyWords"));
        activity.selectType(activity.findViewById(R.id.sort_4_layout));
        // The filter panel's type choices come from the category's goods, not from the rice goods.
        assertEquals("[Gift, Organic]", visibleTexts(activity.findViewById(R.id.search_result_type_panel)).toString());
    }
}
