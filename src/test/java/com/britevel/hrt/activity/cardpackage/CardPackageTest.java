/*
 * Checks the card package and the physical-card flow against the server state. Before each test, a
 * new member is created with a unique mobile, logged in, and the server's start config is cached
 * and parsed. Helpers read and seed the server's cardApplications array directly, so a test can
 * put an application in a given status before opening a screen. Afterwards it can check what a
 * submission or a receipt wrote there. Screens are opened through their own launch methods, and
 * reflection reaches the private status text, list and header.
 */
package com.britevel.hrt.activity.cardpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.britevel.hrt.R;
import com.britevel.hrt.config.ServerConfig;
import com.britevel.hrt.helper.CacheUtils;
import com.britevel.hrt.testing.AppTestBase;
import com.britevel.hrt.ui.pickaddress.AddressPickPopupWindow;
import com.britevel.hrt.ui.wheelview.WheelView;
import com.britevel.sdk.ViewIds;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Card package: member cards and the physical-card application, its delivery trace and the receipt. */
public class CardPackageTest extends AppTestBase {

    /**
     * Static, so the count carries across the per-test instances, and each test gets a new number
     * and so a new member.
     */
    private static int memberSeq;
    /**
     * The member created for the current test. Its memberId links it to its applications, and its
     * virtualCardNo is its first card.
     */
    private JSONObject member;

    @Before
    public void loginFreshMember() {
        // The config is both cached under key_caches_config and parsed, so the activities read the
        // same settings the server state holds.
        String config = server.getState().startConfig().toJSONString();
        CacheUtils.put(context(), "key_caches_config", config);
        ServerConfig.parseConfig(config);
        // The sequence fills the last four digits: the first test gets "13500000001", the second
        // "13500000002".
        String mobile = String.format("1350000%04d", ++memberSeq);
        member = server.getState().addMember(mobile);
        saveLogin(mobile);
    }

    private JSONArray applications() {
        // The server's own array is returned, so adding to it or reading from it acts on what the
        // server answers with.
        return server.getState().seed.getJSONArray("cardApplications");
    }

    /**
     * A linear scan that keeps the last match. It returns null when the member has no application.
     */
    private JSONObject applicationOfMember() {
        JSONObject found = null;
        for (int i = 0; i < applications().size(); i++) {
            if (member.getString("memberId").equals(applications().getJSONObject(i).getString("memberId"))) {
                found = applications().getJSONObject(i);
            }
        }
        return found;
    }

    /** A card the stand-in has sent to the member (status F) with its delivery trace. */
    private JSONObject sentApplication() {
        // The true flag makes fastjson keep the keys in insertion order.
        JSONObject a = new JSONObject(true);
        // The apply id and delivery number come from the memberId, so each member's sent card has
        // its own values.
        a.put("applyId", "APT" + member.getString("memberId"));
        a.put("memberId", member.getString("memberId"));
        a.put("applyStatus", "F");
        a.put("recipientName", "李雷");
        a.put("recipientMobile", member.getString("mobile"));
        a.put("address", "广东省深圳市南山区科技园路1号");
        a.put("deliveryNo", "ZT9" + member.getString("memberId"));
        a.put("deliveryCompanyName", "中通");
        a.put("courierPhone", "13900000000");
        // The traces are listed newest first. The trace screen is expected to show the state of
        // the first entry, "派送中".
        JSONArray traces = new JSONArray();
        JSONObject t1 = new JSONObject(true);
        t1.put("time", "2024-05-02 09:00:00");
        t1.put("state", "派送中");
        t1.put("text", "快件已到达南山区，正在派送");
        JSONObject t2 = new JSONObject(true);
        t2.put("time", "2024-05-01 18:00:00");
        t2.put("state", "已揽件");
        t2.put("text", "快递员已揽件");
        traces.add(t1);
        traces.add(t2);
        a.put("traces", traces);
        // Once added to the server's array, the application is what the card package and the trace
        // screen load.
        applications().add(a);
        return a;
    }

