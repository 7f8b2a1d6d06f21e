/*
 * Walks the register and forgotten-password flows across two screens. RegisterAndForgetPwdActivity
 * checks the number with the server and verifies the SMS code, then starts
 * SetResetPasswordActivity with PAGE_TYPE, USER_MOBILE and RANDOMCODE. Robolectric does not launch
 * started activities itself, so tests build the password page from the captured intent. Submitting
 * there logs in and opens the main screen. Where a known number is needed, a member is prepared
 * first with a plain password field, and results are checked as the md5 of the new password in
 * loginPwd.
 */
package com.britevel.hrt.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.britevel.hrt.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Register and forgotten password: phone + SMS check on RegisterAndForgetPwdActivity, then the password on
 * SetResetPasswordActivity, then the automatic login.
 */
public class RegisterAndForgetPwdActivityTest extends AccountTestBase {

    /**
     * PAGE_TYPE selects the mode, and with it the title and whether the number must be new
     * (PAGE_REGISTER) or known (PAGE_RESET_PWD).
     */
    private RegisterAndForgetPwdActivity open(String pageType) {
        Intent intent = new Intent(context(), RegisterAndForgetPwdActivity.class).putExtra("PAGE_TYPE", pageType);
        return Robolectric.buildActivity(RegisterAndForgetPwdActivity.class, intent).setup().get();
    }

    /** Phone, code request, code and "next": returns the intent of the password page. */
    private Intent verifyPhone(RegisterAndForgetPwdActivity screen, String mobile) {
        type(screen, R.id.et_phone, mobile);
        assertTrue(screen.findViewById(R.id.btn_send_code).isEnabled());
        click(screen, R.id.btn_send_code);
        assertTrue(waitFor(() -> server.getSmsCode(mobile) != null));
        type(screen, R.id.et_code, server.getSmsCode(mobile));
        assertTrue(screen.findViewById(R.id.btn_next).isEnabled());
        nextClickAllowed();
        click(screen, R.id.btn_next);
        // The intent is returned unchecked; callers assert on it.
        return waitForStart(screen, SetResetPasswordActivity.class);
    }

