/*
 * Robolectric tests of the coupon screens against coupons seeded on the test server. Each test
 * logs in a new member, adds coupons to that member's array in the server seed, then walks
 * summary, list, history and detail through the intents each screen starts. Rows are built
 * straight from the wrapped adapters, and changes the screens cause are read back from the same
 * JSONObjects the coupon helper returned.
 */
package com.britevel.hrt.activity.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.britevel.hrt.R;
import com.britevel.sdk.ui2.PullToRefreshListView;
import com.britevel.hrt.config.ServerConfig;
import com.britevel.hrt.helper.CacheUtils;
import com.britevel.hrt.testing.AppTestBase;
import com.britevel.sdk.ViewIds;
import com.britevel.sdk.util.PrefsHelper;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Coupons: the summary, the list by type with paging, the history, the detail with its barcode, use in shop. */
public class CouponTest extends AppTestBase {

    /**
     * Static, so it keeps growing across tests in one JVM, giving each test a new mobile and a
     * member with no coupons; seq 1 gives 13600000001, and past 9999 the number widens to twelve
     * digits.
     */
    private static int memberSeq;
    private String memberId;

    @Before
    public void loginFreshMember() {
        // The start config is cached under the key the app reads and parsed into ServerConfig, as
        // at a normal start.
        String config = server.getState().startConfig().toJSONString();
        CacheUtils.put(context(), "key_caches_config", config);
        ServerConfig.parseConfig(config);
        String mobile = String.format("1360000%04d", ++memberSeq);
        // The returned member id keys this member's coupon array in the seed.
        memberId = server.getState().addMember(mobile).getString("memberId");
        saveLogin(mobile);
    }

    /** Gives the member a coupon on the stand-in. */
    private JSONObject coupon(String id, String type, String status, int endOffsetDays) {
        // The seed's coupons object maps member ids to arrays; the array is made on the first
        // coupon. In these tests type "1" counts as a life coupon and "2" as an online one, status
        // "1" is usable and "3" used, and a negative endOffsetDays gives a coupon the screens
        // treat as expired.
        JSONObject all = server.getState().seed.getJSONObject("coupons");
        if (all.getJSONArray(memberId) == null) {
            all.put(memberId, new JSONArray());
        }
        // fastjson's ordered JSONObject keeps the keys in insertion order.
        JSONObject c = new JSONObject(true);
        c.put("couponId", id);
        c.put("couponName", "券" + id);
        c.put("appCouponType", type);
        c.put("ownerShopName", "店" + id);
        c.put("shopLogoUrl", "");
        c.put("couponStatus", status);
        c.put("beginOffsetDays", -30);
        c.put("endOffsetDays", endOffsetDays);
        c.put("useCondition", "满" + id + "元可用");
        all.getJSONArray(memberId).add(c);
        // The stored object itself is returned, so a test sees couponStatus and usedMemo when the
        // server changes them.
        return c;
    }

