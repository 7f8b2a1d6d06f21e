/*
 * Drives MainActivity's home, e-shop and O2O tabs under Robolectric against the shared `server`
 * state. It checks the floors drawn, the page requests recorded, caching, refresh and paging, the
 * title bar, the location prompts and where floor links lead. setUp puts the server's start config
 * into the cache and into ServerConfig, logs a member in, and grants location. It also fixes a
 * position through LocationClient system properties and stores the same city as the last visit, so
 * no prompt appears; tests that want a prompt change one of these before opening a tab. Seed edits
 * are made under the state's lock, and restoreServer refills the edited maps from a JSON copy
 * taken in setUp. Helpers find views by visible text, drain started intents and read the operation
 * log from the database.
 */
package com.britevel.hrt.home;

import static com.britevel.hrt.activity.order.OrderTesting.pressInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.britevel.hrt.R;
import com.britevel.hrt.activity.MainActivity;
import com.britevel.hrt.activity.businessHome.ChannelActivity;
import com.britevel.hrt.activity.city.CityChoiceActivity;
import com.britevel.hrt.activity.product.ProductDetailActivity;
import com.britevel.hrt.activity.search.SearchActivity;
import com.britevel.hrt.activity.shop.ShopMainActivity;
import com.britevel.hrt.activity.web.CartWebActivity;
import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.bean.OperationLogInfo;
import com.britevel.hrt.bean.home.HomeBean;
import com.britevel.hrt.config.ServerConfig;
import com.britevel.hrt.database.HrtDatabaseHelper;
import com.britevel.hrt.event.HrtEvent;
import com.britevel.hrt.helper.CacheUtils;
import com.britevel.hrt.testing.AppTestBase;
import com.britevel.sdk.bean.Result;
import com.britevel.sdk.util.PrefsHelper;
import com.baidu.location.LocationClient;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The e-shop and O2O tabs of the main screen (HomeFragment2): floors from the stand-in, cache, refresh and paging,
 * the daily promotion and hot goods rows, the title bar, the location prompt, and the floor items' links; and the
 * location prompts of the home tab (HomeFragment).
 * A phone of density 3: the O2O page's 3D gallery lays out its endless items with a spacing of -400 px, which
 * only ends on screens where an item (270 dp) is wider than 400 px.
 */
@Config(qualifiers = "xxhdpi")
public class HomeFragment2Test extends AppTestBase {

    /**
     * Extra key shared by several intents. It carries the tab index both to MainActivity and to
     * ChannelActivity, and it also carries the page address to the web screen (see
     * eachLinkKindOpensTheScreenItNames).
     */
    private static final String KEY_TAB = "com.britevel.hrt.EXTRA_INFO1";
    /**
     * JSON text of the home seed captured in setUp; restoreServer rebuilds the edited maps from it
     * after each test.
     */
    private String seedHome;
    /**
     * Token of the member logged in by setUp; the e-shop test expects it in the page request.
     */
    private String token;

    @Before
    public void setUp() {
        // The same config text goes into the cache and into the live ServerConfig, so both point
        // at the server before any screen opens. The offline test later swaps only the parsed
        // copy.
        String config = server.getState().startConfig().toJSONString();
        CacheUtils.put(context(), "key_caches_config", config);
        ServerConfig.parseConfig(config);
        token = saveLogin(MEMBER_MOBILE);
        // With both location permissions granted, the tabs locate instead of showing the
        // permission prompt that
        // withoutLocationPermissionGoToSettingAsksForItAndCancelLoadsThePage needs.
        shadowOf(HrtApplication.instance).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        // The position set here is what later tests undo: clearing the latitude property is how
        // they make locating fail.
        locatedIn("深圳市", "440300");
        // the city of the last visit: the same city is taken without asking
        PrefsHelper.put("City", "深圳市");
        // Serialised under the state's lock, like the seed edits in the tests, so the copy is not
        // taken halfway through a change.
        synchronized (server.getState()) {
            seedHome = home().toJSONString();
        }
    }