    private CardPackageActivity openCardPackage() {
        // A plain activity acts as the caller, so the real Intent built by
        // CardPackageActivity.start is captured and used to build the activity under test.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CardPackageActivity.start(caller);
        return Robolectric.buildActivity(CardPackageActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    private static String statusText(CardPackageActivity activity) {
        // statusText is a private field, read by reflection.
        return ((TextView) ReflectionHelpers.getField(activity, "statusText")).getText().toString();
    }

    private static ListView listOf(CardPackageActivity activity) {
        return ReflectionHelpers.getField(activity, "listView");
    }

    /**
     * The toast uses a custom view, so its text is read from the view with id ViewIds.toastText.
     * Returns null if no toast was shown.
     */
    private static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(ViewIds.toastText)).getText().toString();
    }

    @Test
    public void showsTheMembersCardAndOffersTheApplication() {
        CardPackageActivity cards = openCardPackage();
        // The cards load asynchronously. A new member has exactly one card, the virtual one.
        assertTrue(waitFor(() -> cards.cardList.size() == 1));
        String cardNo = member.getString("virtualCardNo");
        assertEquals(cardNo, cards.cardList.get(0).getCardNo());
        ListAdapter adapter = listOf(cards).getAdapter();
        // Once a header is added, the ListView wraps the adapter. Unwrapping it makes position 0
        // the first card rather than the header.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        View row = adapter.getView(0, null, listOf(cards));
        // The row shows four digits that stop two before the end. For a card "6200001234567890",
        // substring(10, 14) gives "5678".
        assertEquals(cardNo.substring(cardNo.length() - 6, cardNo.length() - 2),
                ((TextView) row.findViewById(R.id.cardNumberView)).getText().toString());
        // The apply header is added only after the physical-card status has loaded, hence the
        // second wait.
        assertTrue(waitFor(() -> listOf(cards).getHeaderViewsCount() == 1));
        assertEquals("还没有实体卡，点击申请", statusText(cards));

        View header = ReflectionHelpers.getField(cards, "headerView");
        header.performClick();
        Intent apply = shadowOf(cards).getNextStartedActivity();
        assertEquals(CardApplyActivity.class.getName(), apply.getComponent().getClassName());
        // The default of the read is true, so false proves the extra was put as false.
        assertFalse(apply.getBooleanExtra("com.britevel.hrt.EXTRA_INFO1", true));
    }

    /**
     * Opens the region picker, moves the province, city and district wheels in that order, and
     * confirms. setdate runs after each wheel, as a user's scroll would, before the next wheel is
     * set.
     */
    private static void pickRegion(CardApplyActivity form, int province, int city, int district) {
        form.findViewById(R.id.rl_choose_region).performClick();
        AddressPickPopupWindow picker = ReflectionHelpers.getField(form, "addressPicker");
        assertNotNull(picker);
        View content = picker.getContentView();
        int[] ids = {R.id.picker_country_container, R.id.picker_city_container, R.id.picker_district_container};
        int[] positions = {province, city, district};
        // Three wheels, matched by index to ids and positions.
        for (int i = 0; i < 3; i++) {
            WheelView wheel = (WheelView) content.findViewById(ids[i]);
            wheel.setCurrentItem(positions[i]);
            picker.setdate(wheel);
        }
        content.findViewById(R.id.btn_picker_confirm).performClick();
    }

