/*
 * Drives the phone-number login screen through Robolectric. Each test opens the screen with an int
 * extra and works its fields and buttons, then checks view state, toasts, the stored token and the
 * server's records. Once a code is requested, the server is asked whether the number is known, and
 * the login button's label shows whether the click logs in or registers. Codes are read back from
 * the server with getSmsCode, so tests type the code that was really issued. Failure tests type a
 * code chosen to differ from it.
 */
package com.britevel.hrt.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.britevel.hrt.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** SMS-code login (with registration of a new number) and the WeChat / QQ / Weibo buttons of that screen. */
public class LoginByPhoneActivityTest extends AccountTestBase {

    /**
     * Sends 20003 under the EXTRA_INFO1 key, the same value the main login page passes when it
     * links here. setup() runs create, start and resume, so the views exist and are laid out
     * before the first type or click.
     */
    private LoginByPhoneActivity open() {
        Intent intent = new Intent(context(), LoginByPhoneActivity.class).putExtra("com.britevel.hrt.EXTRA_INFO1", 20003);
        return Robolectric.buildActivity(LoginByPhoneActivity.class, intent).setup().get();
    }

    /**
     * Checks that a typed number enables the code button, clicks it and polls until the server
     * holds a code for that number. It returns that code so callers never hard-code one.
     */
    private String requestCode(LoginByPhoneActivity screen, String mobile) {
        type(screen, R.id.phone_edit, mobile);
        assertTrue(screen.findViewById(R.id.get_code_btn).isEnabled());
        click(screen, R.id.get_code_btn);
        assertTrue(waitFor(() -> server.getSmsCode(mobile) != null));
        return server.getSmsCode(mobile);
    }

    @Test
    public void smsLoginOfAMemberSavesTokenAndOpensMain() {
        LoginByPhoneActivity screen = open();
        String code = requestCode(screen, MEMBER_MOBILE);
        // the existence check answers: a known number logs in
        assertTrue(waitFor(() -> textOf(screen, R.id.login_btn).equals("立即登录")));
        // The register hint stays GONE for a known member; for a new number it turns VISIBLE.
        assertEquals(View.GONE, screen.findViewById(R.id.register_hint_layout).getVisibility());
        // the code button counts down
        assertTrue(waitFor(() -> textOf(screen, R.id.get_code_btn).endsWith("s")));
        // The button stays disabled while the countdown text shows.
        assertFalse(screen.findViewById(R.id.get_code_btn).isEnabled());

        type(screen, R.id.password_edit, code);
        assertTrue(screen.findViewById(R.id.login_btn).isEnabled());
        click(screen, R.id.login_btn);

        // The main screen must be started with FLAG_ACTIVITY_CLEAR_TASK set, not merely started.
        assertNotNull(waitForStart(screen, LoginMainPageActivityTest.MAIN, Intent.FLAG_ACTIVITY_CLEAR_TASK));
        assertTrue(waitFor(() -> !storedToken().isEmpty()));
        // The saved token must map back on the server to memberId 100001, the member behind
        // MEMBER_MOBILE.
        assertEquals("100001", server.getState().memberOfToken(storedToken()).getString("memberId"));
        // the code is used up
        assertNull(server.getSmsCode(MEMBER_MOBILE));
    }

    @Test
    public void newNumberNeedsTheAgreementAndIsRegisteredByTheLogin() {
        // The server has no member with this number, so the existence check switches the button to
        // the register label.
        String mobile = "13900000077";
        LoginByPhoneActivity screen = open();
        String code = requestCode(screen, mobile);
        assertTrue(waitFor(() -> textOf(screen, R.id.login_btn).equals("立即注册")));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.register_hint_layout).getVisibility());

        type(screen, R.id.password_edit, code);
        assertTrue(screen.findViewById(R.id.login_btn).isEnabled());
        // Login is already enabled before any tick, so the agreement starts ticked. Clicking the
        // box unticks it and disables login, and clicking its text label ticks it again, so both
        // views toggle the same state.
        click(screen, R.id.agreement_checkBox);
        assertFalse(screen.findViewById(R.id.login_btn).isEnabled());
        click(screen, R.id.agreement_checkBox_text);
        assertTrue(screen.findViewById(R.id.login_btn).isEnabled());

        click(screen, R.id.login_btn);
        assertTrue(waitFor(() -> !storedToken().isEmpty()));
        // No separate register call is made: the token from this login belongs to a member created
        // for the new mobile.
        assertEquals(mobile, server.getState().memberOfToken(storedToken()).getString("mobile"));
    }

    @Test
    public void wrongCodeShowsServerMessage() {
        LoginByPhoneActivity screen = open();
        String code = requestCode(screen, MEMBER_MOBILE);
        // Picks a code that cannot equal the issued one: 000000, or 111111 if 000000 happens to be
        // the issued code.
        String wrong = code.equals("000000") ? "111111" : "000000";
        type(screen, R.id.password_edit, wrong);
        click(screen, R.id.login_btn);

        assertTrue(toastShown("验证码错误或已过期"));
        // The refused login leaves the stored token as an empty string.
        assertEquals("", storedToken());
    }

    @Test
    public void emptiedPhoneIsRefused() {
        LoginByPhoneActivity screen = open();
        type(screen, R.id.phone_edit, "13900000099");
        // the code button, once enabled, is disabled again when the number is cleared
        type(screen, R.id.phone_edit, "");
        assertFalse(screen.findViewById(R.id.get_code_btn).isEnabled());
        // Even with the button disabled, the click yields the prompt to enter a number.
        click(screen, R.id.get_code_btn);
        assertEquals("请输入手机号", lastToast());
        // settle(200) gives any request a chance to land before the test confirms that no code
        // exists for the cleared number.
        settle(200);
        assertNull(server.getSmsCode("13900000099"));
    }

    @Test
    public void qqLoginIsCancelledByTheSignInStandIn() {
        LoginByPhoneActivity screen = open();
        click(screen, R.id.qq_login);
        // the screen waits with a progress dialog until the QQ result arrives
        Dialog progress = ShadowDialog.getLatestDialog();
        // The dialog is kept so the same instance can be checked as closed once the cancel
        // arrives.
        assertTrue(progress.isShowing());

        // Here QQ answers with a cancel; that path dismisses the dialog and saves no token.
        assertTrue(toastShown("QQ login cancel"));
        assertFalse(progress.isShowing());
        assertEquals("", storedToken());
    }

    @Test
    public void weChatAndWeiboLoginReportTheirAppIsMissing() {
        LoginByPhoneActivity screen = open();
        // Neither app is installed, so each button only toasts its install prompt and nothing is
        // stored.
        click(screen, R.id.wechat_login);
        assertEquals("您还未安装微信客户端，请先安装", lastToast());
        click(screen, R.id.weibo_login);
        assertEquals("您还未安装微博客户端，请先安装", lastToast());
        assertEquals("", storedToken());
    }

    @Test
    public void backCloses() {
        LoginByPhoneActivity screen = open();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.title_image).getVisibility());
        click(screen, R.id.title_image);
        // The title and button label are still read after finish() has been requested.
        assertTrue(screen.isFinishing());
        assertEquals("手机号登录", textOf(screen, R.id.title_text2));
        assertTrue(((Button) screen.findViewById(R.id.login_btn)).getText().length() > 0);
    }
}