    @After
    public void restoreServer() {
        synchronized (server.getState()) {
            // the stand-in keeps these objects: refill them in place
            JSONObject saved = JSON.parseObject(seedHome);
            // Only these three maps are restored; the pageRequests list is not. Tests therefore
            // compare request counts with a count taken before acting, not with zero.
            for (String key : new String[]{"pages", "pagesByCity", "promotions"}) {
                home().getJSONObject(key).clear();
                home().getJSONObject(key).putAll(saved.getJSONObject(key));
            }
        }
        // All four properties are cleared even if a test already removed some, so the next setUp
        // starts from an empty position.
        for (String p : new String[]{LocationClient.PROP_LAT, LocationClient.PROP_LNG, LocationClient.PROP_CITY,
                LocationClient.PROP_CITY_CODE}) {
            System.clearProperty(p);
        }
    }

    // ------------------------------------------------------------------ helpers

    private static JSONObject home() {
        // Returns the live seed object, not a copy: editing it changes what the server answers,
        // which is why edits hold the state's lock.
        return server.getState().seed.getJSONObject("home");
    }

    private static void locatedIn(String city, String cityCode) {
        System.setProperty(LocationClient.PROP_LAT, "22.54");
        System.setProperty(LocationClient.PROP_LNG, "114.05");
        System.setProperty(LocationClient.PROP_CITY, city);
        System.setProperty(LocationClient.PROP_CITY_CODE, cityCode);
    }

    /**
     * Size of the server's list of page requests. Tests read it before acting and wait for it to
     * grow, because restoreServer never resets the list.
     */
    private static int pageRequests() {
        synchronized (server.getState()) {
            return home().getJSONArray("pageRequests").size();
        }
    }

    /**
     * Last recorded page request; with an empty list the index is -1 and the lookup fails, so
     * callers use it only after a request was seen.
     */
    private static JSONObject lastPageRequest() {
        synchronized (server.getState()) {
            JSONArray requests = home().getJSONArray("pageRequests");
            return requests.getJSONObject(requests.size() - 1);
        }
    }

    /**
     * The main screen, then the intent that selects a tab (0 home, 1 e-shop, 2 O2O), as the e-shop link
     * (#type=businessHome&url=E_HOME) sends it.
     */
    private static MainActivity openTab(int tab) {
        // The activity is fully set up first and only then given the tab intent through newIntent,
        // as a link to a tab reaches a running main screen.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle(200);
        controller.newIntent(new Intent(context(), MainActivity.class).putExtra(KEY_TAB, tab));
        // Runs what newIntent posted to the main looper before the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity main = controller.get();
        // Tab 0 must show HomeFragment and tabs 1 and 2 HomeFragment2, so a wrong fragment fails
        // here rather than at a later cast.
        assertTrue((tab == 0 ? HomeFragment.class : HomeFragment2.class).isInstance(
                main.getFragmentManager().findFragmentById(R.id.realtabcontent)));
        return main;
    }

    private static HomeFragment2 fragment(MainActivity main) {
        // Unchecked cast: only tabs 1 and 2 hold a HomeFragment2, so callers pass activities
        // opened on those tabs.
        return (HomeFragment2) main.getFragmentManager().findFragmentById(R.id.realtabcontent);
    }

    private static View root(MainActivity main) {
        return fragment(main).getView();
    }

    /** True when a visible text of the tab reads the text (a goods name may carry leading spaces after its flag). */
    private static boolean shows(MainActivity main, String text) {
        // The match is exact after trimming. pullDownFetchesThePageAgainWithWhatTheStandInNowHolds
        // relies on this: once a title gains a prefix, shows for the old title turns false.
        for (String t : visibleTexts(root(main))) {
            if (t.trim().equals(text)) {
                return true;
            }
        }
        return false;
    }

    private static String seen(MainActivity main) {
        // Failure message listing every visible text at the moment of the check.
        return "shown: " + visibleTexts(root(main));
    }

    private static boolean showsPart(MainActivity main, String part) {
        for (String t : visibleTexts(root(main))) {
            if (t.contains(part)) {
                return true;
            }
        }
        return false;
    }