    private CardApplyActivity openApplyForm() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CardApplyActivity.launch(caller, false);
        return Robolectric.buildActivity(CardApplyActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    @Test
    public void applyingSendsTheFormToTheStandIn() {
        CardApplyActivity form = openApplyForm();
        ((EditText) form.findViewById(R.id.et_name)).setText("李雷");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13612345678");
        pickRegion(form, 2, 1, 2);
        assertEquals("广东省 深圳市 南山区", ((TextView) form.findViewById(R.id.tv_choosed_region)).getText().toString());
        ((EditText) form.findViewById(R.id.et_detail)).setText("科技园路1号");
        View submit = form.findViewById(R.id.bt_submit);
        assertTrue(submit.isEnabled());
        submit.performClick();
        // On success the form hides the input section and shows the success panel.
        assertTrue(waitFor(() -> form.findViewById(R.id.ll_apply_success).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, form.findViewById(R.id.ll_apply).getVisibility());
        JSONObject stored = applicationOfMember();
        assertNotNull(stored);
        // A new application is stored with status "A", which the card package then reports as
        // pending.
        assertEquals("A", stored.getString("applyStatus"));
        assertEquals("李雷", stored.getString("recipientName"));
        assertEquals("13612345678", stored.getString("recipientMobile"));
        // The region and the detail are joined without spaces into one address.
        assertEquals("广东省深圳市南山区科技园路1号", stored.getString("address"));

        // The right header button closes the form with RESULT_OK, so the caller knows to reload.
        form.findViewById(R.id.lay_right_header_view).performClick();
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        // the card package reloads and shows the pending application
        CardPackageActivity cards = openCardPackage();
        // A new card package reads the stored "A" application and shows the pending text.
        assertTrue(waitFor(() -> "你已经申请实体卡，请耐心等待".equals(statusText(cards))));
    }

    @Test
    public void submitWaitsForEveryFieldAndFiltersTheInput() {
        CardApplyActivity form = openApplyForm();
        View submit = form.findViewById(R.id.bt_submit);
        EditText name = (EditText) form.findViewById(R.id.et_name);
        EditText phone = (EditText) form.findViewById(R.id.et_phone);
        EditText detail = (EditText) form.findViewById(R.id.et_detail);
        // Input the filter rejects is dropped, leaving the name empty. The detail field below
        // behaves the same for its disallowed character.
        name.setText("\uD83D\uDE03");
        assertEquals("", name.getText().toString());
        name.setText("李雷");
        // The clear button appears once the name has text.
        assertEquals(View.VISIBLE, form.findViewById(R.id.ib_clear_name).getVisibility());
        // Seven digits are too few, so the phone is not yet valid.
        phone.setText("1361234");
        detail.setText("科技园路\u2601");
        assertEquals("", detail.getText().toString());
        detail.setText("科技园路1号");
        // Submit stays disabled while the phone is short and no region is picked.
        assertFalse(submit.isEnabled());
        phone.setText("13612345678");
        // The full phone number is still not enough without a region.
        assertFalse(submit.isEnabled());
        pickRegion(form, 0, 0, 1);
        // Picking the region completes the form, which enables submit.
        assertTrue(submit.isEnabled());
        // Clearing the name empties it and hides its own button. The form is then incomplete
        // again, so submit is disabled.
        form.findViewById(R.id.ib_clear_name).performClick();
        assertEquals("", name.getText().toString());
        assertEquals(View.GONE, form.findViewById(R.id.ib_clear_name).getVisibility());
        assertFalse(submit.isEnabled());
    }

    @Test
    public void aSecondApplicationIsRefused() {
        // The seeded application is set to "A", pending, so the member already has an open
        // application.
        JSONObject open = sentApplication();
        open.put("applyStatus", "A");
        CardApplyActivity form = openApplyForm();
        ((EditText) form.findViewById(R.id.et_name)).setText("李雷");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13612345678");
        pickRegion(form, 1, 0, 0);
        ((EditText) form.findViewById(R.id.et_detail)).setText("南京东路1号");
        form.findViewById(R.id.bt_submit).performClick();
        // The server refuses a second application and its message is shown as a toast. The form
        // stays on the input section.
        assertTrue(waitFor(() -> "您已申请实体卡，请耐心等待".equals(latestToast())));
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_apply).getVisibility());
        // The refused request must not add a second application for this member.
        assertEquals(1, countApplications());
    }

