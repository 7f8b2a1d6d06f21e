/*
 * Tests staff registration. fill enters the name, confirms the certificate type and region through
 * popups read with field(...), then enters the phone and takes the issued code from the server.
 * btn_code_login is refused on the screen until the agreement is ticked and the ID number and name
 * pass their checks. The server then either starts SetResetPasswordActivity in
 * PAGE_STAFF_REG_SET_PWD mode or refuses. An unknown person is also sent back to the login page.
 */
package com.britevel.hrt.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.britevel.hrt.R;
import com.britevel.hrt.ui.pickaddress.ProvinceCitySelectPopupWindow;
import com.britevel.hrt.ui.wheelview.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Staff registration: name, certificate type from the list picker, number, region from the region database, phone
 * and SMS code, the staff check, then the password page that registers and logs in.
 */
public class StaffRegActivityTest extends AccountTestBase {

    private StaffRegActivity open() {
        return Robolectric.buildActivity(StaffRegActivity.class).setup().get();
    }

    /** Fills the form up to the SMS code; returns the code the stand-in issued. */
    private String fill(StaffRegActivity screen, String name, String certNo, String mobile) {
        type(screen, R.id.et_name, name);

        click(screen, R.id.cert_type_hint);
        PopupWindow certPicker = field(screen, "certTypePopup");
        assertTrue(certPicker.isShowing());
        // Confirming without turning the wheel must give 身份证, which the server later stores as
        // certType CHN18.
        certPicker.getContentView().findViewById(R.id.ok_picker).performClick();
        assertEquals("身份证", textOf(screen, R.id.et_cert_type));

        type(screen, R.id.et_cert_num, certNo);

        click(screen, R.id.area_hint);
        PopupWindow areaPicker = field(screen, "areaPopup");
        assertTrue(areaPicker.isShowing());
        areaPicker.getContentView().findViewById(R.id.btn_select_pick_data).performClick();
        // the first province and its first city of the region database
        assertEquals("北京市 北京市", textOf(screen, R.id.tv_area));

        type(screen, R.id.et_login_phone, mobile);
        assertTrue(screen.findViewById(R.id.btn_get_code).isEnabled());
        // The code button both issues the code and toasts that it was sent; the code is read only
        // after it exists.
        click(screen, R.id.btn_get_code);
        assertTrue(waitFor(() -> server.getSmsCode(mobile) != null));
        assertTrue(toastShown("短信验证码已发送"));
        String code = server.getSmsCode(mobile);
        type(screen, R.id.et_login_code, code);
        return code;
    }

    @Test
    public void staffRegistrationChecksTheStaffSetsPasswordAndLogsIn() {
        String mobile = "13900000201";
        StaffRegActivity screen = open();
        assertEquals("员工注册", textOf(screen, R.id.titleTv));
        // 44030519900101123X passes the screen's ID check, while 440305199001011231 in a later
        // test is refused, so the final character matters.
        String code = fill(screen, "王小明", "44030519900101123X", mobile);
        assertTrue(screen.findViewById(R.id.btn_code_login).isEnabled());
        // One click on reg_confirm_iv ticks the agreement, so the form starts unticked.
        click(screen, R.id.reg_confirm_iv);
        click(screen, R.id.btn_code_login);

        Intent next = waitForStart(screen, SetResetPasswordActivity.class);
        assertNotNull(next);
        assertEquals("PAGE_STAFF_REG_SET_PWD", next.getStringExtra("PAGE_TYPE"));
        assertEquals(mobile, next.getStringExtra("USER_MOBILE"));
        assertEquals(code, next.getStringExtra("RANDOMCODE"));

        // Built from the captured intent. In staff mode, submit works right after matching
        // passwords, with no tick on this page.
        SetResetPasswordActivity page = Robolectric.buildActivity(SetResetPasswordActivity.class, next).setup().get();
        type(page, R.id.et_pwd1, "staff123");
        type(page, R.id.et_pwd2, "staff123");
        nextClickAllowed();
        click(page, R.id.btn_submit);

        assertTrue(waitFor(() -> !storedToken().isEmpty()));
        JSONObject member = server.getState().memberOfToken(storedToken());
        assertEquals(mobile, member.getString("mobile"));
        assertEquals("王小明", member.getString("memberName"));
        // The name and certificate type from the form end up on the new member, with 身份证 sent as
        // CHN18.
        assertEquals("CHN18", member.getString("certType"));
        assertEquals(md5("staff123"), member.getString("loginPwd"));
        assertNotNull(waitForStart(page, LoginMainPageActivityTest.MAIN, Intent.FLAG_ACTIVITY_CLEAR_TASK));
        assertNull(server.getSmsCode(mobile));
    }

