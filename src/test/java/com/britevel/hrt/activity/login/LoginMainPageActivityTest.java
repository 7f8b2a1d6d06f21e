/*
 * Tests the password login page. The phone and password fields decide whether the login button is
 * enabled, and a click sends the login to the server. On success the token is stored, copied with
 * the phone into AppConfig, the memberId is saved in PrefsHelper, and MainActivity replaces the
 * task. Failure tests check that either the server's message or the screen's own check is toasted
 * and the token stays empty. The last test follows each link to the screen it starts and the
 * extras it passes.
 */
package com.britevel.hrt.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.britevel.hrt.R;
import com.britevel.sdk.config.AppConfig;
import com.britevel.sdk.util.PrefsHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Password login on the login main page, and its links to the other login and register screens. */
public class LoginMainPageActivityTest extends AccountTestBase {

    /**
     * A class-name string rather than a class literal. The other login tests also use it to check
     * the start of the main screen after login.
     */
    static final String MAIN = "com.britevel.hrt.activity.MainActivity";

    private LoginMainPageActivity open() {
        return Robolectric.buildActivity(LoginMainPageActivity.class).setup().get();
    }

    @Test
    public void passwordLoginSavesTokenAndOpensMain() {
        LoginMainPageActivity login = open();
        type(login, R.id.login_phone_edit, MEMBER_MOBILE);
        type(login, R.id.pwd, "test1234");
        assertTrue(login.findViewById(R.id.login_btn).isEnabled());

        click(login, R.id.login_btn);

        assertTrue(waitFor(() -> !storedToken().isEmpty()));
        // the main screen, started once, replaces the whole task once logged in
        Intent main = nextStarted(login);
        assertEquals(MAIN, main.getComponent().getClassName());
        // Masking the flags allows other flags to be set; only CLEAR_TASK must be present.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // A null on the second read shows nothing else was started after the main screen.
        assertNull(nextStarted(login));
        String token = storedToken();
        // Besides storage, the token and phone must land in AppConfig's static fields.
        assertEquals(token, AppConfig.loginToken);
        assertEquals(MEMBER_MOBILE, AppConfig.phone);
        // the token is one the stand-in issued to the member
        assertEquals("100001", server.getState().memberOfToken(token).getString("memberId"));
        // the member number that the message screens send
        assertEquals("100001", new PrefsHelper(context()).getString("memberId"));
        // The login page finishes itself once logged in.
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPasswordShowsServerMessageAndKeepsLoggedOut() {
        LoginMainPageActivity login = open();
        type(login, R.id.login_phone_edit, MEMBER_MOBILE);
        type(login, R.id.pwd, "wrong99");
        click(login, R.id.login_btn);

        // The server rejects the password, and its message is toasted. The page neither finishes
        // nor starts another screen.
        assertTrue(toastShown("手机号或密码错误"));
        assertEquals("", storedToken());
        assertFalse(login.isFinishing());
        assertNull("stays on the login screen", nextStarted(login));
    }

    @Test
    public void shortPasswordIsRefusedOnTheScreen() {
        LoginMainPageActivity login = open();
        type(login, R.id.login_phone_edit, MEMBER_MOBILE);
        type(login, R.id.pwd, "12345");
        click(login, R.id.login_btn);

        // Five characters fails the screen's own length check, so this toast is local. settle(300)
        // then waits before confirming that no token was saved.
        assertEquals("登录密码错误，请输入正确的登录密码！", lastToast());
        settle(300);
        assertEquals("", storedToken());
    }

    @Test
    public void loginButtonNeedsAValidPhoneAndAPassword() {
        LoginMainPageActivity login = open();
        type(login, R.id.login_phone_edit, "1380000");
        type(login, R.id.pwd, "test1234");
        // A seven-digit number keeps login disabled with a password present. The 86-prefixed
        // member number enables it, so the country prefix is accepted. Clearing the password
        // disables it again.
        assertFalse(login.findViewById(R.id.login_btn).isEnabled());
        type(login, R.id.login_phone_edit, "86" + MEMBER_MOBILE);
        assertTrue(login.findViewById(R.id.login_btn).isEnabled());
        type(login, R.id.pwd, "");
        assertFalse(login.findViewById(R.id.login_btn).isEnabled());
    }

    @Test
    public void clearButtonsAndPasswordToggle() {
        LoginMainPageActivity login = open();
        type(login, R.id.login_phone_edit, MEMBER_MOBILE);
        assertEquals(View.VISIBLE, login.findViewById(R.id.btn_clearPhone_password).getVisibility());
        click(login, R.id.btn_clearPhone_password);
        assertEquals("", textOf(login, R.id.login_phone_edit));

        type(login, R.id.pwd, "secret1");
        // Records the input type while the password is hidden; the toggle only has to change it,
        // whatever type it switches to.
        int hidden = ((android.widget.EditText) login.findViewById(R.id.pwd)).getInputType();
        click(login, R.id.layout_toggle_pwd);
        assertTrue(((android.widget.EditText) login.findViewById(R.id.pwd)).getInputType() != hidden);
    }

    @Test
    public void linksOpenRegisterForgetSmsLoginAndStaffRegistration() {
        LoginMainPageActivity login = open();
        click(login, R.id.tv_reigst);
        // Register and reset open the same activity class and differ only in the PAGE_TYPE extra,
        // so each intent is checked for it.
        Intent register = waitForStart(login, RegisterAndForgetPwdActivity.class);
        assertEquals("PAGE_REGISTER", register.getStringExtra("PAGE_TYPE"));

        click(login, R.id.login_forget);
        Intent forget = waitForStart(login, RegisterAndForgetPwdActivity.class);
        assertEquals("PAGE_RESET_PWD", forget.getStringExtra("PAGE_TYPE"));

        click(login, R.id.login_main_phone_login_zone);
        Intent sms = waitForStart(login, LoginByPhoneActivity.class);
        // 20003 must match the value LoginByPhoneActivityTest puts in the intent when it opens
        // that screen directly.
        assertEquals(20003, sms.getIntExtra("com.britevel.hrt.EXTRA_INFO1", 0));

        click(login, R.id.login_main_identity_recognition_zone);
        assertNotNull(waitForStart(login, StaffRegActivity.class));
    }
}
