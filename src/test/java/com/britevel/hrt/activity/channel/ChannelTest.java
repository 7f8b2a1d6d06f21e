/*
 * Checks the channel pages against the server's channels and the member-rights list and detail.
 * Before each test, the server's start config is cached and parsed, and the catalog cache is
 * cleared. Each channel load is logged in the server's channelRequests and each goods search in
 * searches. The tests find what a screen asked for by comparing those logs before and after an
 * action. Two empty shadows replace Robolectric's TabHost handling, so switching tabs behaves as
 * on a device.
 */
package com.britevel.hrt.activity.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.britevel.hrt.R;
import com.britevel.hrt.activity.businessHome.ChannelActivity;
import com.britevel.hrt.activity.product.LookPicActivity;
import com.britevel.hrt.activity.product.ProductDetailActivity;
import com.britevel.hrt.activity.product.StoreActivity;
import com.britevel.sdk.response.BaseResponse2;
import com.britevel.sdk.request.callback.RequestCallback;
import com.britevel.hrt.response.channel.VIPInterestResponse;
import com.britevel.hrt.api.ApiRequests;
import com.britevel.hrt.activity.web.CartWebActivity;
import com.britevel.hrt.bean.product.PhotoBean;
import com.britevel.hrt.bean.product.StoreInfo;
import com.britevel.hrt.config.AppConfig;
import com.britevel.hrt.config.ServerConfig;
import com.britevel.hrt.helper.CacheUtils;
import com.britevel.hrt.testing.AppTestBase;
import com.britevel.hrt.ui.product.ImageWheelView;
import com.britevel.sdk.ViewIds;
import com.britevel.sdk.ui2.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * Channel pages (the four-tab ChannelActivity, OtherChannelActivity by id) and the member-rights list and detail,
 * on the stand-in's channels and activities.
 */
@Config(shadows = {ChannelTest.DeviceTabHost.class, ChannelTest.DeviceTabSpec.class})
public class ChannelTest extends AppTestBase {

    /**
     * Robolectric's own TabHost shadow tells the listener of every setCurrentTab, even of the tab already shown, which
     * ChannelTabListener (it re-applies the tab it resolved) turns into an endless loop; with this empty shadow the
     * framework's TabHost runs as on a device, where selecting the current tab again does nothing.
     */
    @Implements(TabHost.class)
    public static class DeviceTabHost extends ShadowViewGroup {
    }

    /** The tab specs of that TabHost, likewise the framework's own. */
    @Implements(TabHost.TabSpec.class)
    public static class DeviceTabSpec {
    }

    // AppConfig.catalogs is reset to null so a value left over from an earlier test is not reused.
    @Before
    public void useStandInConfig() {
        String config = server.getState().startConfig().toJSONString();
        CacheUtils.put(context(), "key_caches_config", config);
        ServerConfig.parseConfig(config);
        AppConfig.catalogs = null;
    }

