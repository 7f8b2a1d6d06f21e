/*
 * Takes a new password entered twice, validates it on the device, and sends its MD5 hex digest to
 * one of two server calls. The staff page uses staffRegAndSetPwd; every other page uses
 * setPassword, tagged with setType and verifyType. The extras passed to start drive the title, the
 * visible sections and the request parameters in initView. update handles the replies: it logs in
 * with the same digest, sends the user home, or passes a returned token to AppNavigator.loginUser.
 * The plaintext password field set at submit time is re-hashed in update for the follow-up login.
 */
package com.britevel.hrt.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.HrtBaseActivity;
import com.britevel.hrt.activity.web.CommonWebActivity;
import com.britevel.hrt.api.ApiRequests;
import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.config.AppConfig;
import com.britevel.hrt.helper.AppNavigator;
import com.britevel.hrt.helper.ClickGuard;
import com.britevel.hrt.response.login.LoginWithPWDResponse;
import com.britevel.hrt.response.login.SetPasswordResponse;
import com.britevel.hrt.response.login.StaffRegAndSetPwdResponse;
import com.britevel.sdk.j.request.Observable2;
import com.britevel.sdk.response.BaseResponse2;
import com.britevel.sdk.util.Logger;
import com.britevel.sdk.util.Md5Utils;
import com.britevel.sdk.util.PrefsHelper;
import com.britevel.sdk.util.StringUtils;
import com.britevel.sdk.util.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 设置密码页面
 */
public class SetResetPasswordActivity extends HrtBaseActivity implements View.OnClickListener {
    private LinearLayout passwordLayout1;
    private LinearLayout passwordLayout2;
    private EditText passwordEdit1;
    private EditText passwordEdit2;

    private ImageView eyeIcon1;
    private ImageView eyeIcon2;

    private TextView titleText;
    private Button submitButton;

    /**
     * Read from USER_MOBILE. It is sent with every request and shown masked on the first-set page.
     */
    private String mobile;

    private ImageButton clearPassword1Button;
    private ImageButton clearPassword2Button;

    private String password;
    private String confirmPassword;

    /**
     * Read from RANDOMCODE, which the code-check screen fills from a valid CheckCodeResponse. It
     * is forced to empty for PAGE_FIRST_SET_PWD.
     */
    private String randomCode;

    private TextView protocolLink;
    private LinearLayout protocolLayout;
    private TextView agreementText;
    private ImageView agreeIcon;
    private LinearLayout maskedPhoneLayout;
    private TextView maskedPhoneText;

    /**
     * Set from pageType to REG_SET, STAFF_SET, RESET or FIRST_SET. Only the setPassword request
     * sends it.
     */
    private String setType;

    /**
     * 要做什么页面
     */
    private String pageType;

    /**
     * REGCODE for both register pages, FINDPWD for reset and empty for first-set. The register and
     * reset values match the bizType used on the code-check screen.
     */
    private String verifyType;

    /**
     * Empty when launched from the code-check screen. "FROM_SAFE_SETTING" makes a successful reset
     * go home instead of logging in, and any other value does neither.
     */
    private String fromWhere;

    /**
     * 页面从持有跳转而来标识(注册页或找回密码页携带):
     * 注册：PAGE_REGISTER
     * 找回密码：PAGE_RESET_PWD
     * 首次设置密码：PAGE_FIRST_SET_PWD
     */
    private static final String PAGE_TYPE = "PAGE_TYPE";
    private static final String FROMWHERE = "FROMWHERE";
    private static final String USER_MOBILE = "USER_MOBILE";
    private static final String RANDOMCODE = "RANDOMCODE";
    /**
     * Each password field has its own visibility flag, flipped on every tap of its eye layout.
     */
    private Boolean passwordVisible1 = false;
    private Boolean passwordVisible2 = false;
    /**
     * Checkbox state for the registration agreement. It is consulted only when pageType is
     * PAGE_REGISTER.
     */
    private Boolean agreed = false;

    //更新提交按钮状态
    final void updateSubmitState() {
        String pwd1Str = "";
        if (passwordEdit1.getText() != null) {
            pwd1Str = passwordEdit1.getText().toString();
        }
        int pwd1Len = pwd1Str.length();
        boolean pwd1Ok = false;
        if (pwd1Len > 0) {
            pwd1Ok = true;
            clearPassword1Button.setVisibility(View.VISIBLE);
        } else {
            clearPassword1Button.setVisibility(View.GONE);
        }

        String pwd2Str = "";
        if (passwordEdit2.getText() != null) {
            pwd2Str = passwordEdit2.getText().toString();
        }
        int pwd2Len = pwd2Str.length();
        boolean pwd2Ok = false;
        if (pwd2Len > 0) {
            pwd2Ok = true;
            clearPassword2Button.setVisibility(View.VISIBLE);
        } else {
            clearPassword2Button.setVisibility(View.GONE);
        }
        if (pwd1Ok && pwd2Ok) {//输入内容不为空
            if ("PAGE_REGISTER".equals(pageType)) {//注册页面
                if (agreed) {//选择注册协议
                    submitButton.setEnabled(true);
                } else {
                    submitButton.setEnabled(false);
                }
            } else {//其他密码设置页面
                submitButton.setEnabled(true);
            }
        } else {
            submitButton.setEnabled(false);
        }
    }