    @Test
    public void unknownStaffIsToldToAskHrAndSentBackToLogin() {
        StaffRegActivity screen = open();
        // The server has no staff record for this name and ID number, so the check fails after the
        // SMS step.
        fill(screen, "赵六", "110105198503150043", "13900000202");
        click(screen, R.id.reg_confirm_iv);
        click(screen, R.id.btn_code_login);

        assertTrue(toastShown("员工认证失败，请联系所在公司HR确认证件信息"));
        assertNotNull(waitForStart(screen, LoginMainPageActivity.class));
        assertTrue(screen.isFinishing());
        // The refusal starts the login page, finishes this one and creates no member.
        assertNull(server.getState().memberByMobile("13900000202"));
    }

    @Test
    public void wrongSmsCodeStaysForARetry() {
        StaffRegActivity screen = open();
        String code = fill(screen, "王小明", "44030519900101123X", "13900000203");
        // Overwrites the field with a code that cannot equal the issued one.
        type(screen, R.id.et_login_code, "000000".equals(code) ? "111111" : "000000");
        click(screen, R.id.reg_confirm_iv);
        click(screen, R.id.btn_code_login);

        assertTrue(toastShown("验证码错误或已过期"));
        assertFalse(screen.isFinishing());
        // The form keeps what was typed, so the user can retry.
        assertEquals("王小明", textOf(screen, R.id.et_name));
    }

    @Test
    public void aMemberIsToldToLogIn() {
        StaffRegActivity screen = open();
        fill(screen, "王小明", "44030519900101123X", MEMBER_MOBILE);
        click(screen, R.id.reg_confirm_iv);
        click(screen, R.id.btn_code_login);
        // A number that already belongs to a member is refused with a prompt to log in.
        assertTrue(toastShown("您已是会员，请直接登录！"));
    }

    @Test
    public void agreementIdNumberAndNameAreCheckedOnTheScreen() {
        StaffRegActivity screen = open();
        fill(screen, "王小明", "44030519900101123X", "13900000203");
        assertTrue(screen.findViewById(R.id.btn_code_login).isEnabled());
        click(screen, R.id.btn_code_login);
        assertEquals("请勾选注册协议", lastToast());

        // The label reg_confirm_tv also ticks the agreement.
        click(screen, R.id.reg_confirm_tv);
        type(screen, R.id.et_cert_num, "440305199001011231");
        click(screen, R.id.btn_code_login);
        // Each correction reveals the next screen check in turn: the agreement, then the ID
        // number, then the empty name. settle(300) confirms that none of them created a member.
        assertEquals("输入的身份证号码不正确", lastToast());

        type(screen, R.id.et_cert_num, "44030519900101123X");
        type(screen, R.id.et_name, "");
        click(screen, R.id.btn_code_login);
        assertEquals("请输入姓名", lastToast());
        settle(300);
        assertNull(server.getState().memberByMobile("13900000203"));
    }

    @Test
    public void theCityTurnedToOnTheWheelIsTheOneShown() {
        StaffRegActivity screen = open();
        click(screen, R.id.area_hint);
        ProvinceCitySelectPopupWindow areaPicker = field(screen, "areaPopup");
        WheelView province = (WheelView) areaPicker.getContentView().findViewById(R.id.address_selecter_country_wheel);
        // Each wheel is passed to setdate after its index changes, the province first, so city
        // index 1 is taken from the cities of province index 2.
        province.setCurrentItem(2);
        areaPicker.setdate(province);
        WheelView city = (WheelView) areaPicker.getContentView().findViewById(R.id.address_selecter_city_wheel);
        city.setCurrentItem(1);
        areaPicker.setdate(city);
        areaPicker.getContentView().findViewById(R.id.btn_select_pick_data).performClick();
        assertEquals("广东省 深圳市", textOf(screen, R.id.tv_area));
    }
}