    private static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(ViewIds.toastText)).getText().toString();
    }

    // The server's log of channel requests. Each entry holds the cmNo or cmId that was asked for.
    private static JSONArray channelRequests() {
        return server.getState().seed.getJSONArray("channelRequests");
    }

    // True when some search asked for exactly one catalog id, equal to the given one.
    private static boolean searchedCatalog(String id) {
        JSONArray searches = server.getState().seed.getJSONArray("searches");
        for (int i = 0; i < searches.size(); i++) {
            JSONArray ids = searches.getJSONObject(i).getJSONArray("listCatalogId");
            if (ids != null && ids.size() == 1 && id.equals(ids.getString(0))) {
                return true;
            }
        }
        return false;
    }

    private static ChannelActivity openChannel(int tab) {
        Intent intent = new Intent(context(), ChannelActivity.class);
        // The tab index goes in EXTRA_INFO1. Tabs 0 to 3 pick the channel.
        intent.putExtra("com.britevel.hrt.EXTRA_INFO1", tab);
        return Robolectric.buildActivity(ChannelActivity.class, intent).setup().get();
    }

    @Test
    public void channelTabsDrawTheirFloorsFromTheStandIn() {
        // The log size before opening, so the first request this screen makes sits at index asked.
        int asked = channelRequests().size();
        ChannelActivity channel = openChannel(0);
        ViewGroup content = channel.findViewById(R.id.nested_content);
        // The banner, picks and category floor are added asynchronously, so the test waits for at
        // least three children.
        assertTrue(waitFor(() -> content.getChildCount() >= 3));   // banner, picks, category floor
        assertTrue(channelRequests().size() > asked);
        // Tab 0 asks for HR_MULTIPLE_POINTS.
        assertEquals("HR_MULTIPLE_POINTS", channelRequests().getJSONObject(asked).getString("cmNo"));
        // the category floor's first tab asks for its hot goods, and its tabs go into the sticky bar
        assertTrue(waitFor(() -> searchedCatalog("11")));
        assertTrue(((ViewGroup) channel.findViewById(R.id.sticky_bar)).getChildCount() > 0);
        assertEquals(View.VISIBLE, channel.findViewById(R.id.search_title_bar).getVisibility());

        channel.findViewById(R.id.cart_btn).performClick();
        // The cart button opens the cart web page.
        assertEquals(CartWebActivity.class.getName(), nextStarted(channel).getComponent().getClassName());

        // the second tab is the best-brand channel
        TabHost tabs = channel.findViewById(android.R.id.tabhost);
        // With the device-like TabHost shadows, switching to tab 1 loads that tab once. Its
        // channel is HR_BEST_BRAND, whose floor searches catalog "12".
        tabs.setCurrentTab(1);
        assertTrue(waitFor(() -> searchedCatalog("12")));
        assertEquals("HR_BEST_BRAND", channelRequests().getJSONObject(channelRequests().size() - 1).getString("cmNo"));
    }

    @Test
    public void pullingDownAsksForTheChannelAgain() {
        ChannelActivity channel = openChannel(2);
        ViewGroup content = channel.findViewById(R.id.nested_content);
        // The health-care channel, tab 2, draws at least two children before the refresh is tried.
        assertTrue(waitFor(() -> content.getChildCount() >= 2));
        int asked = channelRequests().size();
        com.britevel.sdk.ui2.PullToRefreshScrollView refresh = channel.findViewById(R.id.pull_refresh_scrollview);
        // Starts a pull-to-refresh, which must send a new request for the same channel.
        refresh.doPullRefreshing(0);
        assertTrue(waitFor(() -> channelRequests().size() > asked));
        assertEquals("HR_HEALTH_CARE_CENTER", channelRequests().getJSONObject(asked).getString("cmNo"));
    }

    @Test
    public void otherChannelOpensByIdAndSendsTheKnownChannelsToChannelActivity() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // start builds the launch Intent with channel id "12". The Intent is captured and used to
        // build the activity.
        OtherChannelActivity.start(caller, "12");
        Intent intent = nextStarted(caller);
        OtherChannelActivity other = Robolectric.buildActivity(OtherChannelActivity.class, intent).setup().get();
        // The title view is checked for null before reading it. The title comes from the loaded
        // channel's name.
        assertTrue(waitFor(() -> other.findViewById(R.id.title_text) != null
                && "Autumn picks".equals(((TextView) other.findViewById(R.id.title_text)).getText().toString())));
        // This channel is asked for by its id (cmId) rather than by a cmNo.
        assertEquals("12", channelRequests().getJSONObject(channelRequests().size() - 1).getString("cmId"));

        // The click handler is called directly. The brand shortcut opens ChannelActivity on tab 1
        // with the HR_BEST_BRAND cmNo.
        other.onClick(other.findViewById(R.id.ll_good_brand));
        Intent next = nextStarted(other);
        assertEquals(ChannelActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("com.britevel.hrt.EXTRA_INFO1", -1));
        assertEquals("HR_BEST_BRAND", next.getStringExtra("com.britevel.hrt.EXTRA_INFO2"));
        // The fourth shortcut opens tab 3.
        other.onClick(other.findViewById(R.id.ll_fourth));
        assertEquals(3, nextStarted(other).getIntExtra("com.britevel.hrt.EXTRA_INFO1", -1));
    }

    @Test
    public void anUnknownChannelIdShowsTheServersMessage() {
        Intent intent = new Intent(context(), OtherChannelActivity.class);
        // "404" names no channel, so the server answers with an error message.
        intent.putExtra("com.britevel.hrt.EXTRA_INFO1", "404");
        OtherChannelActivity other = Robolectric.buildActivity(OtherChannelActivity.class, intent).setup().get();
        assertTrue(waitFor(() -> "频道不存在".equals(latestToast())));
        // After the error, no floor is drawn.
        assertEquals(0, ((ViewGroup) other.findViewById(R.id.nested_content)).getChildCount());
    }

    private static ListView rightsList(VIPInterestActivity activity) {
        // The ListView inside the pull-to-refresh wrapper, read from its refreshableView field.
        return (ListView) ((PullToRefreshListView) activity.findViewById(R.id.vip_interest_list)).refreshableView;
    }

    @Test
    public void memberRightsArePagedTenAtATimeAndOpenTheirDetail() {
        VIPInterestActivity activity = Robolectric.buildActivity(VIPInterestActivity.class).setup().get();
        // The first page holds 10 rights, and the empty-data view stays hidden.
        assertTrue(waitFor(() -> rightsList(activity).getAdapter() != null && rightsList(activity).getAdapter().getCount() == 10));
        assertEquals(View.GONE, activity.findViewById(R.id.no_data_ll).getVisibility());
        PullToRefreshListView list = activity.findViewById(R.id.vip_interest_list);
        // The next page adds the remaining 2, for 12 in total.
        activity.onPullUpToRefresh(list);
        assertEquals(12, rightsList(activity).getAdapter().getCount());
        activity.onPullUpToRefresh(list);
        // With all 12 loaded, another pull-up only shows the no-more-data toast.
        assertEquals("没有更多数据", latestToast());
        activity.onPullDownToRefresh(list);
        // Pulling down reloads from the first page, so the list is back to 10.
        assertEquals(10, rightsList(activity).getAdapter().getCount());

        // Position 1 opens the detail of V2, whose lseaId travels as an extra.
        activity.onItemClick(rightsList(activity), null, 1, 1);
        Intent detail = nextStarted(activity);
        assertEquals(VIPInterestDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("V2", detail.getStringExtra("lseaId"));

        // a name narrows the list to the activities that bear it
        BaseResponse2[] named = new BaseResponse2[1];
        RequestCallback callback = (observable, response) -> named[0] = response;
        // Calling the API with a name returns only the activities that match "day 2". Here that is
        // V2 alone.
        ApiRequests.getVipInterest(activity, "day 2", callback);
        assertTrue(waitFor(() -> named[0] != null));
        assertEquals("V2", ((VIPInterestResponse) named[0]).getData().activitys.get(0).lseaId);
        assertEquals(1, ((VIPInterestResponse) named[0]).getData().activitys.size());
    }

    @Test
    public void rightsDetailShowsPicturesStoresAndGoods() {
        Intent intent = new Intent(context(), VIPInterestDetailActivity.class);
        // V1 has pictures, stores and two goods on the server.
        intent.putExtra("lseaId", "V1");
        VIPInterestDetailActivity detail = Robolectric.buildActivity(VIPInterestDetailActivity.class, intent).setup().get();
        TextView title = detail.findViewById(R.id.title);
        assertTrue(waitFor(() -> "Member day 1".equals(title.getText().toString())));
        assertEquals("Members save on day 1.", ((TextView) detail.findViewById(R.id.activity_desc)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.idGoodsRl).getVisibility());
        ListView goods = detail.findViewById(R.id.idGoodsList);
        // The goods section is shown with two rows.
        assertEquals(2, goods.getAdapter().getCount());

        // Tapping the first goods row opens the product detail for goods "1004".
        goods.performItemClick(goods.getAdapter().getView(0, null, goods), 0, 0);
        Intent product = nextStarted(detail);
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("1004", product.getStringExtra("go_product_detail"));

        // Called directly with no view. It sends all three stores to StoreActivity as a
        // serializable list.
        detail.enterStore(null);
        Intent stores = nextStarted(detail);
        assertEquals(StoreActivity.class.getName(), stores.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        ArrayList<StoreInfo.StoreItem> items = (ArrayList<StoreInfo.StoreItem>) stores.getSerializableExtra("StoreInfo");
        assertEquals(3, items.size());
        List<String> names = new ArrayList<>();
        for (StoreInfo.StoreItem item : items) {
            names.add(item.storeName);
        }
        assertTrue(names.contains("Central Store No.2"));
        StoreActivity list = Robolectric.buildActivity(StoreActivity.class, stores).setup().get();
        // The store list shows the count of the stores it received.
        assertEquals("全部门店(3)", ((TextView) list.findViewById(R.id.tv_store_total)).getText().toString());

        ImageWheelView wheel = detail.findViewById(R.id.image_wheel_view);
        // itemViews is a private field of the wheel that holds one view per picture.
        List<View> pages = ReflectionHelpers.getField(wheel, "itemViews");
        pages.get(0).performClick();
        Intent viewer = nextStarted(detail);
        assertEquals(LookPicActivity.class.getName(), viewer.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        ArrayList<PhotoBean> photos = (ArrayList<PhotoBean>) viewer.getSerializableExtra("image_list");
        assertEquals(1, photos.size());
        // The viewer gets the activity's single picture, and its path ends with the picture's file
        // path.
        assertTrue(photos.get(0).sourcePath.endsWith("/img/act1.png"));
    }

    @Test
    public void anUnknownActivityLeavesTheDetailEmpty() {
        Intent intent = new Intent(context(), VIPInterestDetailActivity.class);
        // "V404" matches no activity.
        intent.putExtra("lseaId", "V404");
        VIPInterestDetailActivity detail = Robolectric.buildActivity(VIPInterestDetailActivity.class, intent).setup().get();
        // With no data to wait for, settle gives the load 500 ms. The title then stays empty and
        // the goods section stays hidden.
        settle(500);
        assertEquals("", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.idGoodsRl).getVisibility());
    }
}
