/*
 * Tests the points screen against the server. Before each test a new member is registered and
 * logged in, and the start config is both cached and parsed. Transactions are seeded per member id
 * under "pointTransactions", each with a daysAgo offset. The activity is launched through
 * PointListActivity.launch from a bare host activity. Its private fields pointList, pointsText and
 * listView are read by reflection, and pull-up and pull-down are triggered by calling the refresh
 * view's private methods directly.
 */
package com.britevel.hrt.activity.point;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.britevel.hrt.R;
import com.britevel.hrt.activity.web.CommonWebActivity;
import com.britevel.hrt.bean.PointInfo;
import com.britevel.hrt.config.ServerConfig;
import com.britevel.hrt.helper.CacheUtils;
import com.britevel.hrt.testing.AppTestBase;
import com.britevel.sdk.util.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.List;

/** Points: the balance, the paged transactions of the last year and the rule page. */
public class PointListTest extends AppTestBase {

    private static int memberSeq;
    private JSONObject member;

    @Before
    public void loginFreshMember() {
        String config = server.getState().startConfig().toJSONString();
        // The config is cached under key_caches_config as well as parsed, so code reading either
        // source sees the same settings.
        CacheUtils.put(context(), "key_caches_config", config);
        ServerConfig.parseConfig(config);
        // Zero-padding to four digits gives, for the seventh member, 1340000 followed by 0007.
        String mobile = String.format("1340000%04d", ++memberSeq);
        member = server.getState().addMember(mobile);
        saveLogin(mobile);
    }

    private void transaction(int daysAgo, String store, int points, String direction) {
        JSONObject all = server.getState().seed.getJSONObject("pointTransactions");
        // The member's transaction array is created on the first seeded transaction and reused
        // afterwards.
        if (all.getJSONArray(member.getString("memberId")) == null) {
            all.put(member.getString("memberId"), new JSONArray());
        }
        JSONObject t = new JSONObject(true);
        t.put("daysAgo", daysAgo);
        t.put("storeName", store);
        t.put("merchantName", "");
        t.put("points", points);
        t.put("directionOpt", direction);
        all.getJSONArray(member.getString("memberId")).add(t);
    }

    private PointListActivity open(String shownPoints) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PointListActivity.launch(caller, shownPoints);
        return Robolectric.buildActivity(PointListActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    private static List<PointInfo> records(PointListActivity activity) {
        return ReflectionHelpers.getField(activity, "pointList");
    }

    private static String balance(PointListActivity activity) {
        return ((TextView) ReflectionHelpers.getField(activity, "pointsText")).getText().toString();
    }

    private static View row(PointListActivity activity, int position) {
        ListView list = ReflectionHelpers.getField(activity, "listView");
        ListAdapter a = list.getAdapter();
        // The list carries header views, so the wrapped adapter is used. Position 0 is then the
        // first record and not the header.
        if (a instanceof HeaderViewListAdapter) {
            a = ((HeaderViewListAdapter) a).getWrappedAdapter();
        }
        return a.getView(position, null, list);
    }

    @Test
    public void showsTheBalanceAndPagesTheTransactions() {
        member.put("points", 380);
        // This seeds 25 transactions, one per day back: odd days earn and even days spend i * 10.
        // Day 1 therefore reads "+10" and day 2 reads "-20".
        for (int i = 1; i <= 25; i++) {
            transaction(i, "店" + i, i * 10, i % 2 == 0 ? "-" : "+");
        }
        PointListActivity points = open("0");
        // The balance shown comes from the server's 380 and replaces the "0" passed in. It is also
        // stored under the "points" preference.
        assertTrue(waitFor(() -> "380".equals(balance(points))));
        assertEquals("380", new PrefsHelper(context()).getString("points"));
        // The first page holds 20 of the 25 records.
        assertTrue(waitFor(() -> records(points).size() == 20));
        // newest first, the time without its seconds
        View first = row(points, 0);
        assertEquals("店1", ((TextView) first.findViewById(R.id.pointStoreNameView)).getText().toString());
        assertEquals("+10", ((TextView) first.findViewById(R.id.pointView)).getText().toString());
        // Sixteen characters is the length of a yyyy-MM-dd HH:mm stamp, so the seconds must be cut
        // off.
        assertEquals(16, ((TextView) first.findViewById(R.id.pointTimeView)).getText().length());
        assertEquals("-20", ((TextView) row(points, 1).findViewById(R.id.pointView)).getText().toString());

        View refresh = points.findViewById(R.id.pull_refresh_list);
        // Loading the next page appends the remaining 5 records, 20 + 5 = 25, and the last one is
        // the oldest, from day 25.
        ReflectionHelpers.callInstanceMethod(refresh, "startLoading");
        assertTrue(waitFor(() -> records(points).size() == 25));
        assertEquals("店25", records(points).get(24).getStoreName());

        // pull-down starts again from the first page
        transaction(0, "新店", 5, "+");
        // an hour ago, so that it is inside the window the app asks for (up to now)
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The new transaction gets an explicit transactionTime one hour back, written in GMT+8.
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        JSONArray mine = server.getState().seed.getJSONObject("pointTransactions").getJSONArray(member.getString("memberId"));
        mine.getJSONObject(mine.size() - 1).put("transactionTime", format.format(new Date(System.currentTimeMillis() - 3600000L)));
        // A pull-down with zero delay reloads from page one: the list is back to 20 records with
        // the new store first.
        ReflectionHelpers.callInstanceMethod(refresh, "doPullRefreshing", ReflectionHelpers.ClassParameter.from(long.class, 0L));
        assertTrue(waitFor(() -> records(points).size() == 20 && "新店".equals(records(points).get(0).getStoreName())));
    }

    @Test
    public void transactionsOlderThanAYearAreLeftOutAndTheEmptyHintShows() {
        // A transaction 400 days back falls outside the one-year window, so no record arrives.
        transaction(400, "旧店", 50, "+");
        PointListActivity points = open(null);
        ListView list = ReflectionHelpers.getField(points, "listView");
        // the balance header and the empty hint
        assertTrue(waitFor(() -> list.getHeaderViewsCount() == 2));
        assertEquals(0, records(points).size());
        // Launching with a null balance still shows "0".
        assertEquals("0", balance(points));
    }

    @Test
    public void anExpiredLoginShowsAZeroBalance() {
        member.put("points", 120);
        PointListActivity points = open("120");
        // The balance passed to launch is shown at once, before any reply.
        assertEquals("120", balance(points));
        // the stand-in no longer knows the token
        server.getState().dropToken(com.britevel.sdk.config.AppConfig.loginToken);
        // The second launch's reply fails for the dropped token, and the shown balance falls to 0.
        // The copy in shown exists because the lambda needs an effectively final variable.
        points = open("120");
        PointListActivity shown = points;
        assertTrue(waitFor(() -> "0".equals(balance(shown))));
    }

    @Test
    public void ruleButtonOpensTheRulePage() throws Exception {
        PointListActivity points = open("0");
        // The header's right button opens the web page. Its URL goes in EXTRA_INFO1 and the rule
        // title in EXTRA_INFO2, and the server must serve that URL.
        points.findViewById(R.id.lay_right_header_view).performClick();
        Intent web = shadowOf(points).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        String url = web.getStringExtra("com.britevel.hrt.EXTRA_INFO1");
        assertEquals(server.getBaseUrl() + "/store/h5/score_rule.html", url);
        assertEquals(context().getString(R.string.rule), web.getStringExtra("com.britevel.hrt.EXTRA_INFO2"));
        // the stand-in serves the page
        assertTrue(page(url).contains("积分规则"));
    }
}
