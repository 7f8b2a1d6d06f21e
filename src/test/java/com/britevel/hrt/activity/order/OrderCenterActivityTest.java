/*
 * Exercises the order centre: its five pager tabs loaded from the test server, the actions a row's
 * buttons trigger, and the refund tab. setUp seeds orders and refunds through OrderTesting.prepare
 * and logs in the test member before each test. open starts the screen on a tab, and the helpers
 * reach into a tab through the fragment the pager registered for that position. Most tests press a
 * row's button, answer any dialog, then poll the server's order record and the page's visible
 * texts with waitFor, since requests and reloads finish asynchronously. Some tests change the
 * server's seed or the app's configuration after loading to reach the screen's refusal and error
 * paths.
 */
package com.britevel.hrt.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.britevel.hrt.R;
import com.britevel.hrt.activity.aftersale.ApplyRefundMoneyActivity;
import com.britevel.hrt.activity.aftersale.RefundSendBackGoodActivity;
import com.britevel.hrt.config.ServerConfig;
import com.britevel.hrt.e.orders.BaseOrderListFragment;
import com.britevel.hrt.e.orders.RefundListFragment;
import com.britevel.hrt.testing.AppTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;


/**
 * The order centre: five tabs of paged lists from the stand-in, the order actions of a row and the refund tab. The
 * screen is tall so that every row of a page is laid out.
 */
@Config(qualifiers = "h3000dp")
public class OrderCenterActivityTest extends AppTestBase {

    /**
     * Ids of seeded orders, one for each status a tab filters on. Tests look these orders up by id
     * in the server state and check their fields there.
     */
    static final String UNPAID = "2024032000001";
    static final String TO_SEND = "2024031800002";
    static final String TO_RECEIVE = "2024031000003";
    static final String CLOSED = "2024020100006";

    @Before
    public void setUp() throws Exception {
        OrderTesting.prepare(server);
        saveLogin(MEMBER_MOBILE);
    }

    /** Starts the order centre on a tab, as the member screens do (extra ORDERTYPE). */
    static OrderCenterActivity open(int tab) {
        // Tab positions as the tests use them: 0 all orders, 1 unpaid, 2 awaiting shipment, 3
        // awaiting receipt, 4 refunds.
        Intent intent = new Intent(context(), OrderCenterActivity.class);
        intent.putExtra("ORDERTYPE", tab);
        return Robolectric.buildActivity(OrderCenterActivity.class, intent).setup().get();
    }

