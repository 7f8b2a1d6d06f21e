/*
 * Tests the developer menu of CustomerServiceActivity, starting logged out as AccountTestBase
 * leaves each test. Each menu click is checked through waitForStart, which drains the intents the
 * screen started until one names the expected screen. The address item needs a login, and the
 * environment dialog stores the chosen environment and closes the screen.
 */
package com.britevel.hrt.activity.customerservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.login.AccountTestBase;
import com.britevel.hrt.activity.login.LoginMainPageActivity;
import com.britevel.hrt.activity.login.LoginTestActivity;
import com.britevel.sdk.util.PrefsHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** The customer service screen and its developer menu (UserCenterFragment). */
public class CustomerServiceActivityTest extends AccountTestBase {

    private CustomerServiceActivity open() {
        CustomerServiceActivity screen = Robolectric.buildActivity(CustomerServiceActivity.class).setup().get();
        // A short settle lets the work queued during setup run before clicks.
        settle(100);
        return screen;
    }

    @Test
    public void menuShowsAndOpensTheTestPages() {
        CustomerServiceActivity screen = open();
        assertEquals("测试页面", textOf(screen, R.id.header_title_tv));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.right_action_tv).getVisibility());

        click(screen, R.id.test_h5_login);
        assertNotNull(waitForStart(screen, LoginTestActivity.class));

        click(screen, R.id.test_htmlh5_web_page);
        // The HTML test page opens the bundled asset demo1.html, passed in EXTRA_INFO1.
        Intent web = waitForStart(screen, "com.britevel.hrt.activity.web.CommonWebActivity");
        assertEquals("file:///android_asset/demo1.html", web.getStringExtra("com.britevel.hrt.EXTRA_INFO1"));

        click(screen, R.id.web_test_page);
        assertNotNull(waitForStart(screen, "com.britevel.hrt.activity.feedback.WebTestActivity"));

        click(screen, R.id.card_web);
        assertNotNull(waitForStart(screen, "com.britevel.hrt.activity.web.CartWebActivity"));

        click(screen, R.id.order_center);
        Intent order = waitForStart(screen, "com.britevel.hrt.activity.order.OrderDetailActivity");
        // The order item opens the detail of a fixed order number.
        assertEquals("2016100318213119844", order.getStringExtra("go_order_detail"));

        click(screen, R.id.right_action_tv);
        // With no login the right action opens the login main page.
        assertNotNull(waitForStart(screen, LoginMainPageActivity.class));
    }

    @Test
    public void addressNeedsALogin() {
        CustomerServiceActivity screen = open();
        click(screen, R.id.my_address);
        // Logged out, the address item opens the login main page instead.
        assertNotNull(waitForStart(screen, LoginMainPageActivity.class));

        saveLogin(MEMBER_MOBILE);
        click(screen, R.id.my_address);
        assertNotNull(waitForStart(screen, "com.britevel.hrt.activity.address.AddressListActivity"));
    }

    @Test
    public void environmentSwitchStoresTheChoiceAndCloses() {
        CustomerServiceActivity screen = open();
        click(screen, R.id.right_action_btn);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The title names the current environment.
        assertEquals("当前环境：生产,请选择要切换的环境", shadowOf(dialog).getTitle().toString());

        shadowOf(dialog).clickOnItem(0);
        // Item 0 stores 1; the default 3 passed to getInt means reading 1 proves the choice was
        // written.
        assertEquals(1, new PrefsHelper(context()).getInt("environmentState", 3));
        assertTrue(screen.isFinishing());
    }
}
