/*
 * Robolectric tests of the purchase records screen. Each test opens OrderListActivity after setUp
 * has seeded orders and saved a login, then waits until the oldest month header appears. It then
 * checks the month grouping and order, the unpaid tag, a row's click, or the empty notice. The
 * helpers row and findList locate a record row by searching the ListView's child views for a text.
 * The tall screen qualifier "h3000dp" matters because a ListView only creates child views for rows
 * that fit on screen, and row searches only those children.
 */
package com.britevel.hrt.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.testing.AppTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.List;

/** Purchase records grouped by month (OrderListActivity with MonthOrderListFragment). */
@Config(qualifiers = "h3000dp")
public class OrderListActivityTest extends AppTestBase {

    @Before
    public void setUp() throws Exception {
        // Seeds the test server with the orders the list groups by month, from January to March
        // 2024.
        OrderTesting.prepare(server);
        saveLogin(MEMBER_MOBILE);
    }

    private static OrderListActivity open() {
        // Opened with a bare intent; the list needs no extras and loads for the saved login.
        return Robolectric.buildActivity(OrderListActivity.class, new Intent(context(), OrderListActivity.class)).setup().get();
    }

    /** The row (a child of the list) that shows the text, or null. */
    private static View row(OrderListActivity activity, String text) {
        // The list sits somewhere inside order_list_layout, so findList searches it; a null result
        // makes the loop below not run and row returns null.
        ListView list = findList(activity.findViewById(R.id.order_list_layout));
        // Only the laid-out children are searched, which on the tall test screen are all the rows.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (visibleTexts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static ListView findList(View v) {
        // A depth-first search that returns the first ListView found, the start view itself
        // included, or null if there is none.
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void recordsAreGroupedByMonthNewestFirst() {
        OrderListActivity activity = open();
        View root = activity.getWindow().getDecorView();
        // January is the oldest month and is listed last, so its header appearing shows the whole
        // list has loaded.
        assertTrue(waitFor(() -> visibleTexts(root).contains("2024年01月")));
        List<String> texts = visibleTexts(root);
        assertEquals("我的订单", ((TextView) activity.findViewById(R.id.skip_title)).getText().toString());
        // Positions in the visible-text list give screen order, so March before February before
        // January shows newest first.
        assertTrue(texts.indexOf("2024年03月") < texts.indexOf("2024年02月"));
        assertTrue(texts.indexOf("2024年02月") < texts.indexOf("2024年01月"));
        // one header a month, the March orders under it
        assertEquals(1, OrderTesting.count(texts, "2024年03月"));
        assertTrue(texts.contains("03-20 09:30"));
        // Amounts are shown with the yuan suffix and two decimals.
        assertTrue(texts.contains("39.90元"));
        assertTrue(texts.contains("26.00元"));
    }

    @Test
    public void onlyAnUnpaidRecordIsTagged() {
        OrderListActivity activity = open();
        View root = activity.getWindow().getDecorView();
        assertTrue(waitFor(() -> visibleTexts(root).contains("2024年01月")));
        // Exactly one untagged-or-tagged check: the unpaid label appears once on the whole screen,
        // and the next line shows it sits in the 03-20 row.
        assertEquals(1, OrderTesting.count(visibleTexts(root), "未支付"));
        assertTrue(visibleTexts(row(activity, "03-20 09:30")).contains("未支付"));
        assertFalse(visibleTexts(row(activity, "03-18 15:00")).contains("未支付"));
    }

    @Test
    public void tappingARecordOpensItsOrder() {
        OrderListActivity activity = open();
        View root = activity.getWindow().getDecorView();
        assertTrue(waitFor(() -> visibleTexts(root).contains("2024年01月")));
        // Tapping the row for the 02-25 order must open its detail with that order's id.
        row(activity, "02-25 19:45").performClick();
        Intent detail = nextStarted(activity);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2024022500004", detail.getStringExtra("go_order_detail"));
    }

    @Test
    public void aMemberWithoutOrdersSeesTheEmptyNotice() {
        // Emptying the seeded orders before the screen opens makes the server return no records.
        server.getState().seed.getJSONArray("orders").clear();
        OrderListActivity activity = open();
        View root = activity.getWindow().getDecorView();
        assertTrue(waitFor(() -> visibleTexts(root).contains("暂无交易明细")));
    }
}