    /** The view of the pager's page at the position (the pager tags its fragments with its id and the position). */
    static View page(OrderCenterActivity activity, int position) {
        // Null until the pager has created the fragment or its view, so callers polling with
        // waitFor treat a missing page as not ready yet.
        Fragment fragment = activity.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position);
        return fragment == null ? null : fragment.getView();
    }

    static boolean pageShows(OrderCenterActivity activity, int position, String text) {
        View page = page(activity, position);
        // False while the page does not exist yet, so it can serve as a waitFor condition from the
        // first poll.
        return page != null && visibleTexts(page).contains(text);
    }

    static Button button(View root, String text) {
        // A missing page yields no button instead of throwing, so a test can poll for a button
        // before the tab is built.
        return root == null ? null : OrderTesting.button(root, text);
    }

    static JSONObject serverOrder(String orderId) {
        return OrderTesting.serverOrder(server, orderId);
    }

    static String dialogText() {
        // Turns the dialog texts into one string so a test can check for a phrase with contains.
        return String.valueOf(OrderTesting.dialogTexts());
    }

    static void pressInDialog(String text) {
        OrderTesting.pressInDialog(text);
    }

    @Test
    public void allTabShowsTheMembersOrdersFromTheStandIn() {
        OrderCenterActivity activity = open(0);
        // The all tab lists orders of every status, so the unpaid label appearing shows that the
        // first page has loaded.
        assertTrue(waitFor(() -> pageShows(activity, 0, "待付款")));
        View all = page(activity, 0);
        // rows of several orders: shop, status, goods and totals
        assertTrue(visibleTexts(all).contains("Central Store"));
        assertTrue(visibleTexts(all).contains("Rice 5kg"));
        assertTrue(visibleTexts(all).contains("总计：￥39.90"));
        assertTrue(visibleTexts(all).contains("待发货"));
        assertEquals("订单中心", ((TextView) activity.findViewById(R.id.titleText)).getText().toString());
    }

    @Test
    public void tabsListOnlyTheirStatus() {
        OrderCenterActivity activity = open(0);
        // Clicking a tab header switches the pager; the page is then looked up at the same
        // position.
        activity.findViewById(R.id.tab_layout_3).performClick();
        assertTrue(waitFor(() -> pageShows(activity, 3, "待收货")));
        View toReceive = page(activity, 3);
        // An unpaid label on the awaiting-receipt tab would mean the tab did not filter by status.
        assertFalse(visibleTexts(toReceive).contains("待付款"));
        assertTrue(visibleTexts(toReceive).contains("Towel"));
        activity.findViewById(R.id.tab_layout_1).performClick();
        assertTrue(waitFor(() -> pageShows(activity, 1, "待付款")));
        assertFalse(visibleTexts(page(activity, 1)).contains("待发货"));
    }

    @Test
    public void cancelAsksThenClosesTheOrder() {
        OrderCenterActivity activity = open(0);
        activity.findViewById(R.id.tab_layout_1).performClick();
        assertTrue(waitFor(() -> button(page(activity, 1), "取消订单") != null));
        button(page(activity, 1), "取消订单").performClick();
        assertTrue(dialogText().contains("确定取消当前订单"));
        // Confirming sends the cancel. The test waits for the server record to show the order
        // closed, then for the page to show it closed too.
        pressInDialog("确定");
        assertTrue(waitFor(() -> "TRADE_CLOSED".equals(serverOrder(UNPAID).getString("status"))));
        assertTrue(waitFor(() -> pageShows(activity, 1, "交易关闭")));
        assertEquals("订单已取消！", OrderTesting.toast());
        // a closed order offers delete instead of cancel
        assertTrue(button(page(activity, 1), "删除订单") != null);
    }

    @Test
    public void cancelDismissedSendsNothing() {
        OrderCenterActivity activity = open(0);
        activity.findViewById(R.id.tab_layout_1).performClick();
        assertTrue(waitFor(() -> button(page(activity, 1), "取消订单") != null));
        button(page(activity, 1), "取消订单").performClick();
        // Dismisses the dialog. After a pause the order is still unpaid on the server, which shows
        // that no cancel was sent.
        pressInDialog("取消");
        settle(500);
        assertEquals("WAIT_BUYER_PAY", serverOrder(UNPAID).getString("status"));
    }

    @Test
    public void deleteRemovesAFinishedOrder() {
        OrderCenterActivity activity = open(0);
        assertTrue(waitFor(() -> pageShows(activity, 0, "交易关闭")));
        // The number of finished orders shown before deleting, so the test can check the page
        // drops exactly one.
        int finished = OrderTesting.count(visibleTexts(page(activity, 0)), "交易成功");
        // the newest order that offers delete is the finished 2024022500004
        button(page(activity, 0), "删除订单").performClick();
        assertTrue(dialogText().contains("确定删除当前订单"));
        pressInDialog("确定");
        // The server marks the order deleted instead of removing it from the seed.
        assertTrue(waitFor(() -> serverOrder("2024022500004").getBooleanValue("deleted")));
        assertTrue(waitFor(() -> "订单已删除！".equals(OrderTesting.toast())));
        assertEquals(finished - 1, OrderTesting.count(visibleTexts(page(activity, 0)), "交易成功"));
    }

    @Test
    public void remindDeliveryOnceThenTheButtonGoes() {
        OrderCenterActivity activity = open(0);
        activity.findViewById(R.id.tab_layout_2).performClick();
        assertTrue(waitFor(() -> button(page(activity, 2), "提醒发货") != null));
        button(page(activity, 2), "提醒发货").performClick();
        // The remind request sets isShowNotify to "1" on the server. The reloaded row then no
        // longer offers the button, so the member can remind only once per order.
        assertTrue(waitFor(() -> "1".equals(serverOrder(TO_SEND).getString("isShowNotify"))));
        assertTrue(waitFor(() -> button(page(activity, 2), "提醒发货") == null));
        assertEquals("已提醒店家尽快为您发货，请耐心等待！", OrderTesting.toast());
    }

    @Test
    public void delayConfirmMovesTheReceiptDate() {
        // Read before the screen loads, so the value after the delay can be compared with it.
        String before = serverOrder(TO_RECEIVE).getString("autoConfirmTime");
        OrderCenterActivity activity = open(0);
        activity.findViewById(R.id.tab_layout_3).performClick();
        assertTrue(waitFor(() -> button(page(activity, 3), "延长收货") != null));
        button(page(activity, 3), "延长收货").performClick();
        assertTrue(waitFor(() -> "1".equals(serverOrder(TO_RECEIVE).getString("isShowDelay"))
                && serverOrder(TO_RECEIVE).getString("autoConfirmTime").compareTo(before) > 0));
        assertTrue(waitFor(() -> button(page(activity, 3), "延长收货") == null));
        assertTrue(OrderTesting.toast().startsWith("已延长收货时间"));
    }

    @Test
    public void confirmReceiptFinishesTheTrade() {
        OrderCenterActivity activity = open(0);
        activity.findViewById(R.id.tab_layout_3).performClick();
        assertTrue(waitFor(() -> button(page(activity, 3), "确认收货") != null));
        button(page(activity, 3), "确认收货").performClick();
        assertTrue(dialogText().contains("当前订单确认已收货？"));
        pressInDialog("确定");
        // Confirming receipt turns the order finished on the server, and the reloaded tab shows it
        // as a completed trade.
        assertTrue(waitFor(() -> "TRADE_FINISHED".equals(serverOrder(TO_RECEIVE).getString("status"))));
        assertTrue(waitFor(() -> pageShows(activity, 3, "交易成功")));
        assertEquals("已成功收货！", OrderTesting.toast());
    }

    /** Rows of the first list in the view (headers and footers left out). */
    static int listRows(View root) {
        // Searches depth first for the first ListView that has rows. A HeaderViewListAdapter is
        // unwrapped so header and footer views are not counted. A list with no rows is skipped so
        // a later list can answer, and 0 means no list has rows.
        if (root instanceof ListView) {
            ListAdapter adapter = ((ListView) root).getAdapter();
            if (adapter instanceof HeaderViewListAdapter) {
                adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
            }
            return adapter == null ? 0 : adapter.getCount();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                int rows = listRows(((ViewGroup) root).getChildAt(i));
                if (rows > 0) {
                    return rows;
                }
            }
        }
        return 0;
    }

    @Test
    public void loadMoreOnAStatusTabBringsTheNextPage() {
        // Slot 0 stays empty so the tab number indexes the array directly.
        String[] orderOfTab = {null, UNPAID, TO_SEND, TO_RECEIVE};
        JSONArray orders = server.getState().seed.getJSONArray("orders");
        for (int tab = 1; tab <= 3; tab++) {
            // 21 orders of the tab's status: a page of 20, then one more
            for (int i = 0; i < 20; i++) {
                // Each copy is parsed from the order's JSON text, so changing its id and time
                // leaves the seeded order untouched. Example: tab 2 and i 7 give the id 2023010127
                // and the time 2023-01-01 00:00:17.
                JSONObject copy = JSON.parseObject(serverOrder(orderOfTab[tab]).toJSONString());
                copy.put("orderId", "20230101" + tab + i);
                copy.put("createTime", "2023-01-01 00:00:" + (10 + i));
                orders.add(copy);
            }
        }
        OrderCenterActivity activity = open(0);
        for (int tab = 1; tab <= 3; tab++) {
            final int position = tab;
            activity.findViewById(new int[]{0, R.id.tab_layout_1, R.id.tab_layout_2, R.id.tab_layout_3}[tab]).performClick();
            assertTrue(waitFor(() -> listRows(page(activity, position)) > 0));
            // Lets the first page finish arriving before its row count is read.
            settle(500);
            int firstPage = listRows(page(activity, position));
            Fragment fragment = activity.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + tab);
            ((BaseOrderListFragment) fragment).loadMore();
            assertTrue(waitFor(() -> listRows(page(activity, position)) > firstPage));
            settle(300);
            // Example: a first page of 20 rows gives 20 / 20 * 21 = 21 expected rows once the next
            // page has been added.
            assertEquals(firstPage / 20 * 21, listRows(page(activity, position)));
        }
    }

    @Test
    public void payChecksTheOrderThenOpensThePayScreen() {
        OrderCenterActivity activity = open(0);
        activity.findViewById(R.id.tab_layout_1).performClick();
        assertTrue(waitFor(() -> button(page(activity, 1), "去付款") != null));
        button(page(activity, 1), "去付款").performClick();
        // Paying first checks the order with the server, and the pay screen starts only after that
        // answer, hence the wait for a started intent.
        assertTrue(waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent pay = nextStarted(activity);
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(UNPAID, pay.getStringExtra("go_order_to_pay"));
        assertEquals("1", pay.getStringExtra("go_order_to_pay_type"));
    }

    @Test
    public void payOnAnOrderClosedMeanwhileSaysItIsInvalid() {
        OrderCenterActivity activity = open(0);
        activity.findViewById(R.id.tab_layout_1).performClick();
        assertTrue(waitFor(() -> button(page(activity, 1), "去付款") != null));
        // closed on the server (e.g. timed out) after the list was loaded
        serverOrder(UNPAID).put("status", "TRADE_CLOSED");
        button(page(activity, 1), "去付款").performClick();
        assertTrue(waitFor(() -> "该订单已失效！".equals(OrderTesting.toast())));
        // The order can no longer be paid, so no screen is started.
        assertEquals(null, nextStarted(activity));
    }

    @Test
    public void actionTheServerRefusesShowsItsMessage() {
        OrderCenterActivity activity = open(0);
        activity.findViewById(R.id.tab_layout_1).performClick();
        assertTrue(waitFor(() -> button(page(activity, 1), "取消订单") != null));
        // The server now holds a status from which it refuses to cancel. The message it sends back
        // is what the toast must show.
        serverOrder(UNPAID).put("status", "WAIT_SELLER_SEND_GOODS");
        button(page(activity, 1), "取消订单").performClick();
        pressInDialog("确定");
        assertTrue(waitFor(() -> "只能取消待付款的订单".equals(OrderTesting.toast())));
    }

    @Test
    public void expiredLoginShowsTheErrorInsteadOfAList() {
        saveLogin(MEMBER_MOBILE);
        // A token the server does not accept, so the all tab shows an error text instead of rows.
        com.britevel.sdk.config.AppConfig.loginToken = "not-a-live-token";
        OrderCenterActivity activity = open(0);
        assertTrue(waitFor(() -> pageShows(activity, 0, "出错了！")));
    }

    @Test
    public void networkErrorOffersARetryThatReloads() {
        String config = server.getState().startConfig().toJSONString();
        // nothing listens on port 1
        ServerConfig.parseConfig(config.replace(server.getBaseUrl(), "http://127.0.0.1:1"));
        OrderCenterActivity activity = open(0);
        // Waits until the page exists and its cv view becomes visible after the request to the
        // dead address fails.
        assertTrue(waitFor(() -> page(activity, 0) != null && page(activity, 0).findViewById(R.id.cv).getVisibility() == View.VISIBLE));
        // Restores the working configuration before pressing retry, so the reload reaches the
        // server and the rows appear.
        ServerConfig.parseConfig(config);
        page(activity, 0).findViewById(R.id.btn_net_nothing_refresh).performClick();
        assertTrue(waitFor(() -> pageShows(activity, 0, "待付款")));
        assertEquals(View.GONE, page(activity, 0).findViewById(R.id.cv).getVisibility());
    }

    @Test
    public void refreshAfterAllRefundsWereResolvedEmptiesTheRefundTab() {
        OrderCenterActivity activity = open(4);
        assertTrue(waitFor(() -> pageShows(activity, 4, "商家已同意，请寄回商品")));
        // Clears the refunds on the server while the tab still shows the old rows; refresh is then
        // called directly on the fragment.
        server.getState().seed.getJSONArray("refunds").clear();
        Fragment fragment = activity.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":4");
        ((RefundListFragment) fragment).refresh();
        // After the refresh the tab shows its empty hint, and the old refund row is gone.
        assertTrue(waitFor(() -> pageShows(activity, 4, "暂无售后信息")));
        assertFalse(pageShows(activity, 4, "商家已同意，请寄回商品"));
    }

    @Test
    public void refundTabListsRefundsAndOpensTheirScreens() {
        OrderCenterActivity activity = open(4);
        assertTrue(waitFor(() -> pageShows(activity, 4, "商家已同意，请寄回商品")));
        View refunds = page(activity, 4);
        assertTrue(visibleTexts(refunds).contains("退货退款"));
        assertTrue(visibleTexts(refunds).contains("退款金额：¥39.90"));
        // The send-back button starts the return screen, passing the refund id and the return
        // address.
        button(refunds, "填写退货物流").performClick();
        Intent sendBack = nextStarted(activity);
        assertEquals(RefundSendBackGoodActivity.class.getName(), sendBack.getComponent().getClassName());
        assertEquals("R00000001", sendBack.getStringExtra("refund_oId"));
        assertEquals("1 Main Road", sendBack.getStringExtra("refund_address"));
        OrderTesting.pause();
        button(refunds, "再次申请").performClick();
        Intent again = nextStarted(activity);
        assertEquals(ApplyRefundMoneyActivity.class.getName(), again.getComponent().getClassName());
        // Applying again passes the second refund's id and sets refundAgain to "1".
        assertEquals("R00000002", again.getStringExtra("orId"));
        assertEquals("1", again.getStringExtra("refundAgain"));
    }
}