    /**
     * All four values travel as string extras; the code-check screen passes an empty fromWhere.
     */
    public static void start(Activity activity, String pageType,
                             String mobile, String randomCode, String fromWhere) {
        Intent intent = new Intent(activity, SetResetPasswordActivity.class);
        intent.putExtra(PAGE_TYPE, pageType);
        intent.putExtra(USER_MOBILE, mobile);
        intent.putExtra(RANDOMCODE, randomCode);
        intent.putExtra(FROMWHERE, fromWhere);
        activity.startActivity(intent);
    }

    /**
     * 密码设置成功并直接登录请求
     */
    private void requestLogin(String mobileNo, String md5Password) {
        if (mManager != null) {
            ApiRequests.loginWithPwd(this, mobileNo, md5Password, HrtApplication.getPushClientId(), this);
        }
    }

    /**
     * Runs AppNavigator.goHome, then startMainActivity, then finishes this screen.
     */
    private void clearSessionAndFinish() {
        AppNavigator.goHome(this);
        AppNavigator.startMainActivity(this);
        finish();
    }

    @Override
    protected void initView() {
        titleText = findViewById(R.id.title_text);
        findViewById(R.id.ibtn_back).setVisibility(View.VISIBLE);
        findViewById(R.id.ibtn_back).setOnClickListener(this);
        submitButton = findViewById(R.id.btn_submit);
        passwordLayout1 = findViewById(R.id.layout_password1);
        passwordLayout2 = findViewById(R.id.layout_password2);
        eyeIcon1 = findViewById(R.id.ibtn_eye1_pwd);
        eyeIcon2 = findViewById(R.id.ibtn_eye2_pwd);
        clearPassword1Button = findViewById(R.id.ibtn_password_clear1);
        clearPassword2Button = findViewById(R.id.ibtn_password_clear2);
        passwordEdit1 = findViewById(R.id.et_pwd1);
        passwordEdit2 = findViewById(R.id.et_pwd2);

        protocolLink = findViewById(R.id.agreement_and_character_text);
        protocolLayout = findViewById(R.id.protocol_layout);
        agreementText = findViewById(R.id.agreement_text);
        agreeIcon = findViewById(R.id.protocol_checked_icon);
        maskedPhoneLayout = findViewById(R.id.layout_masked_phone);
        maskedPhoneText = findViewById(R.id.tv_masked_phone);

        protocolLink.setOnClickListener(this);
        agreementText.setOnClickListener(this);

        //页面跳转类型
        if (getIntent() != null) {
            pageType = getIntent().getStringExtra(PAGE_TYPE);
            mobile = getIntent().getStringExtra(USER_MOBILE);
            randomCode = getIntent().getStringExtra(RANDOMCODE);
            fromWhere = getIntent().getStringExtra(FROMWHERE);
        }
        // An empty or unrecognised pageType leaves the title, verifyType and setType unset, and
        // shows or hides no layouts.
        if (!TextUtils.isEmpty(pageType)) {
            if ("PAGE_REGISTER".equals(pageType)) {// 注册跳转过来的
                titleText.setText(R.string.set_password);
                verifyType = "REGCODE";
                setType = "REG_SET";

                protocolLayout.setVisibility(View.VISIBLE);
                maskedPhoneLayout.setVisibility(View.GONE);
            } else if ("PAGE_STAFF_REG_SET_PWD".equals(pageType)) {// 员工注册跳转过来的
                titleText.setText(R.string.set_password);
                verifyType = "REGCODE";
                setType = "STAFF_SET";

                protocolLayout.setVisibility(View.GONE);
                maskedPhoneLayout.setVisibility(View.GONE);
            } else if ("PAGE_RESET_PWD".equals(pageType)) {//忘记密码跳转过来的
                titleText.setText(R.string.reset_password);
                verifyType = "FINDPWD";
                setType = "RESET";

                protocolLayout.setVisibility(View.GONE);
                maskedPhoneLayout.setVisibility(View.GONE);
            } else if ("PAGE_FIRST_SET_PWD".equals(pageType)) {//首次登录设置密码
                titleText.setText(R.string.set_password);
                verifyType = "";
                randomCode = "";
                setType = "FIRST_SET";
                maskedPhoneLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(mobile)) {
                    // The masked number is inserted into the your_mobile_is format string. The
                    // line stays unset when no mobile was passed.
                    String maskedPhone = StringUtils.maskPhone(mobile);
                    maskedPhoneText.setText(String.format(getString(R.string.your_mobile_is), maskedPhone));
                }
                protocolLayout.setVisibility(View.GONE);
            }
        }

