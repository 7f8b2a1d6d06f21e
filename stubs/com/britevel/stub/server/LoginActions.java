// Stand-in for the account part of the member service of the API server: registration, login password set / reset /
// check, staff check and staff registration, and the pay-password check.
package com.britevel.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.britevel.stub.server.ApiServer.ApiError;
import com.britevel.stub.server.ApiServer.Call;
import com.britevel.stub.server.ApiServer.Reply;

import java.util.HashMap;
import java.util.Map;

/**
 * Account actions. The app sends a password only as its MD5 hex (loginPwd / newPassword), so a password set here is
 * kept on the member as {@code loginPwd} (that hash) and its plain {@code password} is cleared; the password login
 * (registered here again after MemberActions) checks that hash and otherwise leaves the member to MemberActions.
 * The staff list is the seed key {@code staff}; a member's pay password is its {@code payPassword} field.
 */
final class LoginActions {

    /** A pay password has not been set (SecuritySettingActivity reads this code). */
    static final String PAY_PASSWORD_UNSET = "E2B00003";
    /** Registration or staff check for a mobile that already has an account. */
    static final String MEMBER_EXISTS = "E1B00020";
    /** No staff with that name and certificate. */
    static final String STAFF_UNKNOWN = "E1B00021";

    private final ServerState state;
    private final MemberActions memberActions;
    private final JSONArray staff;
    /** Mobile -> the staff record its last successful staff check matched. */
    private final Map<String, JSONObject> checkedStaff = new HashMap<String, JSONObject>();

    LoginActions(ServerState state) {
        this.state = state;
        this.memberActions = new MemberActions(state);
        JSONArray list = state.seed.getJSONArray("staff");
        this.staff = list == null ? new JSONArray() : list;
    }

    void register(ApiServer server) {
        server.on(this::loginWithPwd, "hrt.MP.Member.LoginWithPWD", "crt.mb.apps.LoginWithPWD");
        server.on(this::registerMember, "hrt.MP.Member.Register", "crt.mb.apps.Register");
        server.on(this::resetPassword, "hrt.MP.Member.resetByPhone", "crt.mb.apps.ResetLoginPWD");
        server.on(this::setPassword, "hrt.MP.Member.loginpwdchange", "crt.mb.apps.SetLoginPWD");
        server.on(this::checkLoginPassword, "crt.mb.apps.CheckLoginPwd");
        server.on(this::checkPayPassword, "hrt.MP.Member.CheckPayPWDExist", "crt.mb.apps.CheckPayPWDExist");
        server.on(this::staffExists, "crt.mb.apps.StaffExists");
        server.on(this::staffRegister, "crt.mb.apps.StaffRegisterBySMS");
    }

    /** Members with a password set here log in with its hash; all others as MemberActions decides. */
    Reply loginWithPwd(Call call) {
        JSONObject member = state.memberByMobile(mobile(call, "mobile"));
        String hash = member == null ? null : member.getString("loginPwd");
        if (hash == null || hash.isEmpty()) {
            return memberActions.loginWithPwd(call);
        }
        if (!hash.equalsIgnoreCase(call.required("loginPwd"))) {
            throw new ApiError(MemberActions.WRONG_PASSWORD, "手机号或密码错误");
        }
        return loginReply(member);
    }

    /** REG_SET: a new member with the password, after the SMS code (randomCode) of the mobile was checked. */
    Reply registerMember(Call call) {
        String mobile = mobile(call, "mobile");
        String hash = call.required("loginPwd");
        useSmsCode(mobile, call.required("randomCode"));
        if (state.memberByMobile(mobile) != null) {
            throw new ApiError(MEMBER_EXISTS, "会员已存在，请直接登录");
        }
        JSONObject member = state.addMember(mobile);
        setHash(member, hash);
        return Reply.ok(memberData(member));
    }

    /** RESET: the SMS fields come nested in smsdto. */
    Reply resetPassword(Call call) {
        String hash = call.required("newPassword");
        JSONObject sms = call.params.getJSONObject("smsdto");
        if (sms == null) {
            throw new ApiError(ApiServer.BAD_PARAM, "缺少参数: smsdto");
        }
        String mobile = sms.getString("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new ApiError(ApiServer.BAD_PARAM, "手机号格式不正确");
        }
        JSONObject member = state.memberByMobile(mobile);
        if (member == null) {
            throw new ApiError(MemberActions.WRONG_PASSWORD, "该手机号还未注册");
        }
        useSmsCode(mobile, sms.getString("randomCode"));
        setHash(member, hash);
        return Reply.ok(new JSONObject());
    }