    private static TextView findText(View v, String text) {
        // A view that is not visible cuts off its whole subtree, so hidden or gone branches are
        // never searched.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Depth-first with children in index order, so when several views show the same text, the
        // first in layout order is returned.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the item that shows the text: the text itself or the nearest parent that takes clicks. */
    private static void tapText(MainActivity main, String text) {
        View v = findText(root(main), text);
        assertNotNull("nothing shows " + text + " in " + visibleTexts(root(main)), v);
        // An item's text view need not take clicks itself, so the search climbs to the first
        // ancestor with a listener. If none has one, the topmost view reached is clicked.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    private static String latestToast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        // The text is read from the SDK's toast layout by its view id; null is returned only when
        // no toast was shown.
        return toast == null ? null : ((TextView) toast.getView().findViewById(com.britevel.sdk.ViewIds.toastText)).getText().toString();
    }

    private static Intent next(Activity from) {
        // Each call consumes one intent from the activity's queue and returns null once it is
        // empty; the empty while loops rely on this to drain it.
        return shadowOf(from).getNextStartedActivity();
    }

    private static String screenOf(Intent intent) {
        // Null for no intent or for one without a component, so comparing it with a class name
        // simply fails.
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    private static OperationLogInfo lastLog() {
        // Keeps the log with the latest time. With >=, the one later in the list wins among equal
        // times; the result is null when there are no logs.
        List<OperationLogInfo> logs = ((HrtDatabaseHelper) HrtDatabaseHelper.getInstance(HrtApplication.instance)).getOperationLogs();
        OperationLogInfo last = null;
        for (OperationLogInfo log : logs) {
            if (last == null || log.getTime().compareTo(last.getTime()) >= 0) {
                last = log;
            }
        }
        return last;
    }

    private static boolean hasLog(String pageName, String desc) {
        List<OperationLogInfo> logs = ((HrtDatabaseHelper) HrtDatabaseHelper.getInstance(HrtApplication.instance)).getOperationLogs();
        // A null log list is read as empty, so hasLog then returns false.
        for (OperationLogInfo log : logs == null ? java.util.Collections.<OperationLogInfo>emptyList() : logs) {
            if (pageName.equals(log.getPageName()) && desc.equals(log.getDesc())) {
                return true;
            }
        }
        return false;
    }

    // ------------------------------------------------------------------ the tab's page of floors

    @Test
    public void eShopTabDrawsTheFloorsOfItsPageTypeAndCachesThem() {
        // Taken before opening, because requests from earlier tests stay in the list.
        int before = pageRequests();
        MainActivity main = openTab(1);
        assertTrue(seen(main), waitFor(() -> shows(main, "每日特惠") && shows(main, "热卖推荐")));

        // the page type, the located city and the member reached the stand-in
        assertTrue(pageRequests() > before);
        JSONObject request = lastPageRequest();
        // Tab 1 asks for page type 4, and tab 2 for type 7 in the next test. The city code is the
        // located one, while the city name arrives shortened from the located name set in setUp.
        assertEquals("4", request.getString("type"));
        assertEquals("440300", request.getString("cityCode"));
        assertEquals("深圳", request.getString("cityName"));
        assertEquals(token, request.getString("token"));

        // floor titles, the notice line, the channel tags and the city in the header
        assertTrue(seen(main), shows(main, "精选"));
        assertTrue(seen(main), shows(main, "东区店新开业"));
        assertTrue(shows(main, "多倍积分") && shows(main, "全部分类"));
        assertEquals("深圳", ((TextView) root(main).findViewById(R.id.tv_location_fragment_city_name)).getText().toString());

        // the page is kept for the next start
        HomeBean cached = CacheUtils.loadObject(context(), "keys_caches_main_home_page4", new TypeReference<HomeBean>() {
        });
        assertNotNull(cached);
        assertEquals(7, cached.getData().size());
        assertEquals("rowList", cached.getData().get(4).getType());
    }

    @Test
    public void o2oTabAsksForItsOwnPageType() {
        MainActivity main = openTab(2);
        assertTrue(seen(main), waitFor(() -> shows(main, "附近好店")));
        assertEquals("7", lastPageRequest().getString("type"));
        // the O2O page has no daily promotion floor of the e-shop page
        assertFalse(seen(main), shows(main, "每日特惠"));
    }

    @Test
    public void offlineTheCachedPageIsShownUntilTheRequestFailsThenRetryReloads() {
        MainActivity first = openTab(1);
        assertTrue(seen(first), waitFor(() -> shows(first, "热卖推荐")));

        // Kept so the finally block can restore the working addresses even if an assertion fails.
        String good = server.getState().startConfig().toJSONString();
        // Every server address in the parsed config is replaced by one that gives no reply, so
        // page requests fail; the cached config text keeps the good addresses.
        ServerConfig.parseConfig(good.replace(server.getBaseUrl(), "http://127.0.0.1:1"));
        // no position: the page waits for the answer to the location prompt
        System.clearProperty(LocationClient.PROP_LAT);
        try {
            // This second open starts from the page that the first open cached.
            MainActivity main = openTab(1);
            assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
            // drawn from the cache, with no reply
            assertTrue(seen(main), shows(main, "热卖推荐") && shows(main, "每日特惠"));

            // Leaving the prompt lets the page request go out, and that request now fails.
            pressInDialog("返回");
            // the failed request swaps the page for the network error view
            assertTrue(seen(main), waitFor(() -> !shows(main, "热卖推荐")));
            View retry = root(main).findViewById(R.id.btn_net_nothing_refresh);
            assertNotNull(retry);

            // The good addresses are back before the retry, so the retry's request succeeds.
            ServerConfig.parseConfig(good);
            int before = pageRequests();
            retry.performClick();
            assertTrue(seen(main), waitFor(() -> shows(main, "热卖推荐")));
            assertTrue(pageRequests() > before);
        } finally {
            ServerConfig.parseConfig(good);
        }
    }

    @Test
    public void pullDownFetchesThePageAgainWithWhatTheStandInNowHolds() {
        MainActivity main = openTab(1);
        assertTrue(seen(main), waitFor(() -> shows(main, "精选")));

        synchronized (server.getState()) {
            JSONArray floors = home().getJSONObject("pages").getJSONArray("4");
            // Retitles the fourth floor of page type 4 under the lock; restoreServer undoes the
            // change after the test.
            floors.getJSONObject(3).put("title", "本周精选");
        }
        int before = pageRequests();
        // Triggers the pull-down refresh directly instead of through a touch gesture.
        fragment(main).refreshLayout.doPullRefreshing(0);
        assertTrue(seen(main), waitFor(() -> shows(main, "本周精选")));
        assertTrue(pageRequests() > before);
        assertFalse(seen(main), shows(main, "精选"));
    }

    @Test
    public void categoryFloorsWithABadButtonColourOrWithoutCategoriesStillDraw() {
        synchronized (server.getState()) {
            JSONArray floors = home().getJSONObject("pages").getJSONArray("4");
            // Both floors go in at index 6, so the second insert lands before the first. The gift
            // card floor with the empty button colour ends up at 6, the floor without categories
            // at 7, and the later floors shift by two.
            floors.add(6, JSON.parseObject("{\"type\":\"category\",\"title\":\"\",\"price_type\":\"cash\",\"categorys\":[]}"));
            floors.add(6, JSON.parseObject("{\"type\":\"category\",\"title\":\"\",\"price_type\":\"cash\",\"categorys\":"
                    + "[{\"name\":\"礼品卡\",\"items\":[{\"name\":\"Gift card\",\"price\":\"10.00\","
                    + "\"extra\":{\"button\":{\"text\":\"领取\",\"color\":\"\"}}}]}]}"));
        }
        MainActivity main = openTab(1);
        // The button text shows despite its empty colour, and the later category floor with its
        // rice goods still draws.
        assertTrue(seen(main), waitFor(() -> shows(main, "领取") && shows(main, "Premium rice")));
    }

    @Test
    public void loadMoreAsksTheCategoryRowForTheNextPageUntilThereIsNone() {
        MainActivity main = openTab(1);
        // the category floor's first tab loads its goods (category 1) from the stand-in's search
        assertTrue(seen(main), waitFor(() -> shows(main, "食品") && shows(main, "Premium rice")));
        HomeFragment2 home = fragment(main);
        // searchGoodsInfo holds the category search now in use; its first catalog id is that of
        // the floor's first tab.
        assertNotNull(home.searchGoodsInfo);
        assertEquals("1", home.searchGoodsInfo.listCatalogId.get(0));

        // Number of searches recorded so far; the search this pull up sends will be the entry at
        // this index.
        int searches = server.getState().seed.getJSONArray("searches").size();
        // Calls the handler's pull-up callback directly, as the list would when scrolled to its
        // end.
        new PullRefreshHandler(home).onPullUpToRefresh(home.refreshLayout);
        assertTrue(waitFor(() -> server.getState().seed.getJSONArray("searches").size() > searches));
        JSONObject asked = server.getState().seed.getJSONArray("searches").getJSONObject(searches);
        // Page 1 came with the floor, so the pull up asks for page 2 of the same category.
        assertEquals(2, asked.getIntValue("currentPage"));
        assertEquals("1", asked.getJSONArray("listCatalogId").getString(0));
        // page 2 is empty: paging ends, and the next pull up says so without asking
        assertTrue(waitFor(() -> home.noMoreData));
        new PullRefreshHandler(home).onPullUpToRefresh(home.refreshLayout);
        assertEquals("没有更多数据", latestToast());
        assertEquals(searches + 1, server.getState().seed.getJSONArray("searches").size());
        // the goods found stay shown
        assertTrue(seen(main), shows(main, "Premium rice"));
    }

    @Test
    public void backToTopScrollsThePageToItsStart() {
        MainActivity main = openTab(1);
        assertTrue(seen(main), waitFor(() -> shows(main, "热卖推荐")));
        HomeFragment2 home = fragment(main);
        View scroll = home.refreshLayout.refreshableView;
        // The view is scrolled 300 px down, and the check right after the click expects 0, so the
        // top button must jump back at once rather than animate.
        scroll.scrollTo(0, 300);
        root(main).findViewById(R.id.iv_home_fragment_2_top_tab).performClick();
        assertEquals(0, scroll.getScrollY());
        // The same click is logged with the click name top.
        assertEquals("top", lastLog().getClickName());
    }

    // ------------------------------------------------------------------ daily promotion and hot goods

    @Test
    public void dailyPromotionRowShowsTheEventsGoodsCutToTheRowTotal() {
        MainActivity main = openTab(1);
        // the placeholder item of the seed is replaced by the goods of event active_50001
        assertTrue(seen(main), waitFor(() -> shows(main, "Orange juice 1L") && shows(main, "￥12.80")));
        assertTrue(seen(main), shows(main, "Butter biscuits") && shows(main, "￥9.90"));
        // the points goods shows no cash price on this cash floor
        assertTrue(seen(main), shows(main, "Mixed nuts gift box"));
        // the fourth goods is past the row's total
        assertFalse(seen(main), shows(main, "Bath towel"));
        assertFalse(seen(main), shows(main, "特惠商品"));

        // a changed promotion comes back on the next refresh; the row keeps at most its total (3)
        synchronized (server.getState()) {
            JSONArray event = home().getJSONObject("promotions").getJSONArray("active_50001");
            // Changes the price of the event's first goods. The refresh must show the new price
            // and drop the old one, so the row is rebuilt rather than appended to.
            event.getJSONObject(0).put("salePrice", "11.99");
        }
        fragment(main).refreshLayout.doPullRefreshing(0);
        assertTrue(seen(main), waitFor(() -> shows(main, "￥11.99")));
        assertFalse(seen(main), shows(main, "￥12.80"));
    }

    @Test
    public void hotGoodsItemsAreFilledWithTheStandInsGoodsData() {
        MainActivity main = openTab(1);
        // the hot floor's items carry only links; names, pictures and prices come from get.goods.list
        assertTrue(seen(main), waitFor(() -> shows(main, "￥12.00")));
        assertTrue(seen(main), shows(main, "Towel"));
        synchronized (server.getState()) {
            // Goods 1003 is the hot floor's Towel, which the link test taps later; products is a
            // list, so it is searched by id.
            for (int i = 0; i < server.getState().products.size(); i++) {
                JSONObject p = server.getState().products.getJSONObject(i);
                if ("1003".equals(p.getString("goodsId"))) {
                    p.put("price", "11.50");
                }
            }
        }
        // The price is put back in finally, because products is not among the maps restoreServer
        // refills.
        try {
            fragment(main).refreshLayout.doPullRefreshing(0);
            assertTrue(seen(main), waitFor(() -> shows(main, "￥11.50")));
        } finally {
            synchronized (server.getState()) {
                for (int i = 0; i < server.getState().products.size(); i++) {
                    JSONObject p = server.getState().products.getJSONObject(i);
                    if ("1003".equals(p.getString("goodsId"))) {
                        p.put("price", "12.00");
                    }
                }
            }
        }
    }

    // ------------------------------------------------------------------ title bar and location

    @Test
    public void titleBarOpensSearchCategoryCartAndCityChoice() {
        MainActivity main = openTab(1);
        assertTrue(seen(main), waitFor(() -> shows(main, "精选")));
        View root = root(main);
        // Each next() call consumes one intent, so the later checks see only what each click
        // starts.
        while (next(main) != null) {
            // drop what opening the tab started
        }

        root.findViewById(R.id.rl_serarch).performClick();
        assertEquals(SearchActivity.class.getName(), screenOf(next(main)));

        root.findViewById(R.id.head_right_layout).performClick();
        Intent category = next(main);
        assertEquals(ChannelActivity.class.getName(), screenOf(category));
        // The category button opens the channel screen on its tab 3 and logs the click under page
        // businessHome with the description search.
        assertEquals(3, category.getIntExtra(KEY_TAB, -1));
        assertTrue(hasLog("businessHome", "search"));

        root.findViewById(R.id.tv_main_home_page_cart).performClick();
        assertEquals(CartWebActivity.class.getName(), screenOf(next(main)));
        assertEquals("cart", lastLog().getClickName());

        // The city name in the header doubles as the button to the city list.
        root.findViewById(R.id.tv_location_fragment_city_name).performClick();
        assertEquals(CityChoiceActivity.class.getName(), screenOf(next(main)));
    }

    @Test
    public void aCityPickedFromTheListLoadsThatCitysPage() {
        MainActivity main = openTab(1);
        assertTrue(seen(main), waitFor(() -> shows(main, "精选")));
        // CityChoiceActivity posts the picked city as event 2004 and closes
        Result result = new Result();
        result.setData("广州");
        HrtEvent event = new HrtEvent(2004);
        event.setResult(result);
        EventBus.getDefault().post(event);
        assertTrue(seen(main), waitFor(() -> shows(main, "广州新店开业")));
        assertEquals("广州", lastPageRequest().getString("cityName"));
        assertEquals("广州", ((TextView) root(main).findViewById(R.id.tv_location_fragment_city_name)).getText().toString());
        // The old city's floor title is gone, so the page was replaced rather than merged.
        assertFalse(seen(main), shows(main, "精选"));
    }

    @Test
    public void locatedInAnotherCityTheUserIsAskedToSwitch() {
        // A last-visited city that differs from the located one is what brings up the switch
        // prompt.
        PrefsHelper.put("City", "广州市");
        int before = pageRequests();
        MainActivity main = openTab(1);
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog prompt = ShadowDialog.getLatestDialog();
        View content = prompt.findViewById(com.britevel.sdk.ViewIds.contentText);
        assertEquals("定位到您当前在深圳市，是否切换到该城市？", ((TextView) content).getText().toString());
        // nothing is asked before the user answers
        assertEquals(before, pageRequests());
        // the located city is stored at once
        assertEquals("深圳市", new PrefsHelper(context()).getString("City"));

        // Confirming sends the request with the located city code and puts the shortened name in
        // the header.
        pressInDialog("确定");
        assertTrue(waitFor(() -> pageRequests() > before));
        assertEquals("440300", lastPageRequest().getString("cityCode"));
        assertTrue(seen(main), waitFor(() -> shows(main, "精选")));
        assertEquals("深圳", ((TextView) root(main).findViewById(R.id.tv_location_fragment_city_name)).getText().toString());
    }

    @Test
    public void aFailedLocationExplainsItselfAndHidesTheCity() {
        // With no position, locating fails: the e-shop tab explains this in a prompt and hides the
        // city name.
        System.clearProperty(LocationClient.PROP_LAT);
        System.clearProperty(LocationClient.PROP_LNG);
        MainActivity main = openTab(1);
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        TextView content = (TextView) ShadowDialog.getLatestDialog().findViewById(com.britevel.sdk.ViewIds.contentText);
        assertEquals("定位失败，请开启定位服务后重试", content.getText().toString());
        assertEquals(View.GONE, root(main).findViewById(R.id.tv_location_fragment_city_name).getVisibility());
        // leaving the prompt still loads the page (without a city)
        int before = pageRequests();
        pressInDialog("返回");
        assertTrue(waitFor(() -> pageRequests() > before));
        assertTrue(seen(main), waitFor(() -> shows(main, "精选")));
    }

    @Test
    public void withoutLocationPermissionGoToSettingAsksForItAndCancelLoadsThePage() {
        // With both permissions denied, a prompt asking for permission replaces locating.
        // Cancelling it still loads the page and requests no permission.
        shadowOf(HrtApplication.instance).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        int before = pageRequests();
        MainActivity main = openTab(1);
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        TextView title = (TextView) ShadowDialog.getLatestDialog().findViewById(com.britevel.sdk.ViewIds.titleText);
        assertEquals("需要定位权限", title.getText().toString());
        pressInDialog("取消");
        assertTrue(waitFor(() -> pageRequests() > before));
        assertNull(shadowOf(main).getLastRequestedPermission());

        // A second open shows the prompt again; this time going to settings requests the coarse
        // permission, which comes first in the request.
        MainActivity again = openTab(1);
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog().isShowing()));
        pressInDialog("去设置");
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION,
                shadowOf(again).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void homeTabOnAFirstStartAsksToSwitchToTheLocatedCity() {
        // a first start: no city of a last visit
        PrefsHelper.put("City", null);
        openTab(0);
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        TextView content = (TextView) ShadowDialog.getLatestDialog().findViewById(com.britevel.sdk.ViewIds.contentText);
        assertEquals("定位到您当前在深圳市，是否切换到该城市？", content.getText().toString());
    }

    @Test
    public void homeTabExplainsAFailedLocateAndHidesTheCity() {
        // For the same missing latitude, the home tab shows a different text from the e-shop tab.
        // Its city view is looked up on the activity, because root() casts to HomeFragment2.
        System.clearProperty(LocationClient.PROP_LAT);
        MainActivity main = openTab(0);
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        TextView content = (TextView) ShadowDialog.getLatestDialog().findViewById(com.britevel.sdk.ViewIds.contentText);
        assertEquals("定位服务异常，请检查定位权限设置", content.getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.tv_home_city_name).getVisibility());
    }

