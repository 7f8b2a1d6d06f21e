/*
 * Checks the member tab fragment against the test server. Every test logs in a freshly created
 * member with chosen profile values and puts MemberHomeFragment into a plain activity. It then
 * checks what the tab shows or which screens it starts. Launches are read from Robolectric's queue
 * of started intents, and each read consumes one entry, so the helpers drain or pop that queue in
 * order. A static counter gives every member a distinct mobile, even across tests.
 */
package com.britevel.hrt.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.britevel.hrt.R;
import com.britevel.hrt.activity.cardpackage.CardPackageActivity;
import com.britevel.hrt.activity.coupon.CouponActivity;
import com.britevel.hrt.activity.feedback.ThirdFeedbackActivity;
import com.britevel.hrt.activity.login.LoginMainPageActivity;
import com.britevel.hrt.activity.order.OrderCenterActivity;
import com.britevel.hrt.activity.order.OrderListActivity;
import com.britevel.hrt.activity.personal.PersonalInfoActivity;
import com.britevel.hrt.activity.personal.RelateMemberCardFirstPage;
import com.britevel.hrt.activity.point.PointListActivity;
import com.britevel.hrt.activity.setting.SettingActivity;
import com.britevel.hrt.activity.web.CommonWebActivity;
import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.config.AppConfig;
import com.britevel.hrt.config.ServerConfig;
import com.britevel.hrt.testing.AppTestBase;
import com.britevel.sdk.util.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;

/** The member tab of the main screen: what it shows from the stand-in and the screens it opens. */
public class MemberHomeFragmentTest extends AppTestBase {

    /** The app as the splash screen leaves it: the stand-in's start config applied. */
    @Before
    public void configLoaded() {
        // The server's start config goes through the same parser the app uses, so config-driven
        // URLs are set before any tab exists.
        ServerConfig.parseConfig(server.getState().startConfig().toJSONString());
    }

    /**
     * Static, so it keeps counting across the tests of this class; each newMemberLoggedIn call
     * takes the next value.
     */
    private static int members = 0;

    /** A new member of the stand-in with the given profile values, logged in. */
    private static JSONObject newMemberLoggedIn(String nickname, String level, String growth, long points) {
        JSONObject member;
        // The member is added and filled while holding the server state's lock, so code that
        // synchronizes on the same object never sees it without its profile fields.
        synchronized (server.getState()) {
            // Pads the counter to four digits after a fixed prefix: the first call gives
            // 13600000001 and the tenth gives 13600000010.
            String mobile = String.format("1360000%04d", ++members);
            member = server.getState().addMember(mobile);
            member.put("nickname", nickname);
            member.put("memberLevel", level);
            member.put("growthValue", growth);
            member.put("points", points);
        }
        saveLogin(member.getString("mobile"));
        return member;
    }

    /** An activity showing the member tab, made and added the way the main screen's tab host does it. */
    private static Activity openMemberTab() {
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        Fragment tab = Fragment.instantiate(main, MemberHomeFragment.class.getName(), null);
        // commitNow adds the fragment synchronously, so its view exists as soon as this returns;
        // fragment() finds it again by the tag "member".
        main.getFragmentManager().beginTransaction().add(android.R.id.content, tab, "member").commitNow();
        settle(300);
        return main;
    }

    private static MemberHomeFragment fragment(Activity main) {
        return (MemberHomeFragment) main.getFragmentManager().findFragmentByTag("member");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The next screen the activity started, or null. */
    private static Intent next(Activity from) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next launch.
        return shadowOf(from).getNextStartedActivity();
    }

