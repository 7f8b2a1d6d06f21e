/*
 * Robolectric tests of the address list and the add or edit form, run against the seeded data of
 * the `server` the base class provides. Before each test, a new member is registered and logged
 * in, so no test sees another test's address book. Tests put addresses straight into the server
 * seed with `storedAddress` and read its changes back through `book`. List tests open
 * `AddressListActivity` through its static start call, wait for the asynchronous load with
 * `waitFor`, and build row views from the unwrapped adapter. Form tests fill `AddAddressActivity`,
 * choose a region with `pickRegion`, and then check the toast or the saved JSON. Some of them also
 * hand the form's result back to the list with `receiveResult` to see it reload.
 */
package com.britevel.hrt.activity.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.britevel.hrt.R;
import com.britevel.hrt.bean.AddressInfo;
import com.britevel.hrt.config.ServerConfig;
import com.britevel.hrt.helper.CacheUtils;
import com.britevel.hrt.testing.AppTestBase;
import com.britevel.hrt.ui.pickaddress.AddressPickPopupWindow;
import com.britevel.hrt.ui.wheelview.WheelView;
import com.britevel.sdk.ViewIds;
import com.britevel.sdk.ui2.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Delivery addresses: the list (load, refresh, delete, default, pick) and the add / edit form with its region picker. */
public class AddressTest extends AppTestBase {

    /**
     * Static, so the counter keeps rising across the tests of this class and each one gets a new
     * mobile number.
     */
    private static int memberSeq;
    /**
     * Id the server gives the member registered in setUp; it is the key of that member's array
     * under the seed's "addresses" object.
     */
    private String memberId;

    /**
     * Runs before every test, so each test starts with its own empty address book and a logged-in
     * session.
     */
    @Before
    public void loginFreshMember() {
        // the store URLs (urls.cart) come from the stand-in's start config
        String config = server.getState().startConfig().toJSONString();
        // The start config is put into the cache and also parsed into ServerConfig, so code that
        // reads either one finds the server's URLs before any activity is built.
        CacheUtils.put(context(), "key_caches_config", config);
        ServerConfig.parseConfig(config);
        // The counter is zero-padded to four digits, so the first test gets 13700000001 and the
        // twelfth gets 13700000012, both 11 digits long.
        String mobile = String.format("1370000%04d", ++memberSeq);
        memberId = server.getState().addMember(mobile).getString("memberId");
        saveLogin(mobile);
    }

    /** Puts an address straight into the stand-in's book of the member. */
    private JSONObject storedAddress(String raId, String name, String isDefault) {
        // The true argument asks fastjson for an insertion-ordered object, so the fields keep the
        // order they are put in.
        JSONObject a = new JSONObject(true);
        a.put("mId", memberId);
        a.put("raId", raId);
        a.put("raName", name);
        a.put("raMobilePhone", "13911112222");
        a.put("raPhone", "");
        a.put("raPostCode", "");
        // The street is built from raId, so "9002" gives 人民路9002号, which the list test reads back
        // in the detail line.
        a.put("raDetail", "人民路" + raId + "号");
        a.put("province", "广东省");
        a.put("provinceId", "440000");
        a.put("city", "广州市");
        a.put("cityId", "440100");
        a.put("district", "天河区");
        a.put("districtId", "440106");
        // The list shows fullName, a space and raDetail as one detail line, e.g. "广东省广州市天河区
        // 人民路9002号".
        a.put("fullName", "广东省广州市天河区");
        // "1" marks the default address and "0" any other; the list and the server compare these
        // strings.
        a.put("raIsDefault", isDefault);
        // Appended at the end, so the book's order is the order of the calls; some tests index
        // book() by that order.
        book().add(a);
        return a;
    }

    /**
     * Returns the member's address array from the server seed; tests add to it and read the
     * server's changes through it.
     */
    private JSONArray book() {
        JSONObject all = server.getState().seed.getJSONObject("addresses");
        // A newly registered member has no array yet, so one is created on first use.
        if (all.getJSONArray(memberId) == null) {
            all.put(memberId, new JSONArray());
        }
        return all.getJSONArray(memberId);
    }