    private static ListAdapter adapterOf(ListView list) {
        ListAdapter a = list.getAdapter();
        // Lists with a header (such as the empty hint) wrap their adapter; unwrapping makes
        // positions count coupons only.
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    private static View row(ListView list, int position) {
        return adapterOf(list).getView(position, null, list);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private CouponListActivity openList(int type) {
        CouponActivity summary = Robolectric.buildActivity(CouponActivity.class,
                new Intent(context(), CouponActivity.class)).setup().get();
        // The click is made only once the life count is shown, so the summary has loaded; type 1
        // opens life coupons, anything else online ones.
        assertTrue(waitFor(() -> text(summary.getWindow().getDecorView(), R.id.lifeCouponCountTxt).length() > 0));
        summary.findViewById(type == 1 ? R.id.lifeCouponLayout : R.id.onLineCouponLayout).performClick();
        Intent intent = shadowOf(summary).getNextStartedActivity();
        assertEquals(CouponListActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CouponListActivity.class, intent).setup().get();
    }

    private static ListView listOf(Activity activity) {
        // listView is a private field of the screens, read by reflection.
        return ReflectionHelpers.getField(activity, "listView");
    }

    @Test
    public void summaryCountsUsableCouponsPerType() {
        // L1 and L2 are usable life coupons; L3 is used and L4 ended two days back, so the life
        // count is 2, and O1 makes the online count 1.
        coupon("L1", "1", "1", 10);
        coupon("L2", "1", "1", 20);
        coupon("L3", "1", "3", 20);
        coupon("L4", "1", "1", -2);
        coupon("O1", "2", "1", 5);
        CouponActivity summary = Robolectric.buildActivity(CouponActivity.class,
                new Intent(context(), CouponActivity.class)).setup().get();
        View root = summary.getWindow().getDecorView();
        assertTrue(waitFor(() -> "2".equals(text(root, R.id.lifeCouponCountTxt))));
        assertEquals("1", text(root, R.id.shopCouponCountTxt));
        // counts above the ones seen last time are marked new
        assertEquals(View.VISIBLE, summary.findViewById(R.id.lifeCouponNewImg).getVisibility());
        // Opening the life list clears its new mark and saves 2 as the count seen, so next time
        // only a higher count is marked new.
        summary.findViewById(R.id.lifeCouponLayout).performClick();
        assertEquals(View.GONE, summary.findViewById(R.id.lifeCouponNewImg).getVisibility());
        assertEquals(2, new PrefsHelper(context()).getInt("lifeCouponCount", 0));
        Intent next = shadowOf(summary).getNextStartedActivity();
        assertEquals(CouponListActivity.class.getName(), next.getComponent().getClassName());
        // The list is told its type through the extra stored under the empty key.
        assertEquals(1, next.getIntExtra("", 0));
    }

    @Test
    public void listShowsOneTypeAndPagesTwentyAtATime() {
        // Twenty-five usable life coupons, P00 to P24, ending 10 to 34 days out, one more than a
        // page of 20 can hold.
        for (int i = 0; i < 25; i++) {
            coupon(String.format("P%02d", i), "1", "1", 10 + i);
        }
        coupon("O9", "2", "1", 10);
        CouponListActivity list = openList(1);
        assertTrue(waitFor(() -> list.coupons.size() == 20));
        // Row 0 is P00, first by seed order and by end date.
        assertEquals("店P00", text(row(listOf(list), 0), R.id.feed_title));
        assertEquals("券P00", text(row(listOf(list), 0), R.id.feed_discount));
        // a row view is reused for another coupon
        View reused = adapterOf(listOf(list)).getView(1, row(listOf(list), 0), listOf(list));
        assertEquals("店P01", text(reused, R.id.feed_title));
        View refresh = list.findViewById(R.id.refreshList);
        // startLoading is called reflectively on the refresh view to load the next page, bringing
        // the last 5 for 25 in all.
        ReflectionHelpers.callInstanceMethod(refresh, "startLoading");
        assertTrue(waitFor(() -> list.coupons.size() == 25));
        assertEquals("P24", list.coupons.get(24).getCouponId());
        // the online coupon is not in the life list
        for (int i = 0; i < list.coupons.size(); i++) {
            assertFalse("O9".equals(list.coupons.get(i).getCouponId()));
        }
    }

    @Test
    public void emptyListShowsTheEmptyHint() {
        CouponListActivity list = openList(2);
        // With no online coupons, the empty hint is added as a list header, so one header and no
        // coupons.
        assertTrue(waitFor(() -> listOf(list).getHeaderViewsCount() == 1));
        assertEquals(0, list.coupons.size());
    }

    @Test
    public void historyShowsUsedAndExpiredCoupons() {
        // H1 is used and H2 ended yesterday; both come into the list before the history is opened
        // from the header's right button.
        coupon("H1", "1", "3", 10);
        coupon("H2", "1", "1", -1);
        CouponListActivity list = openList(1);
        assertTrue(waitFor(() -> list.coupons.size() == 2));
        list.findViewById(R.id.lay_right_header_view).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(CouponHistoryActivity.class.getName(), intent.getComponent().getClassName());
        CouponHistoryActivity history = Robolectric.buildActivity(CouponHistoryActivity.class, intent).setup().get();
        ListView listView = listOf(history);
        assertTrue(waitFor(() -> adapterOf(listView).getCount() == 2));
        // the expired one ended first, so it comes first
        assertEquals("券H2", text(row(listView, 0), R.id.feed_discount));
        assertEquals("已过期", text(row(listView, 0), R.id.feed_stype));
        assertEquals("券H1", text(row(listView, 1), R.id.feed_discount));
        assertEquals("已使用", text(row(listView, 1), R.id.feed_stype));
        // Binding row 1 into row 0's view must replace both texts.
        View reused = adapterOf(listView).getView(1, row(listView, 0), listView);
        assertEquals("券H1", text(reused, R.id.feed_discount));
    }

    @Test
    public void historyEmptyAtFirstDropsItsHintWhenAPullBringsCoupons() {
        CouponHistoryActivity history = Robolectric.buildActivity(CouponHistoryActivity.class,
                new Intent(context(), CouponHistoryActivity.class).putExtra("", 1)).setup().get();
        ListView listView = listOf(history);
        assertTrue(waitFor(() -> listView.getHeaderViewsCount() == 1));
        // The coupon is added after the first load, so only the pull refresh can bring it; the
        // hint header must then go.
        coupon("H3", "1", "3", 10);
        ((PullToRefreshListView) history.findViewById(R.id.refreshList)).doPullRefreshing(0);
        assertTrue(waitFor(() -> adapterOf(listView).getCount() == 1));
        assertEquals(0, listView.getHeaderViewsCount());
    }

    private CouponDetailActivity openDetail(String couponId) {
        CouponListActivity list = openList(1);
        assertTrue(waitFor(() -> list.coupons.size() > 0));
        // The last row whose id matches is taken.
        int position = -1;
        for (int i = 0; i < list.coupons.size(); i++) {
            if (couponId.equals(list.coupons.get(i).getCouponId())) {
                position = i;
            }
        }
        row(listOf(list), position).findViewById(R.id.feed_point).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(CouponDetailActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CouponDetailActivity.class, intent).setup().get();
    }

    /** Reads the barcode drawn in the view back with the zxing reader. */
    private static String decode(ImageView view) throws Exception {
        // getPixels fills the array row by row, ARGB, with a stride of w.
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // a white quiet zone around the bars, as a printed code has
        int pad = 20;
        // White 0xffffffff fills the larger array first, so the margin of 20 px all round stays
        // white.
        int[] padded = new int[(w + 2 * pad) * (h + 2 * pad)];
        java.util.Arrays.fill(padded, 0xffffffff);
        for (int y = 0; y < h; y++) {
            // Row y lands pad rows down and pad pixels in; with w 300, row 0 starts at index 20 ×
            // 340 + 20 = 6820.
            System.arraycopy(pixels, y * w, padded, (y + pad) * (w + 2 * pad) + pad, w);
        }
        // MultiFormatReader tries its supported formats and throws if none is found, which fails
        // the test.
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(w + 2 * pad, h + 2 * pad, padded)))).getText();
    }

    @Test
    public void detailShowsTheCouponWithABarcodeOfItsNumber() throws Exception {
        // An all-digit id, so the barcode text can be compared with it.
        coupon("880012345", "1", "1", 10);
        CouponDetailActivity detail = openDetail("880012345");
        View root = detail.getWindow().getDecorView();
        // The id text appears only once the detail has loaded.
        assertTrue(waitFor(() -> "880012345".equals(text(root, R.id.couponIdTxt))));
        assertEquals("店880012345", text(root, R.id.merchantNameTxt));
        assertEquals("880012345", decode((ImageView) detail.findViewById(R.id.couponBarCode)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.useCouponLayout).getVisibility());

        // The rule screen gets the coupon's useCondition text.
        detail.findViewById(R.id.ruleLayout).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        UseConditionActivity rule = Robolectric.buildActivity(UseConditionActivity.class, intent).setup().get();
        assertEquals("满880012345元可用", text(rule.getWindow().getDecorView(), R.id.useConditionTxt));
    }

    @Test
    public void useInShopMarksTheCouponUsedOnTheStandIn() {
        JSONObject c = coupon("U100", "1", "1", 10);
        CouponDetailActivity detail = openDetail("U100");
        assertTrue(waitFor(() -> detail.findViewById(R.id.useCouponLayout).getVisibility() == View.VISIBLE));
        // Using the coupon opens a dialog that asks for a code before anything is sent.
        detail.findViewById(R.id.useCouponLayout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        ((EditText) dialog.findViewById(ViewIds.c_sdk_normal_alert_edit_content)).setText("123");
        dialog.findViewById(ViewIds.c_sdk_normal_alert_right).performClick();
        // With code 123 confirmed, the detail closes and the server marks the coupon used and
        // stores the code as usedMemo.
        assertTrue(waitFor(detail::isFinishing));
        assertEquals("3", c.getString("couponStatus"));
        assertEquals("123", c.getString("usedMemo"));
    }

    @Test
    public void useInShopWithoutACodeSendsNothing() {
        JSONObject c = coupon("U200", "1", "1", 10);
        CouponDetailActivity detail = openDetail("U200");
        assertTrue(waitFor(() -> detail.findViewById(R.id.useCouponLayout).getVisibility() == View.VISIBLE));
        detail.findViewById(R.id.useCouponLayout).performClick();
        // Confirming with an empty code field sends no request, so the status stays "1".
        ShadowDialog.getLatestDialog().findViewById(ViewIds.c_sdk_normal_alert_right).performClick();
        settle(300);
        assertFalse(detail.isFinishing());
        assertEquals("1", c.getString("couponStatus"));
    }

    @Test
    public void aCouponUsedMeanwhileIsRefused() {
        JSONObject c = coupon("U300", "1", "1", 10);
        CouponDetailActivity detail = openDetail("U300");
        assertTrue(waitFor(() -> detail.findViewById(R.id.useCouponLayout).getVisibility() == View.VISIBLE));
        // The coupon turns used on the server after the detail loaded, so the screen still offers
        // use but the request is refused; no memo is written.
        c.put("couponStatus", "3");
        detail.findViewById(R.id.useCouponLayout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(ViewIds.c_sdk_normal_alert_edit_content)).setText("456");
        dialog.findViewById(ViewIds.c_sdk_normal_alert_right).performClick();
        settle(500);
        assertFalse(detail.isFinishing());
        assertNull(c.getString("usedMemo"));
    }
}