    private static void assertOpens(Activity main, View root, int id, Class<?> screen) {
        // Empties the launches left by earlier taps, so the check below can only see the intent
        // started by this click.
        while (next(main) != null) {
            // drop what was started before
        }
        root.findViewById(id).performClick();
        Intent intent = next(main);
        assertNotNull("nothing started by " + main.getResources().getResourceEntryName(id), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void showsTheMemberFromTheStandIn() {
        JSONObject member = newMemberLoggedIn("会员甲", "3", "25000", 1234);
        Activity main = openMemberTab();
        final View root = fragment(main).getView();
        // The texts arrive with the server replies, so they are polled through waitFor rather than
        // read at once.
        assertTrue(waitFor(() -> "会员甲".equals(text(root, R.id.nick)) && "1234".equals(text(root, R.id.points))
                && "1".equals(text(root, R.id.card_package_count))));
        assertEquals("尊享会员", text(root, R.id.member_level));
        assertEquals("0", text(root, R.id.coupon_count));
        // 25000 of the full bar's 50000
        assertEquals(50, ((ProgressBar) root.findViewById(R.id.growth_progress)).getProgress());
        assertTrue(waitFor(() -> text(root, R.id.txt_growth_count).equals("成长值 25000")));
        // the member card panel carries the virtual card number
        assertTrue(visibleTexts(root.findViewById(R.id.curtain_view)).contains(member.getString("virtualCardNo")));
        // the profile is kept for the other member screens
        assertEquals("会员甲", HrtApplication.getUserInfo().getNickname());
        assertEquals(member.getString("virtualCardNo"), HrtApplication.getUserInfo().getVirtualCardNo());
    }

    @Test
    public void entriesOpenTheirScreens() throws IOException {
        // Level "2" and growth "1200" are the values that the privilege and level page URLs must
        // carry further down.
        newMemberLoggedIn("会员乙", "2", "1200", 88);
        // Set before the tab opens, so the feedback entry's URL can be compared exactly at the
        // end.
        AppConfig.feedbackUrl = server.getBaseUrl() + "/h5/feedback";
        Activity main = openMemberTab();
        final View root = fragment(main).getView();
        assertTrue(waitFor(() -> "88".equals(text(root, R.id.points)) && "会员乙".equals(text(root, R.id.nick))));

        assertOpens(main, root, R.id.to_info, PersonalInfoActivity.class);
        assertOpens(main, root, R.id.avatar, PersonalInfoActivity.class);
        assertOpens(main, root, R.id.points_layout, PointListActivity.class);
        assertOpens(main, root, R.id.layout_coupon, CouponActivity.class);
        assertOpens(main, root, R.id.layout_card_package, CardPackageActivity.class);
        assertOpens(main, root, R.id.all_order, OrderListActivity.class);
        assertOpens(main, root, R.id.to_relate_member, RelateMemberCardFirstPage.class);
        assertOpens(main, root, R.id.settings, SettingActivity.class);

        // the order icons open the order centre on their tab
        assertOpens(main, root, R.id.icon_order_before_pay, OrderCenterActivity.class);
        // assertOpens on the line above already popped its own intent, so next() here returns the
        // refund icon's launch, whose ORDERTYPE must be 4.
        root.findViewById(R.id.icon_order_refund).performClick();
        assertEquals(4, next(main).getIntExtra("ORDERTYPE", -1));

        // the stand-in's pages: privilege of the member's level, customer service, level with level and growth
        root.findViewById(R.id.privilege).performClick();
        String privilege = next(main).getStringExtra("com.britevel.hrt.EXTRA_INFO1");
        // The level parameter is the member's level "2". The page is then fetched from the server
        // to confirm that the URL serves the privilege page.
        assertEquals(server.getBaseUrl() + "/store/h5/privilege.html?level=2", privilege);
        assertTrue(page(privilege).contains("<h1>会员权益</h1>"));
        root.findViewById(R.id.service).performClick();
        Intent service = next(main);
        assertEquals(CommonWebActivity.class.getName(), service.getComponent().getClassName());
        assertTrue(page(service.getStringExtra("com.britevel.hrt.EXTRA_INFO1")).contains("<h1>客服中心</h1>"));
        root.findViewById(R.id.growth_progress).performClick();
        String level = next(main).getStringExtra("com.britevel.hrt.EXTRA_INFO1");
        // lv and value come from level "2" and growth "1200"; only the URL's suffix is checked.
        assertTrue(level.endsWith("/store/h5/level.html?lv=2&value=1200"));
        assertTrue(page(level).contains("<h1>我的等级</h1>"));

        root.findViewById(R.id.opinion).performClick();
        Intent feedback = next(main);
        assertEquals(ThirdFeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        assertEquals(AppConfig.feedbackUrl, feedback.getStringExtra("com.britevel.hrt.EXTRA_INFO1"));

        // the points entry marks the current points as seen
        assertEquals(88, new PrefsHelper(context()).getInt("User_Point_Count", 0));
    }

    @Test
    public void privilegeAndPointsTappedBeforeTheRepliesOpenTheirScreens() {
        newMemberLoggedIn("会员己", "2", "100", 5);
        // Clears the cached profile, so the tab starts with no profile at all.
        HrtApplication.saveUserInfo(null);
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        Fragment tab = Fragment.instantiate(main, MemberHomeFragment.class.getName(), null);
        // There is no settle or waitFor here, so the taps below happen before any reply is
        // handled. Both entries must therefore work with a null profile and unknown points.
        main.getFragmentManager().beginTransaction().add(android.R.id.content, tab, "member").commitNow();
        // no reply has been delivered yet: neither the profile nor the points are known
        assertOpens(main, tab.getView(), R.id.privilege, CommonWebActivity.class);
        assertOpens(main, tab.getView(), R.id.points_layout, PointListActivity.class);
    }

    @Test
    public void longPressOnTheAvatarSwitchesTheEnvironment() {
        newMemberLoggedIn("会员丙", "1", "0", 0);
        PrefsHelper.put("environmentState", 2);
        Activity main = openMemberTab();
        View root = fragment(main).getView();
        root.findViewById(R.id.layout_avatar).performLongClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(shadowOf(dialog).getTitle().toString().contains("SIT环境"));
        // the third choice is production
        shadowOf(dialog).clickOnItem(2);
        // Choosing the item at index 2 stores 3 and finishes the hosting activity.
        assertEquals(3, new PrefsHelper(context()).getInt("environmentState", 0));
        assertTrue(main.isFinishing());
    }

    @Test
    public void longPressWithTheDefaultEnvironmentDoesNothing() {
        newMemberLoggedIn("会员丁", "1", "0", 0);
        // With no stored value the long press must show nothing. This is checked by the latest
        // dialog being the same object before and after the press.
        new PrefsHelper(context()).remove("environmentState");
        Activity main = openMemberTab();
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        fragment(main).getView().findViewById(R.id.layout_avatar).performLongClick();
        assertEquals(before, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void expiredLoginOpensLogin() {
        newMemberLoggedIn("会员戊", "1", "0", 0);
        // Both the SDK's in-memory token and the stored one are replaced, so the tab's requests
        // carry a token the server does not know.
        com.britevel.sdk.config.AppConfig.loginToken = "no-such-token";
        new PrefsHelper(context()).putString("token", "no-such-token");
        final Activity main = openMemberTab();
        assertTrue(waitFor(() -> {
            Intent intent;
            // Every queued launch is checked, not only the first, because other screens may start
            // before the login screen. Each poll drains the queue again until the login screen
            // appears.
            while ((intent = next(main)) != null) {
                if (intent.getComponent() != null && LoginMainPageActivity.class.getName().equals(intent.getComponent().getClassName())) {
                    return true;
                }
            }
            return false;
        }));
    }
}