    /** FIRST_SET: the logged-in member sets a password (no SMS code). */
    Reply setPassword(Call call) {
        JSONObject member = call.member();
        setHash(member, call.required("newPassword"));
        return Reply.ok(new JSONObject());
    }

    Reply checkLoginPassword(Call call) {
        JSONObject member = call.member();
        JSONObject data = new JSONObject(true);
        data.put("isExist", notEmpty(member.getString("password")) || notEmpty(member.getString("loginPwd")));
        return Reply.ok(data);
    }

    /** Success when the member has a pay password, PAY_PASSWORD_UNSET otherwise. */
    Reply checkPayPassword(Call call) {
        JSONObject member = call.member();
        if (!notEmpty(member.getString("payPassword"))) {
            throw new ApiError(PAY_PASSWORD_UNSET, "未设置支付密码");
        }
        return Reply.ok(new JSONObject());
    }

    /**
     * Checks the SMS code of the mobile (not used up: the registration uses it), that the mobile has no account and
     * that a staff member with that name, certificate type and number exists; answers the code as randomCode.
     */
    Reply staffExists(Call call) {
        String mobile = mobile(call, "mobile");
        String code = call.required("code");
        if (!state.checkSmsCode(mobile, code)) {
            throw new ApiError(MemberActions.WRONG_SMS_CODE, "验证码错误或已过期");
        }
        if (state.memberByMobile(mobile) != null) {
            throw new ApiError(MEMBER_EXISTS, "会员已存在");
        }
        String name = call.required("name");
        String certType = call.required("certType");
        String certCode = call.required("certCode");
        JSONObject found = null;
        for (int i = 0; i < staff.size(); i++) {
            JSONObject s = staff.getJSONObject(i);
            if (name.equals(s.getString("name")) && certType.equals(s.getString("certType"))
                    && certCode.equalsIgnoreCase(s.getString("certCode"))) {
                found = s;
            }
        }
        if (found == null) {
            throw new ApiError(STAFF_UNKNOWN, "内部员工不存在");
        }
        checkedStaff.put(mobile, found);
        JSONObject data = new JSONObject(true);
        data.put("randomCode", code);
        return Reply.ok(data);
    }

    /** Registers the checked staff member with the password and logs in (flat reply like the logins). */
    Reply staffRegister(Call call) {
        String mobile = mobile(call, "mobile");
        String hash = call.required("loginPwd");
        JSONObject checked = checkedStaff.get(mobile);
        if (checked == null) {
            throw new ApiError(STAFF_UNKNOWN, "请先完成员工认证");
        }
        useSmsCode(mobile, call.required("randomCode"));
        if (state.memberByMobile(mobile) != null) {
            throw new ApiError(MEMBER_EXISTS, "会员已存在");
        }
        JSONObject member = state.addMember(mobile);
        member.put("memberName", checked.getString("name"));
        member.put("certType", checked.getString("certType"));
        member.put("certCode", checked.getString("certCode"));
        member.put("staff", true);
        setHash(member, hash);
        checkedStaff.remove(mobile);
        return loginReply(member);
    }

    private void useSmsCode(String mobile, String code) {
        if (code == null || !state.checkSmsCode(mobile, code.trim())) {
            throw new ApiError(MemberActions.WRONG_SMS_CODE, "验证码错误或已过期");
        }
        state.useSmsCode(mobile);
    }

    private static void setHash(JSONObject member, String hash) {
        member.put("loginPwd", hash.toLowerCase());
        member.put("password", "");
    }

    private Reply loginReply(JSONObject member) {
        String token = state.issueToken(member.getString("memberId"));
        JSONObject data = memberData(member);
        data.put("token", token);
        return Reply.ok(data).flat().withToken(token);
    }

    private static JSONObject memberData(JSONObject member) {
        JSONObject data = new JSONObject(true);
        data.put("mobile", member.getString("mobile"));
        data.put("memberId", member.getString("memberId"));
        return data;
    }

    private static boolean notEmpty(String s) {
        return s != null && !s.isEmpty();
    }

    private static String mobile(Call call, String key) {
        String mobile = call.required(key);
        if (!mobile.matches("1\\d{10}")) {
            throw new ApiError(ApiServer.BAD_PARAM, "手机号格式不正确");
        }
        return mobile;
    }
}
