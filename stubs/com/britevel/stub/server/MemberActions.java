// Stand-in for the member service of the API server: SMS codes, login by password or SMS code, logout, member profile.
package com.britevel.stub.server;

import com.alibaba.fastjson.JSONObject;
import com.britevel.stub.server.ApiServer.ApiError;
import com.britevel.stub.server.ApiServer.Call;
import com.britevel.stub.server.ApiServer.Reply;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Member actions, each under its v1 (hrt.MP.Member.*) and v2 (crt.mb.apps.*) Api_ID. The login replies are flat
 * (LoginResponse / LoginWithPWDResponse read RETURN_DATA themselves); the others use the RESPONSE envelope.
 */
final class MemberActions {

    /** Wrong mobile or password (the login screen shows RETURN_DESC). */
    static final String WRONG_PASSWORD = "E1B00010";
    /** Wrong or expired SMS code. */
    static final String WRONG_SMS_CODE = "E1B00011";

    private final ServerState state;

    MemberActions(ServerState state) {
        this.state = state;
    }

    void register(ApiServer server) {
        server.on(this::sendSms, "hrt.MP.Member.SendSms", "crt.mb.apps.SendSms");
        server.on(this::checkSmsCode, "hrt.MP.Member.SmsCodeCheck", "crt.mb.apps.VerifySms");
        server.on(this::mobileExists, "hrt.MP.Member.CheckMoblieExist", "crt.mb.apps.CheckMobileNO");
        server.on(this::loginWithPwd, "hrt.MP.Member.LoginWithPWD", "crt.mb.apps.LoginWithPWD");
        server.on(this::loginWithSmsCode, "hrt.MP.Member.MergeLogin", "crt.mb.apps.LoginMultiWay",
                "crt.mb.apps.QuickLogin2", "MP.Member.QuickLoginForTest");
        server.on(this::logout, "hrt.MP.Member.Logout", "crt.mb.apps.Logout");
        server.on(this::profile, "hrt.MP.Member.memberInfoprofile", "crt.mb.apps.EnquiryMemberProfile");
    }

    /** Issues an SMS code to the mobile (kept in the state, not sent back). */
    Reply sendSms(Call call) {
        String mobile = mobile(call, "mobile");
        state.issueSmsCode(mobile);
        JSONObject data = new JSONObject(true);
        data.put("mobile", mobile);
        data.put("smsType", call.param("smsType"));
        return Reply.ok(data);
    }

    /** Checks a code without using it up; a valid one comes back as randomCode for the next step. */
    Reply checkSmsCode(Call call) {
        String mobile = mobile(call, "mobile");
        String code = call.required("code");
        boolean valid = state.checkSmsCode(mobile, code);
        if (!valid) {
            throw new ApiError(WRONG_SMS_CODE, "验证码错误或已过期");
        }
        JSONObject data = new JSONObject(true);
        data.put("isValid", true);
        data.put("randomCode", code);
        return Reply.ok(data);
    }

    Reply mobileExists(Call call) {
        JSONObject data = new JSONObject(true);
        data.put("isExist", state.memberByMobile(mobile(call, "mobile")) != null);
        return Reply.ok(data);
    }

    /** loginPwd is the lower-case hex MD5 of the password (LoginMainPageActivity). */
    Reply loginWithPwd(Call call) {
        String mobile = mobile(call, "mobile");
        String loginPwd = call.required("loginPwd");
        JSONObject member = state.memberByMobile(mobile);
        String password = member == null ? "" : member.getString("password");
        if (password == null || password.isEmpty() || !md5Hex(password).equalsIgnoreCase(loginPwd)) {
            throw new ApiError(WRONG_PASSWORD, "手机号或密码错误");
        }
        return loginReply(member);
    }

    /** Login by SMS code; a mobile without an account is registered (the screen offers "register now"). */
    Reply loginWithSmsCode(Call call) {
        String mobile = mobile(call, call.param("loginNo") != null ? "loginNo" : "mobile");
        String code = call.param("phoneVerifyCode") != null ? call.param("phoneVerifyCode") : call.param("code");
        if (code == null || !state.checkSmsCode(mobile, code.trim())) {
            throw new ApiError(WRONG_SMS_CODE, "验证码错误或已过期");
        }
        state.useSmsCode(mobile);
        JSONObject member = state.memberByMobile(mobile);
        if (member == null) {
            member = state.addMember(mobile);
        }
        return loginReply(member);
    }

    private Reply loginReply(JSONObject member) {
        String token = state.issueToken(member.getString("memberId"));
        JSONObject data = new JSONObject(true);
        data.put("token", token);
        data.put("mobile", member.getString("mobile"));
        data.put("memberId", member.getString("memberId"));
        return Reply.ok(data).flat().withToken(token);
    }

    /** Ends the token; logging out a token that is no longer live still succeeds. */
    Reply logout(Call call) {
        state.dropToken(call.param("token"));
        return Reply.ok(new JSONObject());
    }

    /** The profile of the token's member (E1B00002 for a missing, unknown or expired token). */
    Reply profile(Call call) {
        JSONObject member = call.member();
        JSONObject data = new JSONObject(true);
        data.putAll(member);
        data.remove("password");
        data.put("birthDay", member.getString("birthdate"));
        return Reply.ok(data);
    }

    private static String mobile(Call call, String key) {
        String mobile = call.required(key);
        if (!mobile.matches("1\\d{10}")) {
            throw new ApiError(ApiServer.BAD_PARAM, "手机号格式不正确");
        }
        return mobile;
    }

    static String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