    /**
     * Once a header view is added, such as the empty-list hint, ListView wraps its adapter in
     * HeaderViewListAdapter. Unwrapping it makes positions index the addresses directly instead of
     * being shifted by the header count.
     */
    private static ListAdapter adapterOf(ListView list) {
        ListAdapter a = list.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /**
     * Builds a new row view with no convert view each time, so its listeners are bound by the
     * adapter's getView and clicks on it act on the address at that position.
     */
    private static View row(ListView list, int position) {
        return adapterOf(list).getView(position, null, list);
    }

    private static String rowName(ListView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.addressName)).getText().toString();
    }

    /**
     * Gives null when no toast has been shown; otherwise it reads the text view with id
     * ViewIds.toastText inside the toast's custom view.
     */
    private static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(ViewIds.toastText)).getText().toString();
    }

    /**
     * Starts from a plain caller activity so that AddressListActivity.start builds the launch
     * Intent. The list is then built from that captured Intent, so its extras are exactly what
     * start puts in.
     */
    private AddressListActivity openList(int mode) {
        // the way the H5 getAddress handler and the member screens open it
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AddressListActivity.start(caller, mode);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(AddressListActivity.class, intent).setup().get();
    }

    @Test
    public void listShowsTheMembersAddressesDefaultFirst() {
        // The non-default address is stored first, so the check that it appears second shows the
        // list puts the default at the top.
        storedAddress("9001", "王五", "0");
        storedAddress("9002", "赵六", "1");
        AddressListActivity list = openList(10012);
        // The addresses load asynchronously, so the test polls until both have arrived before
        // reading rows.
        assertTrue(waitFor(() -> list.addressList.size() == 2));
        assertEquals("赵六", rowName(list.listView, 0));
        View first = row(list.listView, 0);
        // The checkbox of a row reflects raIsDefault: only the default row, now at position 0, is
        // checked.
        assertTrue(((CheckBox) first.findViewById(R.id.addressSelectCheckBox)).isChecked());
        assertEquals("广东省广州市天河区 人民路9002号",
                ((TextView) first.findViewById(R.id.addressDetail)).getText().toString());
        assertFalse(((CheckBox) row(list.listView, 1).findViewById(R.id.addressSelectCheckBox)).isChecked());
    }

    @Test
    public void emptyListShowsTheHintAndPullRefreshLoadsNewAddresses() {
        AddressListActivity list = openList(10012);
        // One header view means the empty hint was added once the load found no addresses.
        assertTrue(waitFor(() -> list.listView.getHeaderViewsCount() == 1));
        assertTrue(visibleTexts(list.emptyHeaderView).contains("你还没有添加地址哦，点击右上角添加吧"));
        // Stored after the first load, so it only appears if the pull refresh below fetches the
        // book again.
        storedAddress("9101", "孙七", "1");
        ((PullToRefreshListView) list.findViewById(R.id.refresh_list)).doPullRefreshing(0);
        assertTrue(waitFor(() -> list.addressList.size() == 1));
        // The hint header is removed once addresses are present; until then, adapterOf has to
        // unwrap the adapter.
        assertTrue(waitFor(() -> list.listView.getHeaderViewsCount() == 0));
        assertEquals("孙七", rowName(list.listView, 0));
    }

    @Test
    public void deleteAsksFirstAndRemovesTheAddressOnTheStandIn() {
        storedAddress("9201", "周八", "1");
        storedAddress("9202", "吴九", "0");
        AddressListActivity list = openList(10012);
        assertTrue(waitFor(() -> list.addressList.size() == 2));
        // Row 0 is the default address "9201", because the list puts the default first.
        row(list.listView, 0).findViewById(R.id.addressDeleteAction).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // Opening the confirmation dialog alone changes nothing on the server; the delete is sent
        // only after the OK button.
        assertEquals(2, book().size());
        Button confirm = (Button) dialog.findViewById(ViewIds.okButton);
        assertEquals("确定", confirm.getText().toString());
        confirm.performClick();
        assertTrue(waitFor(() -> list.addressList.size() == 1));
        assertEquals(1, book().size());
        // the default went with it, so the one left became the default
        assertEquals("吴九", book().getJSONObject(0).getString("raName"));
        assertEquals("1", book().getJSONObject(0).getString("raIsDefault"));
        assertTrue(((CheckBox) row(list.listView, 0).findViewById(R.id.addressSelectCheckBox)).isChecked());
    }

    @Test
    public void cancellingTheDeleteKeepsTheAddress() {
        storedAddress("9251", "郑十", "1");
        AddressListActivity list = openList(10012);
        assertTrue(waitFor(() -> list.addressList.size() == 1));
        row(list.listView, 0).findViewById(R.id.addressDeleteAction).performClick();
        Button cancel = (Button) ShadowDialog.getLatestDialog().findViewById(ViewIds.cancelButton);
        assertEquals("取消", cancel.getText().toString());
        cancel.performClick();
        // Gives any request time to complete, so the unchanged counts below show that cancelling
        // sent nothing.
        settle(300);
        assertEquals(1, book().size());
        assertEquals(1, list.addressList.size());
    }

    @Test
    public void setDefaultMovesTheDefaultOnTheStandIn() {
        storedAddress("9301", "甲", "1");
        storedAddress("9302", "乙", "0");
        AddressListActivity list = openList(10012);
        assertTrue(waitFor(() -> list.addressList.size() == 2));
        // Tapping the select view of the non-default row 1 makes it the default. The list then
        // reorders, so the waiter checks position 0.
        row(list.listView, 1).findViewById(R.id.addressSelectView).performClick();
        assertTrue(waitFor(() -> "乙".equals(list.addressList.get(0).getRaName())));
        assertEquals("1", list.addressList.get(0).getRaIsDefault());
        assertEquals("0", list.addressList.get(1).getRaIsDefault());
        // The server keeps the stored order, so index 0 is still "9301" and index 1 is "9302",
        // with the default flag moved between them.
        assertEquals("0", book().getJSONObject(0).getString("raIsDefault"));
        assertEquals("1", book().getJSONObject(1).getString("raIsDefault"));
    }

    @Test
    public void pickingForTheWebPageReturnsTheAddress() {
        storedAddress("9401", "丙", "1");
        storedAddress("9402", "丁", "0");
        // With mode 10011, tapping a row finishes the list and returns that address; the test
        // below shows that mode 10012 does not.
        AddressListActivity list = openList(10011);
        assertTrue(waitFor(() -> list.addressList.size() == 2));
        row(list.listView, 1).findViewById(R.id.addressSelectLayout).performClick();
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        // The picked address comes back as a serialized AddressInfo under the extra
        // "com.britevel.hrt.EXTRA_INFO1".
        AddressInfo picked = (AddressInfo) shadowOf(list).getResultIntent().getSerializableExtra("com.britevel.hrt.EXTRA_INFO1");
        assertEquals("9402", picked.getRaId());
        assertEquals("丁", picked.getRaName());
    }

    @Test
    public void outsidePickingATapDoesNotCloseTheList() {
        storedAddress("9451", "戊", "1");
        AddressListActivity list = openList(10012);
        assertTrue(waitFor(() -> list.addressList.size() == 1));
        row(list.listView, 0).findViewById(R.id.addressSelectLayout).performClick();
        assertFalse(list.isFinishing());
    }

    /** Picks province / city / district by their positions in the picker's wheels and confirms. */
    private static void pickRegion(AddAddressActivity form, int province, int city, int district) {
        form.findViewById(R.id.area_layout).performClick();
        AddressPickPopupWindow picker = ReflectionHelpers.getField(form, "pickerWindow");
        assertNotNull(picker);
        assertTrue(picker.isInitOk());
        View content = picker.getContentView();
        int[] ids = {R.id.picker_country_container, R.id.picker_city_container, R.id.picker_district_container};
        int[] positions = {province, city, district};
        for (int i = 0; i < 3; i++) {
            WheelView wheel = (WheelView) content.findViewById(ids[i]);
            wheel.setCurrentItem(positions[i]);
            picker.setdate(wheel);
        }
        content.findViewById(R.id.btn_picker_confirm).performClick();
    }

    @Test
    public void addedAddressIsSavedOnTheStandInAndShownInTheList() {
        AddressListActivity list = openList(10012);
        assertTrue(waitFor(() -> list.listView.getHeaderViewsCount() == 1));
        // The right header button of the list opens the add form; its Intent is captured and used
        // to build the form.
        list.findViewById(R.id.lay_right_header_view).performClick();
        Intent addIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(AddAddressActivity.class.getName(), addIntent.getComponent().getClassName());

        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class, addIntent).setup().get();
        form.nameEdit.setText("李雷");
        form.phoneEdit.setText("13612345678");
        // 广东省 (third province) / 深圳市 (second city) / 南山区 (third district)
        pickRegion(form, 2, 1, 2);
        assertEquals("广东省 深圳市 南山区", form.areaText.getText().toString());
        form.detailEdit.setText("高新南一道8号");
        // The same header button in the form saves; the form finishes only after the server
        // accepts the address.
        form.findViewById(R.id.lay_right_header_view).performClick();
        assertTrue(waitFor(form::isFinishing));

        assertEquals(1, book().size());
        JSONObject saved = book().getJSONObject(0);
        assertEquals("李雷", saved.getString("raName"));
        assertEquals("13612345678", saved.getString("raMobilePhone"));
        assertEquals("440305", saved.getString("districtId"));
        assertEquals("广东省深圳市南山区", saved.getString("fullName"));
        // No default was chosen in the form, yet the first address of an empty book is stored as
        // the default.
        assertEquals("1", saved.getString("raIsDefault"));

        Intent result = shadowOf(form).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertEquals("李雷", ((AddressInfo) result.getSerializableExtra("com.britevel.hrt.EXTRA_INFO1")).getRaName());
        // Passing the form's result back to the list makes it load again, which removes the empty
        // hint.
        shadowOf(list).receiveResult(addIntent, Activity.RESULT_OK, result);
        assertTrue(waitFor(() -> list.addressList.size() == 1));
        assertEquals("李雷", rowName(list.listView, 0));
        assertTrue(waitFor(() -> list.listView.getHeaderViewsCount() == 0));
    }

    @Test
    public void editChangesTheStoredAddress() {
        storedAddress("9501", "韩梅梅", "1");
        AddressListActivity list = openList(10012);
        assertTrue(waitFor(() -> list.addressList.size() == 1));
        row(list.listView, 0).findViewById(R.id.addressEditAction).performClick();
        Intent editIntent = shadowOf(list).getNextStartedActivity();
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class, editIntent).setup().get();
        // The edit Intent from the row's edit action puts the form in edit mode, filled from that
        // address; the name clear button shows because the name is not empty.
        assertTrue(form.isEditMode);
        assertEquals("韩梅梅", form.nameEdit.getText().toString());
        assertEquals("广东省 广州市 天河区", form.areaText.getText().toString());
        assertEquals(View.VISIBLE, form.nameClearButton.getVisibility());

        form.detailEdit.setText("体育西路100号");
        // Positions 0, 0, 2 give 北京市 / 北京市 / 海淀区, so the detail line later reads "北京市北京市海淀区
        // 体育西路100号".
        pickRegion(form, 0, 0, 2);
        form.findViewById(R.id.lay_right_header_view).performClick();
        assertTrue(waitFor(form::isFinishing));
        JSONObject saved = book().getJSONObject(0);
        assertEquals("体育西路100号", saved.getString("raDetail"));
        assertEquals("北京市", saved.getString("province"));
        assertEquals("海淀区", saved.getString("district"));
        // Fields the edit did not touch, such as the mobile number, keep their stored values.
        assertEquals("13911112222", saved.getString("raMobilePhone"));

        shadowOf(list).receiveResult(editIntent, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        assertTrue(waitFor(() -> "北京市北京市海淀区 体育西路100号".equals(
                ((TextView) row(list.listView, 0).findViewById(R.id.addressDetail)).getText().toString())));
    }

    @Test
    public void emptyOrInvalidFieldsAreRefusedBeforeSending() {
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class,
                new Intent(context(), AddAddressActivity.class)).setup().get();
        View save = form.findViewById(R.id.lay_right_header_view);
        // Each save click stops at the first failing field, in this order: name, empty phone,
        // phone format, region, detail. Every step fixes one field and checks the next message.
        save.performClick();
        assertEquals("请填写收货人姓名", latestToast());
        form.nameEdit.setText("李雷");
        save.performClick();
        assertEquals("请输入手机号！", latestToast());
        form.phoneEdit.setText("1234");
        save.performClick();
        // "1234" is refused by the form itself, before anything is sent.
        assertEquals("请输入正确的手机号！", latestToast());
        form.phoneEdit.setText("13612345678");
        save.performClick();
        assertEquals("请选择所在地区", latestToast());
        pickRegion(form, 0, 0, 0);
        save.performClick();
        assertEquals("请填写详细地址", latestToast());
        // Lets any stray request finish, so the empty book shows the invalid form sent nothing.
        settle(200);
        assertFalse(form.isFinishing());
        assertEquals(0, book().size());
    }

    @Test
    public void aNumberTheStandInRefusesIsShownAndNothingIsSaved() {
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class,
                new Intent(context(), AddAddressActivity.class)).setup().get();
        form.nameEdit.setText("李雷");
        // "12345" passes the form's own check, unlike "1234" above, so the refusal comes from the
        // server's reply, shown as a toast.
        form.phoneEdit.setText("12345");
        pickRegion(form, 1, 0, 0);
        form.detailEdit.setText("南京东路1号");
        form.findViewById(R.id.lay_right_header_view).performClick();
        assertTrue(waitFor(() -> "手机号格式不正确".equals(latestToast())));
        assertFalse(form.isFinishing());
        assertEquals(0, book().size());
    }

    @Test
    public void nameAndDetailFiltersAndClearButtons() {
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class,
                new Intent(context(), AddAddressActivity.class)).setup().get();
        EditText name = form.nameEdit;
        assertEquals(View.GONE, form.nameClearButton.getVisibility());
        // A name containing an emoji surrogate pair is rejected as a whole, leaving the field
        // empty rather than keeping "李".
        name.setText("李\uD83D\uDE00");
        assertEquals("", name.getText().toString());
        name.setText("李雷");
        // A newline appended to the name is filtered out, so the name stays on one line.
        name.getText().append("\n");
        assertEquals("李雷", name.getText().toString());
        // 21 characters go in and 20 remain, so the name is capped at 20 characters.
        name.setText("一二三四五六七八九十一二三四五六七八九十多");
        assertEquals(20, name.length());
        assertEquals(View.VISIBLE, form.nameClearButton.getVisibility());
        form.nameClearButton.performClick();
        assertEquals("", name.getText().toString());
        assertEquals(View.GONE, form.nameClearButton.getVisibility());

        // The detail field rejects the whole text when it contains the ☀ symbol. Unlike the name,
        // it accepts the newline checked next.
        form.detailEdit.setText("路\u2600");
        assertEquals("", form.detailEdit.getText().toString());
        form.detailEdit.setText("中山路\n1号");
        assertEquals("中山路\n1号", form.detailEdit.getText().toString());
        form.detailClearButton.performClick();
        assertEquals("", form.detailEdit.getText().toString());

        // The phone clear button appears as soon as the field has text, and clicking it empties
        // the field.
        form.phoneEdit.setText("138");
        assertEquals(View.VISIBLE, form.phoneClearButton.getVisibility());
        form.phoneClearButton.performClick();
        assertEquals("", form.phoneEdit.getText().toString());
    }
}
