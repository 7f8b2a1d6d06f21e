/*
 * Covers changing the login password from the security settings screen, which reads the mobile
 * number from the MOBILE extra. Requesting a code makes the server record an SMS code and turns
 * the button into a disabled countdown. Entering that code and submitting opens
 * SetResetPasswordActivity in reset mode. The new password is then stored on the server member as
 * an MD5 hash, with a toast and a start of the main screen. The remaining tests cover the
 * countdown ending, a wrong code and a missing number.
 */
package com.britevel.hrt.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.britevel.hrt.R;
import com.britevel.hrt.activity.login.AccountTestBase;
import com.britevel.hrt.activity.login.SetResetPasswordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** Changing the login password from the security settings: SMS check with countdown, then the new password. */
public class ResetLoginPwdActivityTest extends AccountTestBase {

    /**
     * The MOBILE extra is left out when null, so the no-number path can be tested.
     */
    private ResetLoginPwdActivity open(String mobile) {
        Intent intent = new Intent(context(), ResetLoginPwdActivity.class);
        if (mobile != null) {
            intent.putExtra("MOBILE", mobile);
        }
        return Robolectric.buildActivity(ResetLoginPwdActivity.class, intent).setup().get();
    }

    /**
     * Reuses or creates the server member, sets a plain "password" and drops "loginPwd". A later
     * loginPwd value can then only come from the reset.
     */
    private static JSONObject memberWithPassword(String mobile, String password) {
        JSONObject member = server.getState().memberByMobile(mobile);
        if (member == null) {
            member = server.getState().addMember(mobile);
        }
        member.put("password", password);
        member.remove("loginPwd");
        return member;
    }

    @Test
    public void smsCheckThenNewPasswordReplacesTheOldOne() {
        String mobile = "13900000402";
        JSONObject member = memberWithPassword(mobile, "old12345");
        saveLogin(mobile);
        ResetLoginPwdActivity screen = open(mobile);
        // The shown number masks its middle four digits.
        assertEquals("139****0402", textOf(screen, R.id.reset_pwd_mobile_phone_value));

        click(screen, R.id.getcode_button);
        assertTrue(waitFor(() -> server.getSmsCode(mobile) != null));
        // A countdown label ending in "s" shows the timer is running, and the button stays
        // disabled meanwhile.
        assertTrue(waitFor(() -> textOf(screen, R.id.getcode_button).endsWith("s")));
        assertFalse(screen.findViewById(R.id.getcode_button).isEnabled());

        type(screen, R.id.login_code_input, server.getSmsCode(mobile));
        // Typing the received code enables submit.
        assertTrue(screen.findViewById(R.id.submit_button).isEnabled());
        nextClickAllowed();
        click(screen, R.id.submit_button);
        Intent next = waitForStart(screen, SetResetPasswordActivity.class);
        assertEquals("PAGE_RESET_PWD", next.getStringExtra("PAGE_TYPE"));
        assertEquals("FROM_SAFE_SETTING", next.getStringExtra("FROMWHERE"));

        SetResetPasswordActivity page = Robolectric.buildActivity(SetResetPasswordActivity.class, next).setup().get();
        type(page, R.id.et_pwd1, "new12345");
        type(page, R.id.et_pwd2, "new12345");
        nextClickAllowed();
        click(page, R.id.btn_submit);
        assertTrue(toastShown("密码重置成功！"));
        // The stored loginPwd is the MD5 of the new password, and the old plain password is
        // emptied.
        assertEquals(md5("new12345"), member.getString("loginPwd"));
        assertEquals("", member.getString("password"));
        assertNotNull(waitForStart(page, "com.britevel.hrt.activity.MainActivity"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void getCodeButtonComesBackWhenTheCountdownEnds() {
        String mobile = "13900000405";
        memberWithPassword(mobile, "old12345");
        ResetLoginPwdActivity screen = open(mobile);
        click(screen, R.id.getcode_button);
        assertTrue(waitFor(() -> server.getSmsCode(mobile) != null));
        assertFalse(screen.findViewById(R.id.getcode_button).isEnabled());
        // Advancing the main looper 61 seconds lets the countdown finish, restoring the label and
        // the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(screen.getString(R.string.register_get_identifying_code_text), textOf(screen, R.id.getcode_button));
        assertTrue(screen.findViewById(R.id.getcode_button).isEnabled());
    }

    @Test
    public void wrongCodeShowsServerMessage() {
        String mobile = "13900000404";
        memberWithPassword(mobile, "old12345");
        ResetLoginPwdActivity screen = open(mobile);
        click(screen, R.id.getcode_button);
        assertTrue(waitFor(() -> server.getSmsCode(mobile) != null));
        String code = server.getSmsCode(mobile);
        // Picks a six-digit code that always differs from the one sent, so the server replies with
        // its error message.
        type(screen, R.id.login_code_input, code.equals("000000") ? "111111" : "000000");
        nextClickAllowed();
        click(screen, R.id.submit_button);
        assertTrue(toastShown("验证码错误或已过期"));
    }

    @Test
    public void withoutMobileThePageCloses() {
        // Without a number the screen shows a toast and finishes at once.
        ResetLoginPwdActivity screen = open(null);
        assertEquals("获取手机号失败！", lastToast());
        assertTrue(screen.isFinishing());
    }
}