    /**
     * Reuses the member for the number or adds one. It sets a plain 'password' and removes
     * 'loginPwd', so any later loginPwd can only come from the reset. Later memberByMobile reads
     * see these edits, which the tests rely on.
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

    private SetResetPasswordActivity passwordPage(Intent intent) {
        return Robolectric.buildActivity(SetResetPasswordActivity.class, intent).setup().get();
    }

    private void submit(SetResetPasswordActivity page, String pwd1, String pwd2) {
        type(page, R.id.et_pwd1, pwd1);
        type(page, R.id.et_pwd2, pwd2);
        nextClickAllowed();
        click(page, R.id.btn_submit);
    }

    @Test
    public void registerNewNumberSetsPasswordAndLogsIn() {
        String mobile = "13900000101";
        RegisterAndForgetPwdActivity screen = open("PAGE_REGISTER");
        assertEquals("注册", textOf(screen, R.id.title_text));
        Intent next = verifyPhone(screen, mobile);
        assertNotNull(next);
        assertEquals("PAGE_REGISTER", next.getStringExtra("PAGE_TYPE"));
        assertEquals(mobile, next.getStringExtra("USER_MOBILE"));
        // RANDOMCODE carries the verified code to the password page, which sends it again with the
        // password.
        assertEquals(server.getSmsCode(mobile), next.getStringExtra("RANDOMCODE"));

        SetResetPasswordActivity page = passwordPage(next);
        assertEquals("设置密码", textOf(page, R.id.title_text));
        // The agreement row is shown in register mode and GONE in reset mode.
        assertEquals(View.VISIBLE, page.findViewById(R.id.protocol_layout).getVisibility());
        type(page, R.id.et_pwd1, "abc12345");
        type(page, R.id.et_pwd2, "abc12345");
        // registering needs the agreement ticked
        assertFalse(page.findViewById(R.id.btn_submit).isEnabled());
        click(page, R.id.protocol_checked_icon);
        assertTrue(page.findViewById(R.id.btn_submit).isEnabled());
        nextClickAllowed();
        click(page, R.id.btn_submit);

        assertTrue(waitFor(() -> !storedToken().isEmpty()));
        JSONObject member = server.getState().memberOfToken(storedToken());
        assertEquals(mobile, member.getString("mobile"));
        // The server keeps the md5 of the typed password under loginPwd.
        assertEquals(md5("abc12345"), member.getString("loginPwd"));
        assertNotNull(waitForStart(page, LoginMainPageActivityTest.MAIN, Intent.FLAG_ACTIVITY_CLEAR_TASK));
        // the code was used up by the registration
        assertNull(server.getSmsCode(mobile));
    }

    @Test
    public void registeringAKnownNumberIsRefused() {
        RegisterAndForgetPwdActivity screen = open("PAGE_REGISTER");
        type(screen, R.id.et_phone, MEMBER_MOBILE);
        click(screen, R.id.btn_send_code);
        assertTrue(toastShown("该手机号已注册，请返回登录"));
        // The known number is refused at the code request, so no code arrives and next stays
        // disabled.
        assertFalse(screen.findViewById(R.id.btn_next).isEnabled());
    }

    @Test
    public void forgottenPasswordResetsItAndLogsInWithTheNewOne() {
        String mobile = "13900000102";
        // The reset needs an existing member, so the number gets one with an old password first.
        memberWithPassword(mobile, "old12345");
        RegisterAndForgetPwdActivity screen = open("PAGE_RESET_PWD");
        assertEquals("忘记密码", textOf(screen, R.id.title_text));
        Intent next = verifyPhone(screen, mobile);
        assertEquals("PAGE_RESET_PWD", next.getStringExtra("PAGE_TYPE"));

        SetResetPasswordActivity page = passwordPage(next);
        assertEquals("重置密码", textOf(page, R.id.title_text));
        assertEquals(View.GONE, page.findViewById(R.id.protocol_layout).getVisibility());
        submit(page, "new12345", "new12345");

        assertTrue(toastShown("密码重置成功！"));
        assertTrue(waitFor(() -> !storedToken().isEmpty()));
        JSONObject member = server.getState().memberByMobile(mobile);
        // The token must belong to the existing member, not to a new one created by the reset.
        assertEquals(member.getString("memberId"), server.getState().memberOfToken(storedToken()).getString("memberId"));
        assertEquals(md5("new12345"), member.getString("loginPwd"));
        // the old password is gone
        assertEquals("", member.getString("password"));
    }

    @Test
    public void resettingAnUnknownNumberIsRefused() {
        RegisterAndForgetPwdActivity screen = open("PAGE_RESET_PWD");
        type(screen, R.id.et_phone, "13900000109");
        click(screen, R.id.btn_send_code);
        assertTrue(toastShown("该手机号还未注册，请返回注册"));
        // The refusal comes before any code is issued.
        assertNull(server.getSmsCode("13900000109"));
    }

    @Test
    public void wrongCodeShowsServerMessage() {
        String mobile = "13900000103";
        memberWithPassword(mobile, "old12345");
        RegisterAndForgetPwdActivity screen = open("PAGE_RESET_PWD");
        type(screen, R.id.et_phone, mobile);
        click(screen, R.id.btn_send_code);
        assertTrue(waitFor(() -> server.getSmsCode(mobile) != null));
        String code = server.getSmsCode(mobile);
        // Picks a code that cannot equal the issued one.
        type(screen, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        nextClickAllowed();
        click(screen, R.id.btn_next);
        assertTrue(toastShown("验证码错误或已过期"));
    }

    @Test
    public void passwordRulesAreCheckedBeforeSending() {
        String mobile = "13900000104";
        memberWithPassword(mobile, "old12345");
        Intent intent = new Intent(context(), SetResetPasswordActivity.class)
                .putExtra("PAGE_TYPE", "PAGE_RESET_PWD").putExtra("USER_MOBILE", mobile)
                .putExtra("RANDOMCODE", "123456").putExtra("FROMWHERE", "");
        // Opens the password page directly with a RANDOMCODE the server never issued, so only the
        // last submit can reach the server's code check.
        SetResetPasswordActivity page = passwordPage(intent);

        // A mismatch, and then 'abcdefgh' (letters only, one kind of character), are both refused
        // on the screen. settle(300) then confirms the stored password is untouched.
        submit(page, "abc12345", "abc12346");
        assertEquals("两次输入密码不一致！", lastToast());
        submit(page, "abcdefgh", "abcdefgh");
        assertEquals("密码需由6到10位英文字母、数字、符号至少两项组成", lastToast());
        settle(300);
        assertEquals("old12345", server.getState().memberByMobile(mobile).getString("password"));

        // a well-formed password with a code that was never issued: the server refuses it
        submit(page, "abc12345", "abc12345");
        assertTrue(toastShown("验证码错误或已过期"));
        assertEquals("old12345", server.getState().memberByMobile(mobile).getString("password"));
    }

    @Test
    public void registerPageLinksTheAgreement() {
        Intent intent = new Intent(context(), SetResetPasswordActivity.class)
                .putExtra("PAGE_TYPE", "PAGE_REGISTER").putExtra("USER_MOBILE", "13900000105")
                .putExtra("RANDOMCODE", "123456").putExtra("FROMWHERE", "");
        SetResetPasswordActivity page = passwordPage(intent);
        click(page, R.id.agreement_and_character_text);
        // Only checks that an intent to this class name was started.
        Intent web = waitForStart(page, "com.britevel.hrt.activity.web.CommonWebActivity");
        assertNotNull(web);
    }
}