    /**
     * Counts the member's applications in the server's array, by memberId.
     */
    private int countApplications() {
        int n = 0;
        for (int i = 0; i < applications().size(); i++) {
            if (member.getString("memberId").equals(applications().getJSONObject(i).getString("memberId"))) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void sentCardShowsItsTraceAndReceiptAddsTheCard() {
        // Seeds a card in status "F", sent with traces, before the card package opens.
        JSONObject sent = sentApplication();
        CardPackageActivity cards = openCardPackage();
        // Status "F" shows the awaiting-receipt text. The header then leads to the delivery trace.
        assertTrue(waitFor(() -> "实体卡待收货".equals(statusText(cards))));
        View header = ReflectionHelpers.getField(cards, "headerView");
        header.performClick();
        Intent traceIntent = shadowOf(cards).getNextStartedActivity();
        assertEquals(CardExpressActivity.class.getName(), traceIntent.getComponent().getClassName());
        // The header passes the delivery number as EXTRA_INFO1 to the trace screen.
        assertEquals(sent.getString("deliveryNo"), traceIntent.getStringExtra("com.britevel.hrt.EXTRA_INFO1"));

        CardExpressActivity express = Robolectric.buildActivity(CardExpressActivity.class, traceIntent).setup().get();
        View root = express.getWindow().getDecorView();
        // The screen shows the state of the first, newest trace.
        assertTrue(waitFor(() -> "派送中".equals(((TextView) root.findViewById(R.id.tv_trace_state)).getText().toString())));
        assertEquals("中通", ((TextView) root.findViewById(R.id.tv_trace_logistic_name)).getText().toString());
        assertEquals(sent.getString("deliveryNo"), ((TextView) root.findViewById(R.id.tv_trace_logistic_code)).getText().toString());
        assertEquals("13900000000", ((TextView) root.findViewById(R.id.tv_trace_phone)).getText().toString());

        // Confirming receipt sets the application to "S" on the server and finishes the trace
        // screen with RESULT_OK.
        express.findViewById(R.id.ll_confirm_order).performClick();
        assertTrue(waitFor(express::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(express).getResultCode());
        assertEquals("S", sent.getString("applyStatus"));

        // The trace screen's result is fed back to the card package as if it had returned. This
        // makes the package load its cards again.
        shadowOf(cards).receiveResult(traceIntent, Activity.RESULT_OK, shadowOf(express).getResultIntent());
        assertTrue(waitFor(() -> cards.cardList.size() == 2));
        // On receipt the server gave the application a cardNo. That card now follows the virtual
        // one in the list.
        assertEquals(sent.getString("cardNo"), cards.cardList.get(1).getCardNo());
        // With a physical card in hand, the apply or status header is removed.
        assertTrue(waitFor(() -> listOf(cards).getHeaderViewsCount() == 0));
    }

    @Test
    public void unknownDeliveryShowsNoTrace() {
        // "NOSUCH000" matches no seeded delivery, so the trace request finds nothing.
        Intent intent = new Intent(context(), CardExpressActivity.class);
        intent.putExtra("com.britevel.hrt.EXTRA_INFO1", "NOSUCH000");
        intent.putExtra("com.britevel.hrt.EXTRA_INFO2", "中通");
        intent.putExtra("com.britevel.hrt.EXTRA_INFO3", "APX");
        CardExpressActivity express = Robolectric.buildActivity(CardExpressActivity.class, intent).setup().get();
        // With no trace, the empty view is shown and the trace scroll is hidden.
        assertTrue(waitFor(() -> express.findViewById(R.id.ll_lose_empty_view).getVisibility() == View.VISIBLE));
        assertEquals("暂无物流信息", ((TextView) express.findViewById(R.id.tv_empty_text)).getText().toString());
        assertEquals(View.GONE, express.findViewById(R.id.ll_trace_scroll).getVisibility());
    }
}
