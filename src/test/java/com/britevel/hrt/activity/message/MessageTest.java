/*
 * Drives the message centre, the system and logistics message lists and the system message detail
 * under Robolectric, against the test server, and checks both the views and the messages the
 * server stores. Each test first registers and logs in a fresh member through newMemberLoggedIn.
 * It then seeds that member's messages with addMessage into the server state's shared messages
 * array, builds a screen, and polls with waitFor until the screen's load has arrived. Every access
 * the helpers make to that shared state holds the state object's lock. configLoaded runs before
 * each test, so every screen starts from the configuration the server publishes.
 */
package com.britevel.hrt.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.britevel.hrt.R;
import com.britevel.hrt.activity.login.LoginMainPageActivity;
import com.britevel.hrt.activity.order.LogisticsTraceActivity;
import com.britevel.hrt.bean.message.MessageModelInfo;
import com.britevel.hrt.config.ServerConfig;
import com.britevel.hrt.testing.AppTestBase;
import com.britevel.sdk.config.AppConfig;
import com.britevel.sdk.ui2.PullToRefreshListView;
import com.britevel.sdk.ViewIds;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The message centre, the system and logistics message lists and the system message detail. */
public class MessageTest extends AppTestBase {

    /** The app as the splash screen leaves it: the stand-in's start config applied. */
    @Before
    public void configLoaded() {
        // Feeds the server's start configuration through the app's own parser before each test, so
        // a test that changed ServerConfig does not carry that change into the next.
        ServerConfig.parseConfig(server.getState().startConfig().toJSONString());
    }

    /**
     * Shared by all tests in the class and only ever incremented, so each member gets a mobile
     * number no earlier call used, and tests never see each other's messages.
     */
    private static int members = 0;

    /** A new member of the stand-in, logged in; returns its member id. */
    private static String newMemberLoggedIn() {
        String mobile;
        synchronized (server.getState()) {
            // Example: the third call gives 13700000003. The counter is bumped under the state
            // lock, so two callers cannot get the same number. %04d keeps the number at eleven
            // digits up to 9999 members.
            mobile = String.format("1370000%04d", ++members);
            server.getState().addMember(mobile);
        }
        // Logs in only after the member exists in the server state; the member id is then read
        // back by the same mobile.
        saveLogin(mobile);
        return server.getState().memberByMobile(mobile).getString("memberId");
    }

    private static JSONArray messages() {
        // The array the server state holds, not a copy: messages added here are what the server
        // later serves, and status changes made by the server show up in these same objects.
        return server.getState().seed.getJSONArray("messages");
    }

    /** Adds a message of the member to the stand-in (type "4" system, "1" logistics; status "0" unread, "2" read). */
    private static JSONObject addMessage(String memberId, String type, String title, String content, String status, int ageMinutes) {
        // The true flag makes a fastjson JSONObject that keeps insertion order. ageMinutes sets
        // how old the message is: a smaller age is a newer message, and the tests use it to decide
        // which message a list shows first.
        JSONObject message = new JSONObject(true);
        message.put("memberId", memberId);
        message.put("businessType", type);
        message.put("title", title);
        message.put("content", content);
        message.put("status", status);
        message.put("ageMinutes", ageMinutes);
        synchronized (server.getState()) {
            // Appended under the state lock so the list is not changed while another access to the
            // state is under way.
            messages().add(message);
        }
        return message;
    }

