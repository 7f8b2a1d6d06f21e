/*
 * Checks the security settings screen against the test server's member records. Each test logs a
 * member in with saveLogin, opens SecuritySettingActivity through Robolectric and waits for the
 * status markers the screen sets once it knows which passwords exist. Depending on those records,
 * a tap on the login password row starts either the reset page or the first-set page, and a tap on
 * the pay password row starts either the first-set web page or a popup that leads to the reset web
 * page. The member helper returns the server's own JSON record, so changing it before opening the
 * screen changes what the screen is told.
 */
package com.britevel.hrt.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.britevel.hrt.R;
import com.britevel.hrt.activity.login.AccountTestBase;
import com.britevel.hrt.activity.login.SetResetPasswordActivity;
import com.britevel.sdk.ViewIds;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;

/** Security settings: login password set or reset, pay password pages, from what the stand-in says is set. */
public class SecuritySettingActivityTest extends AccountTestBase {

    /**
     * Used with the String overload of waitForStart, which matches the started activity by class
     * name rather than by a Class object.
     */
    static final String PRIVATE_WEB = "com.britevel.hrt.activity.web.PrivateWebActivity";

    /**
     * setup() runs the activity through create, start and resume, so the screen has already sent
     * its first requests when this returns.
     */
    private SecuritySettingActivity open() {
        return Robolectric.buildActivity(SecuritySettingActivity.class).setup().get();
    }

    /**
     * Returns the server's live record for this mobile, adding one if none exists, so a second
     * call with the same mobile returns the same object. Puts on it change what the server
     * reports, and the server's writes show up in it (the loginPwd check below relies on this).
     */
    private static JSONObject member(String mobile) {
        JSONObject member = server.getState().memberByMobile(mobile);
        return member != null ? member : server.getState().addMember(mobile);
    }

    @Test
    public void memberWithLoginPasswordGoesToTheResetPage() {
        saveLogin(MEMBER_MOBILE);
        SecuritySettingActivity screen = open();
        assertEquals("安全设置", textOf(screen, R.id.title));
        // the seed member has a login password and no pay password
        assertTrue(waitFor(() -> screen.findViewById(R.id.pay_pwd_status).getVisibility() == View.VISIBLE));
        // Waiting on pay_pwd_status alone does not show that login_pwd_status has been applied
        // too, so this pause gives the remaining updates time before the INVISIBLE check.
        settle(300);
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.login_pwd_status).getVisibility());

        click(screen, R.id.login_pwd_layout);
        Intent reset = waitForStart(screen, ResetLoginPwdActivity.class);
        // The reset page needs the logged-in mobile, which is passed in the MOBILE extra.
        assertEquals(MEMBER_MOBILE, reset.getStringExtra("MOBILE"));
    }

    @Test
    public void memberWithoutLoginPasswordSetsOneFirst() {
        // A mobile of its own keeps the member this test creates apart from the seed member that
        // the other tests log in with.
        String mobile = "13900000401";
        JSONObject member = member(mobile);
        saveLogin(mobile);
        SecuritySettingActivity screen = open();
        // A member created by member() has no login password, so this marker becomes VISIBLE, the
        // opposite of the seed member.
        assertTrue(waitFor(() -> screen.findViewById(R.id.login_pwd_status).getVisibility() == View.VISIBLE));

        click(screen, R.id.login_pwd_layout);
        Intent first = waitForStart(screen, SetResetPasswordActivity.class);
        assertEquals("PAGE_FIRST_SET_PWD", first.getStringExtra("PAGE_TYPE"));

        // Built from the intent the settings screen started, so the page gets the same PAGE_TYPE
        // and mobile extras.
        SetResetPasswordActivity page = Robolectric.buildActivity(SetResetPasswordActivity.class, first).setup().get();
        // Only the first three and last four digits are kept: 13900000401 is shown as 139****0401.
        assertEquals("您的手机号：139****0401", textOf(page, R.id.tv_masked_phone));
        type(page, R.id.et_pwd1, "first123");
        type(page, R.id.et_pwd2, "first123");
        nextClickAllowed();
        click(page, R.id.btn_submit);
        assertTrue(toastShown("密码设置成功！"));
        // The server stores the MD5 of the chosen password, so the record now holds
        // md5("first123") rather than the plain text.
        assertEquals(md5("first123"), member.getString("loginPwd"));
        assertNotNull(waitForStart(page, "com.britevel.hrt.activity.MainActivity"));
    }

    @Test
    public void payPasswordUnsetOpensTheFirstSetPage() throws IOException {
        saveLogin(MEMBER_MOBILE);
        SecuritySettingActivity screen = open();
        assertTrue(waitFor(() -> screen.findViewById(R.id.pay_pwd_status).getVisibility() == View.VISIBLE));
        click(screen, R.id.pay_pwd_layout);
        Intent web = waitForStart(screen, PRIVATE_WEB);
        assertEquals("首次设置支付密码", web.getStringExtra("com.britevel.hrt.EXTRA_INFO2"));
        // page() fetches the URL from the test server, which checks that the extra points at a
        // page that exists, not just at the right title.
        assertTrue(page(web.getStringExtra("com.britevel.hrt.EXTRA_INFO1")).contains("<h1>设置支付密码</h1>"));
    }

    @Test
    public void payPasswordSetOffersTheResetPage() throws IOException {
        String mobile = "13900000403";
        // With a payPassword flag and a password in the record, the screen treats the pay password
        // as set, so its status marker ends INVISIBLE.
        member(mobile).put("payPassword", "set");
        member(mobile).put("password", "pay12345");
        saveLogin(mobile);
        SecuritySettingActivity screen = open();
        assertTrue(waitFor(() -> screen.findViewById(R.id.pay_pwd_status).getVisibility() == View.INVISIBLE));

        click(screen, R.id.pay_pwd_layout);
        // With a pay password set, the row opens this popup rather than starting a page. field()
        // reads the private payPwdDialog by reflection.
        PopupWindow choices = field(screen, "payPwdDialog");
        assertTrue(choices.isShowing());
        // The first radio choice in the popup leads to the reset page.
        choices.getContentView().findViewById(ViewIds.firstRadio).performClick();
        Intent web = waitForStart(screen, PRIVATE_WEB);
        assertEquals("重置支付密码", web.getStringExtra("com.britevel.hrt.EXTRA_INFO2"));
        assertTrue(page(web.getStringExtra("com.britevel.hrt.EXTRA_INFO1")).contains("<h1>重置支付密码</h1>"));
    }
}