    // ------------------------------------------------------------------ links of floor items

    @Test
    public void tappingFloorItemsFollowsTheirLinksAndLogsTheClick() {
        MainActivity main = openTab(1);
        assertTrue(seen(main), waitFor(() -> shows(main, "多倍积分") && shows(main, "东区店新开业")));
        while (next(main) != null) {
            // drop what opening the tab started
        }

        // a channel tag with one of the three known titles opens that channel tab
        tapText(main, "多倍积分");
        Intent channel = next(main);
        assertEquals(ChannelActivity.class.getName(), screenOf(channel));
        assertEquals(0, channel.getIntExtra(KEY_TAB, -1));
        // The channel code travels in the second extra, and the click is logged with the item's
        // link as its description.
        assertEquals("HR_MULTIPLE_POINTS", channel.getStringExtra("com.britevel.hrt.EXTRA_INFO2"));
        assertTrue(hasLog("businessHome", "#type=channel&cmId=HR_MULTIPLE_POINTS"));

        // businessHome&url=CATEGORY opens the category tab of the channel screen
        tapText(main, "全部分类");
        Intent category = next(main);
        assertEquals(ChannelActivity.class.getName(), screenOf(category));
        assertEquals(3, category.getIntExtra(KEY_TAB, -1));

        // the notice line opens the shop it names
        tapText(main, "东区店新开业");
        Intent shop = next(main);
        assertEquals(ShopMainActivity.class.getName(), screenOf(shop));
        assertEquals("2", shop.getStringExtra("go_shop_main"));
        assertTrue(hasLog("businessHome", "#type=shop&shopId=2"));

        // a goods item of the hot floor opens the goods (goods clicks are not logged)
        tapText(main, "Towel");
        Intent goods = next(main);
        assertEquals(ProductDetailActivity.class.getName(), screenOf(goods));
        assertEquals("1003", goods.getStringExtra("go_product_detail"));
        // Purchase type 0 on this cash floor, while the direct call below with price type point
        // gives 1.
        assertEquals(0, goods.getIntExtra("go_product_purcharse_type", -1));
        assertFalse(hasLog("businessHome", "#type=good&goodId=1003"));
    }