    /**
     * Returns the member's messages of one business type in the order they were added, not the
     * order a screen shows them. systemListPagesAndDetailMarksRead relies on this when it takes
     * index 24 as the last message added.
     */
    private static List<JSONObject> messagesOf(String memberId, String type) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        synchronized (server.getState()) {
            for (int i = 0; i < messages().size(); i++) {
                JSONObject m = messages().getJSONObject(i);
                if (memberId.equals(m.getString("memberId")) && type.equals(m.getString("businessType"))) {
                    out.add(m);
                }
            }
        }
        return out;
    }

    /**
     * Read under the lock because tests poll this status inside waitFor while the server is
     * expected to rewrite it.
     */
    private static String statusOf(JSONObject message) {
        synchronized (server.getState()) {
            return message.getString("status");
        }
    }

    private static ListView list(Activity activity, int id) {
        // The scrolling ListView is the refreshableView field of the PullToRefreshListView found
        // by id; the cast fails if the id names any other kind of view.
        return ((PullToRefreshListView) activity.findViewById(id)).refreshableView;
    }

    /** The row view the list's adapter gives for the position. */
    private static View row(ListView list, int position) {
        // Passing no view to reuse makes the adapter build a fresh row, so the texts reflect the
        // adapter's current data rather than whatever is laid out on screen.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int count(ListView list) {
        ListAdapter adapter = list.getAdapter();
        // A list without an adapter yet counts as zero rows, so waitFor conditions can poll before
        // the first load finishes.
        return adapter == null ? 0 : adapter.getCount();
    }

    /**
     * The intent the activity started for the screen, as the screen receives it: written to a parcel and read back,
     * as Android does when starting an activity (the list marks a row read after putting it in the intent).
     */
    private static Intent started(Activity from, Class<?> screen) {
        Intent next;
        // Drains the shadow's queue of started intents, dropping those for other screens, until
        // one for the requested screen appears; returns null if none does. Each call consumes what
        // it passes, so asking for the same screen again needs a new start.
        while ((next = shadowOf(from).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                // The parcel round trip copies every extra at this moment, as a started screen
                // would receive it. The parcel is recycled even if reading it back throws.
                Parcel parcel = Parcel.obtain();
                try {
                    next.writeToParcel(parcel, 0);
                    parcel.setDataPosition(0);
                    return Intent.CREATOR.createFromParcel(parcel);
                } finally {
                    parcel.recycle();
                }
            }
        }
        return null;
    }

    @Test
    public void centreShowsSystemAndLogisticsRowsWithUnreadMarks() {
        String memberId = newMemberLoggedIn();
        addMessage(memberId, "4", "旧的系统消息", "内容一", "2", 120);
        addMessage(memberId, "4", "最新系统消息", "内容二", "0", 5);
        addMessage(memberId, "1", "订单已发货", "2017000000001", "2", 30);

        MessageActivity centre = Robolectric.buildActivity(MessageActivity.class).setup().get();
        final ListView list = list(centre, R.id.listView);
        // The centre has exactly two rows, system then logistics, whatever the number of messages
        // per type: here three messages give two rows.
        assertEquals(2, count(list));
        // Row texts fill in only after the load, so the test waits until the logistics row shows
        // its only message before checking either row.
        assertTrue(waitFor(() -> "订单已发货".equals(text(row(list, 1), R.id.tv_message))));

        View system = row(list, 0);
        assertEquals("系统消息", text(system, R.id.tv_title));
        // the newest message of the type, its date without seconds
        assertEquals("最新系统消息", text(system, R.id.tv_message));
        // Sixteen characters hold a date and time down to the minute, for example 2017-01-01
        // 12:30.
        assertEquals(16, text(system, R.id.tv_date).length());
        // Visible because one of the member's system messages is unread (status "0").
        assertEquals(View.VISIBLE, system.findViewById(R.id.iv_unread_mark).getVisibility());
        View logistics = row(list, 1);
        assertEquals("物流消息", text(logistics, R.id.tv_title));

        // the rows open the two lists
        list.performItemClick(system, 0, 0);
        // The click at position 0 reaches the list's item click listener, which must start the
        // system list; the logistics row at position 1 must start the logistics list.
        assertNotNull(started(centre, MessageSystemActivity.class));
        list.performItemClick(logistics, 1, 1);
        assertNotNull(started(centre, MessageLogisticsActivity.class));
    }

    @Test
    public void centreWithoutUnreadShowsNoMark() {
        String memberId = newMemberLoggedIn();
        addMessage(memberId, "4", "已读的系统消息", "内容", "2", 5);

        MessageActivity centre = Robolectric.buildActivity(MessageActivity.class).setup().get();
        final ListView list = list(centre, R.id.listView);
        assertTrue(waitFor(() -> "已读的系统消息".equals(text(row(list, 0), R.id.tv_message))));
        // The row already shows the message. The pause gives any later update time to arrive, so a
        // mark that appeared late would still fail the check below.
        settle(300);
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.iv_unread_mark).getVisibility());
        // no logistics message: its row stays blank
        assertEquals("", text(row(list, 1), R.id.tv_message));
    }

    @Test
    public void systemListPagesAndDetailMarksRead() {
        String memberId = newMemberLoggedIn();
        // 25 messages: two pages of 20; number 24 (the newest) is unread
        for (int i = 0; i < 25; i++) {
            // Ages from 100 down to 76 minutes make message 24 the newest, so it heads the list.
            // Only message 24 is unread.
            addMessage(memberId, "4", "系统消息" + i, "正文" + i, i == 24 ? "0" : "2", 100 - i);
        }
        final MessageSystemActivity screen = Robolectric.buildActivity(MessageSystemActivity.class).setup().get();
        final ListView list = list(screen, R.id.lv_message_status);
        // The first page holds 20 of the 25 messages.
        assertTrue(waitFor(() -> count(list) == 20));
        View first = row(list, 0);
        // newest first; the row writes the date into tv_title and the title into tv_date
        assertEquals("系统消息24", text(first, R.id.tv_date));
        assertEquals("正文24", text(first, R.id.tv_message));
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_unread_flag).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.iv_unread_flag).getVisibility());

        // pulling up loads the second page
        screen.onPullUpToRefresh(null);
        assertTrue(waitFor(() -> count(list) == 25));
        // The last row is message 0, the oldest at 100 minutes.
        assertEquals("系统消息0", text(row(list, 24), R.id.tv_date));

        // opening the unread message shows it and marks it read at the stand-in
        list.performItemClick(first, 0, 0);
        Intent detailIntent = started(screen, MessageSystemDetailActivity.class);
        assertNotNull(detailIntent);
        MessageModelInfo sent = (MessageModelInfo) detailIntent.getSerializableExtra("MessageModelInfo");
        // Android copies the extra while starting the screen, before the list marks its own row read; under
        // Robolectric the copy is only made here, after that, so it gets back the unread state it had
        sent.isRead = false;
        detailIntent.putExtra("MessageModelInfo", sent);
        MessageSystemDetailActivity detail = Robolectric.buildActivity(MessageSystemDetailActivity.class, detailIntent).setup().get();
        assertEquals("系统消息24", ((TextView) detail.findViewById(R.id.message_item_title)).getText().toString());
        assertEquals("正文24", ((TextView) detail.findViewById(R.id.message_item_message)).getText().toString());
        // Index 24 in the order added is the newest message, the one just opened.
        final JSONObject newest = messagesOf(memberId, "4").get(24);
        assertTrue(waitFor(() -> "2".equals(statusOf(newest))));
        // After the server has marked the message read, the pause gives the list time to refresh.
        // The first row's unread flag must then be hidden.
        settle(1100);
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.iv_unread_flag).getVisibility());
    }

    @Test
    public void clearAllAsksThenEmptiesTheSystemMessages() {
        String memberId = newMemberLoggedIn();
        addMessage(memberId, "4", "系统消息A", "A", "0", 10);
        addMessage(memberId, "4", "系统消息B", "B", "2", 20);
        addMessage(memberId, "1", "物流消息A", "2017000000002", "0", 10);
        MessageSystemActivity screen = Robolectric.buildActivity(MessageSystemActivity.class).setup().get();
        final ListView list = list(screen, R.id.lv_message_status);
        assertTrue(waitFor(() -> count(list) == 2));

        // The clear action is found by its tag inside the title bar, not by an id.
        View clear = ((ViewGroup) screen.findViewById(R.id.message_center_title_layout)).findViewWithTag(300);
        assertEquals("清空", ((TextView) clear).getText().toString());
        // Clicking only opens the confirmation dialog; nothing is deleted until its OK button is
        // pressed.
        clear.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(visibleTexts(dialog.getWindow().getDecorView()).contains("确定清空系统消息?"));
        // the dialog's extra fields are hidden
        assertEquals(View.GONE, dialog.findViewById(R.id.edt_content).getVisibility());
        dialog.findViewById(ViewIds.okButton).performClick();

        // The empty hint appears once clearing has gone through. After that the list has no rows,
        // and the member's system messages are gone from the server state.
        assertTrue(waitFor(() -> screen.findViewById(R.id.tv_empty_message).getVisibility() == View.VISIBLE));
        assertEquals(0, count(list));
        assertTrue(messagesOf(memberId, "4").isEmpty());
        // the logistics messages stay
        assertEquals(1, messagesOf(memberId, "1").size());
        // With nothing left to clear, the action no longer takes clicks.
        assertFalse(clear.isClickable());
    }

    @Test
    public void logisticsMessageOpensTraceAndIsMarkedRead() {
        String memberId = newMemberLoggedIn();
        addMessage(memberId, "1", "您的订单已发货", "2017000000003", "0", 10);
        addMessage(memberId, "1", "您的订单已签收", "2017000000004", "2", 20);
        MessageLogisticsActivity screen = Robolectric.buildActivity(MessageLogisticsActivity.class).setup().get();
        final ListView list = list(screen, R.id.listView);
        assertTrue(waitFor(() -> count(list) == 2));
        View first = row(list, 0);
        // the notice row: the order number (the message content) as its title, the message title as its text
        assertEquals("2017000000003", text(first, R.id.tv_date));
        assertEquals("您的订单已发货", text(first, R.id.tv_message));

        list.performItemClick(first, 0, 0);
        // Opening a logistics row starts the trace screen, with the message content passed as the
        // order id extra.
        Intent trace = started(screen, LogisticsTraceActivity.class);
        assertNotNull(trace);
        assertEquals("2017000000003", trace.getStringExtra("query_order_traces_oid"));
        // Index 0 is the first logistics message added: the unread one that was just opened.
        final JSONObject opened = messagesOf(memberId, "1").get(0);
        assertTrue(waitFor(() -> "2".equals(statusOf(opened))));
        // the opened message leaves the list
        assertTrue(waitFor(() -> count(list) == 1));
        // The remaining row is the second message, found by its order number.
        assertEquals("2017000000004", text(row(list, 0), R.id.tv_date));
    }

    @Test
    public void logisticsListWithoutMessagesShowsEmptyHint() {
        // A member with no messages at all: the empty view shows and the list itself is hidden.
        newMemberLoggedIn();
        MessageLogisticsActivity screen = Robolectric.buildActivity(MessageLogisticsActivity.class).setup().get();
        assertTrue(waitFor(() -> screen.findViewById(R.id.empty).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, screen.findViewById(R.id.listView).getVisibility());
    }

    @Test
    public void logisticsDetailShowsItsRows() {
        // No member or message is set up here, yet the screen lists 10 rows. Clicking one starts
        // another instance of the same detail screen.
        MessageLogisticsDetailActivity screen = Robolectric.buildActivity(MessageLogisticsDetailActivity.class).setup().get();
        ListView list = list(screen, R.id.lv_message_status);
        assertEquals(10, count(list));
        assertEquals("物流消息详细", ((TextView) screen.findViewById(R.id.message_center_title_name)).getText().toString());
        list.performItemClick(row(list, 0), 0, 0);
        assertNotNull(started(screen, MessageLogisticsDetailActivity.class));
    }

    @Test
    public void expiredLoginOpensLogin() {
        newMemberLoggedIn();
        // A token the server does not know, so the centre's request comes back refused.
        AppConfig.loginToken = "no-such-token";
        MessageActivity centre = Robolectric.buildActivity(MessageActivity.class).setup().get();
        final Intent[] login = new Intent[1];
        // The one-element array lets the lambda store the intent it finds, since a lambda can only
        // capture effectively final variables. waitFor polls until the login screen has been
        // started.
        assertTrue(waitFor(() -> (login[0] = started(centre, LoginMainPageActivity.class)) != null));
    }
}