        if (passwordEdit1 != null) {
            passwordEdit1.requestFocus();
        }
        // Each password field gets its own watcher class, both holding this activity.
        passwordEdit1.addTextChangedListener(new SetResetPasswordInputWatcher(this));
        passwordEdit2.addTextChangedListener(new SetResetPasswordTextWatcher(this));
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.layout_password1:
                    // When the password is shown, the field switches back to hidden input and
                    // shows the open-eye icon; otherwise it switches to visible-password input. In
                    // both branches the selection is then moved to the end, so the cursor stays
                    // after the text.
                    if (passwordVisible1) {
                        passwordEdit1.setInputType(
                                InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                        eyeIcon1.setImageResource(R.mipmap.common_openeye);
                        Editable etable = passwordEdit1.getText();
                        Selection.setSelection(etable, etable.length());
                    } else {
                        passwordEdit1.setInputType(
                                InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                        eyeIcon1.setImageResource(R.mipmap.common_closeeye);
                        Editable etable = passwordEdit1.getText();
                        Selection.setSelection(etable, etable.length());
                    }
                    passwordVisible1 = !passwordVisible1;
                    break;
                case R.id.layout_password2:
                    if (passwordVisible2) {
                        passwordEdit2.setInputType(
                                InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                        eyeIcon2.setImageResource(R.mipmap.common_openeye);
                        Editable etable = passwordEdit2.getText();
                        Selection.setSelection(etable, etable.length());
                    } else {
                        passwordEdit2.setInputType(
                                InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                        eyeIcon2.setImageResource(R.mipmap.common_closeeye);
                        Editable etable = passwordEdit2.getText();
                        Selection.setSelection(etable, etable.length());
                    }
                    passwordVisible2 = !passwordVisible2;
                    break;
                case R.id.ibtn_password_clear1:
                    passwordEdit1.setText("");
                    break;
                case R.id.ibtn_password_clear2:
                    passwordEdit2.setText("");
                    break;
                case R.id.btn_submit://提交新密码
                    // Both values are trimmed, so leading and trailing spaces are dropped before
                    // comparing and hashing.
                    password = passwordEdit1.getText().toString().trim();
                    confirmPassword = passwordEdit2.getText().toString().trim();

                    // Repeats the agreement check so registration cannot proceed unticked, even if
                    // submit was left enabled.
                    if ("PAGE_REGISTER".equals(pageType)) {//注册页面
                        if (!agreed) {//未勾选注册协议
                            ToastUtils.showToastTextIfContext(this, "请勾选注册协议");
                            return;
                        }
                    } else {
                        submitButton.setEnabled(true);
                    }
                    boolean passwordOk = false;
                    // An empty field ends the submit without a toast; only a mismatch is reported.
                    if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(confirmPassword)) {
                        if (password.equals(confirmPassword)) {
                            passwordOk = true;
                        } else {
                            //两次输入密码不一致
                            ToastUtils.showToastTextIfContext(this, "两次输入密码不一致！");
                        }
                    }

                    if (passwordOk) {
                        // One branch needs a digit plus a non-digit; the other needs a letter plus
                        // a non-letter. Then the total length must be 6 to 10. "abc123" and
                        // "abc!!!" pass; "123456" and "abcdef" fail the type test, and
                        // "abc1234567x" fails the length test.
                        String pattern =
                                "((?=.*\\d)(?=.*\\D)|(?=.*[a-zA-Z])(?=.*[^a-zA-Z]))^.{6,10}$";
                        Pattern pwd = Pattern.compile(pattern);
                        boolean isPwdOK = false;
                        if (!TextUtils.isEmpty(password)) {
                            Matcher match = pwd.matcher(password);
                            if (match.matches()) {
                                isPwdOK = true;
                            } else {
                                ToastUtils.showToastTextIfContext(this, "密码需由6到10位英文字母、数字、符号至少两项组成");
                            }
                        }

                        if (isPwdOK) {
                            // ClickGuard.isFastClick filters rapid repeat taps, so one submit
                            // sends one request.
                            if (!ClickGuard.isFastClick()) {
                                // Only this MD5 hex digest is passed to the request. The plaintext
                                // stays in password so update can re-hash it for login.
                                String md5Password = Md5Utils.md5Hex(password);
                                // Staff registration uses its own request without setType. Every
                                // other page goes through setPassword.
                                if ("PAGE_STAFF_REG_SET_PWD".equals(pageType)) {
                                    if (mManager != null) {
                                        ApiRequests.staffRegAndSetPwd(this, md5Password,
                                                mobile, verifyType, randomCode, this);
                                    }
                                } else {
                                    if (mManager != null) {
                                        ApiRequests.setPassword(this, md5Password, mobile, verifyType,
                                                randomCode, setType, this);
                                    }
                                }
                            }
                        }
                    }
                    break;
                case R.id.agreement_and_character_text:
                    CommonWebActivity.start(this, AppConfig.agreementUrl, "注册协议");
                    break;
                // Flips the agreement state and icon, then recomputes submit so the button
                // reflects the new choice at once.
                case R.id.protocol_checked_icon:
                case R.id.agreement_text:
                    if (agreed) {//已勾选
                        agreeIcon.setImageResource(R.mipmap.common_uncheckbox);
                        agreed = false;
                    } else {
                        agreeIcon.setImageResource(R.mipmap.common_checkedbox);
                        agreed = true;
                    }
                    updateSubmitState();
                    break;
                case R.id.ibtn_back:
                case R.id.left_image_layout:
                    finish();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_reset_password);
        mHelper = new PrefsHelper(this);
    }

    @Override
    public void update(Observable2 observable, BaseResponse2 baseResponse2) {
        try {
            Logger.debugHrtLog("update : ~");
            if (baseResponse2 == null) {
                ToastUtils.showToastTextIfContext(this, getString(R.string.hrt_device_is_disconnected));
            } else if (baseResponse2 instanceof SetPasswordResponse) {
                if (baseResponse2.isSuccess()) {
                    if (!TextUtils.isEmpty(pageType)) {
                        // Register logs in straight away. A reset logs in when fromWhere is empty,
                        // or goes home for FROM_SAFE_SETTING. First-set goes home after a toast.
                        if ("PAGE_REGISTER".equals(pageType)) {//注册成功，直接登录
                            //注册成功！
                            ToastUtils.showToastTextIfContext(this, "注册成功！");
                            // Re-hashes the password captured at submit, which gives the same
                            // digest that was just stored.
                            requestLogin(mobile, Md5Utils.md5Hex(password));
                        } else if ("PAGE_RESET_PWD".equals(pageType)) {//密码重置成功，登录
                            //密码重置成功！
                            ToastUtils.showToastTextIfContext(this, "密码重置成功！");
                            if (TextUtils.isEmpty(fromWhere)) {//从登录页过来
                                requestLogin(mobile, Md5Utils.md5Hex(password));
                            } else if ("FROM_SAFE_SETTING".equals(fromWhere)) {//从安全设置过来
                                clearSessionAndFinish();
                            }
                        } else if ("PAGE_FIRST_SET_PWD".equals(pageType)) {
                            ToastUtils.showToastTextIfContext(this, "密码设置成功！");
                            clearSessionAndFinish();
                        }
                    }
                } else {
                    ToastUtils.showToastTextIfContext(this, baseResponse2.getMsg());
                }
            } else if (baseResponse2 instanceof LoginWithPWDResponse) {
                if (baseResponse2.isSuccess()) {
                    // The body is parsed as JSON, and login proceeds only when a non-null token is
                    // present. getString throws if mobile is missing, which the outer catch
                    // prints. optString returns an empty string when memberId is absent.
                    String response = ((LoginWithPWDResponse) baseResponse2).getJSONObject();
                    JSONObject loginObj = new JSONObject(response);

                    if (!loginObj.isNull("token")) {//登录成功
                        AppNavigator.loginUser(this,
                                loginObj.getString("token"),
                                loginObj.getString("mobile"), loginObj.optString("memberId"));
                    }
                } else {//登录失败
                    Logger.debugHrtLog("登录失败：" + baseResponse2.getMsg());
                    ToastUtils.showToastTextIfContext(this, baseResponse2.getMsg());
                }
            } else if (baseResponse2 instanceof StaffRegAndSetPwdResponse) {
                if (baseResponse2.isSuccess()) {
                    // Parsed the same way as the login reply: a token leads to
                    // AppNavigator.loginUser, and a missing mobile throws into the catch.
                    String response = ((StaffRegAndSetPwdResponse) baseResponse2).getJSONObject();
                    JSONObject loginObj = new JSONObject(response);
                    if (!loginObj.isNull("token")) {//登录成功
                        AppNavigator.loginUser(this,
                                loginObj.getString("token"),
                                loginObj.getString("mobile"), loginObj.optString("memberId"));
                    }
                } else {//注册失败
                    Logger.debugHrtLog("注册失败：" + baseResponse2.getMsg());
                    ToastUtils.showToastTextIfContext(this, baseResponse2.getMsg());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