    @Test
    public void eachLinkKindOpensTheScreenItNames() {
        MainActivity main = openTab(1);
        assertTrue(seen(main), waitFor(() -> shows(main, "精选")));
        while (next(main) != null) {
            // drop what opening the tab started
        }
        String page = "businessHome";

        // handleLink takes the link, the title for the opened screen, the page name for the log
        // and the floor's price type, null here.
        com.britevel.hrt.helper.AppNavigator.handleLink(main, "#type=url&url=example.org/a", "A", page, null);
        Intent web = next(main);
        assertEquals(com.britevel.hrt.activity.web.CommonWebActivity.class.getName(), screenOf(web));
        assertEquals("http://example.org/a", web.getStringExtra(KEY_TAB));
        assertEquals("A", web.getStringExtra("com.britevel.hrt.EXTRA_INFO2"));

        com.britevel.hrt.helper.AppNavigator.handleLink(main, "#type=channel&cmId=12", "本地好店", page, null);
        Intent other = next(main);
        // A channel code that matches none of the three known titles opens the other-channel
        // screen instead of a ChannelActivity tab.
        assertEquals(com.britevel.hrt.activity.channel.OtherChannelActivity.class.getName(), screenOf(other));

        com.britevel.hrt.helper.AppNavigator.handleLink(main, "#type=businessHome&url=E_HOME", "", page, null);
        Intent eHome = next(main);
        assertEquals(MainActivity.class.getName(), screenOf(eHome));
        // The e-shop link targets MainActivity on tab 1, the same intent that openTab sends.
        assertEquals(1, eHome.getIntExtra(KEY_TAB, -1));

        com.britevel.hrt.helper.AppNavigator.handleLink(main, "#type=businessHome&url=ZXQY", "", page, null);
        assertEquals(com.britevel.hrt.activity.channel.VIPInterestActivity.class.getName(), screenOf(next(main)));

        com.britevel.hrt.helper.AppNavigator.handleLink(main, "#type=ZXQY&id=V1", "", page, null);
        Intent vip = next(main);
        assertEquals(com.britevel.hrt.activity.channel.VIPInterestDetailActivity.class.getName(), screenOf(vip));
        assertEquals("V1", vip.getStringExtra("lseaId"));

        com.britevel.hrt.helper.AppNavigator.handleLink(main, "#type=search&keyword=tea", "", page, null);
        Intent search = next(main);
        assertEquals(com.britevel.hrt.activity.search.SearchResultActivity.class.getName(), screenOf(search));
        assertEquals("tea", search.getStringExtra("searchName"));

        com.britevel.hrt.helper.AppNavigator.handleLink(main, "#type=good&goodId=1002", "", page, "point");
        Intent goods = next(main);
        assertEquals("1002", goods.getStringExtra("go_product_detail"));
        assertEquals(1, goods.getIntExtra("go_product_purcharse_type", -1));

        // "#" marks a link without target: nothing opens and nothing is logged
        com.britevel.hrt.helper.AppNavigator.handleLink(main, "#type=shop&shopId=#", "", page, null);
        assertNull(next(main));
        assertFalse(hasLog(page, "#type=shop&shopId=#"));
        // a link of no known kind opens nothing but the click is logged
        com.britevel.hrt.helper.AppNavigator.handleLink(main, "#type=list&list=9", "", page, null);
        assertNull(next(main));
        assertTrue(hasLog(page, "#type=list&list=9"));
        assertTrue(hasLog(page, "#type=search&keyword=tea"));
    }

    @Test
    public void aHorizontalRowOfALaterFloorIsDrawnInItsFloor() {
        // A plain activity is enough, because MainView is handed the parsed bean and the views to
        // fill directly.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String item = "{\"title\":\"大米\",\"imageUrl\":\"\",\"linkTo\":\"#type=good&goodId=1001\",\"size\":{\"width\":240,\"height\":240}}";
        HomeBean home = JSON.parseObject("{\"data\":[{\"type\":\"textlink\",\"title\":\"\",\"data\":[" + item + "]},"
                + "{\"type\":\"ads\",\"title\":\"热卖\",\"rows\":[{\"type\":\"ad\",\"align\":\"horizontal\",\"column\":1,\"items\":["
                + item + "," + item + "]}]}]}", HomeBean.class);
        android.widget.LinearLayout root = new android.widget.LinearLayout(activity);
        new com.britevel.hrt.widget.MainView(activity, "page", 1).create(root, new android.widget.LinearLayout(activity), home);
        // the notice, the floor's title, then its row
        assertEquals(3, root.getChildCount());
        // The horizontal row is the third child of root, right after its floor's title.
        assertTrue(root.getChildAt(2) instanceof android.support.v7.widget.RecyclerView);
    }
}
