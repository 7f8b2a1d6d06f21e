/*
 * Collects a phone number and a six-digit SMS code, either for registration or for password
 * recovery, as chosen by the PAGE_TYPE extra given to start. Pressing send-code first asks the
 * server whether the number is registered. update then weighs that answer against the page type:
 * it either toasts a refusal, or messages the countdown handler and requests the code. Pressing
 * next checks the code with the server, and a valid result opens SetResetPasswordActivity with the
 * returned random code. onClick, update and updateButtonStates share the phone, requesting and
 * countdown fields.
 */
package com.britevel.hrt.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.HrtBaseActivity;
import com.britevel.hrt.api.ApiRequests;
import com.britevel.hrt.helper.ClickGuard;
import com.britevel.hrt.response.login.CheckCodeResponse;
import com.britevel.hrt.response.login.GetPhoneCodeResponse;
import com.britevel.hrt.response.login.PhoneLoginCheckResponse;
import com.britevel.sdk.j.request.Observable2;
import com.britevel.sdk.response.BaseResponse2;
import com.britevel.sdk.util.Logger;
import com.britevel.sdk.util.StringUtils;
import com.britevel.sdk.util.ToastUtils;

/**
 * 注册-找回密码输入手机号和验证码页面
 */
public class RegisterAndForgetPwdActivity extends HrtBaseActivity implements View.OnClickListener {
    private TextView titleText;
    private Button nextButton;

    EditText phoneEdit;
    EditText codeEdit;
    private String phone;
    private String code;

    /**
     * Derived from pageType in initView as REGCODE or FINDPWD. It stays null when pageType is
     * neither known value, and is passed as-is to both getPhoneCode and checkCode.
     */
    private String bizType; // REGCODE:注册 / FINDPWD:找回密码

    ImageButton clearPhoneButton;
    ImageButton clearCodeButton;

    Handler handler;
    /**
     * updateButtonStates treats exactly 60 as "no countdown running". Any other value keeps the
     * send-code button disabled.
     */
    int countdown = 60;// 倒计时60s
    Button sendCodeButton;// 获取验证码按钮
    /**
     * Filled only from a successful CheckCodeResponse whose isValid is true, then forwarded to the
     * password screen.
     */
    private String randomCode;

    /**
     * 要做什么页面
     */
    private String pageType;

    /**
     * 页面从持有跳转而来标识(注册页或找回密码页携带):
     * 注册：PAGE_REGISTER
     * 找回密码：PAGE_RESET_PWD
     */
    private static final String PAGE_TYPE = "PAGE_TYPE";

    /**
     * pageType should be "PAGE_REGISTER" or "PAGE_RESET_PWD". Any other value leaves the title and
     * bizType unset in initView.
     */
    public static void start(Activity activity, String pageType) {
        Intent intent = new Intent(activity, RegisterAndForgetPwdActivity.class);
        intent.putExtra(PAGE_TYPE, pageType);
        activity.startActivity(intent);
    }

    /**
     * Stays true while a registration check is pending, so repeated send-code taps do not issue
     * duplicate checks. It is cleared on a null response and on every PhoneLoginCheckResponse.
     */
    private boolean requesting = false;

    /**
     * 请求验证码(注册请求验证码和找回密码请求验证码)
     */
    private void requestVerifyCode() {
        if (mManager != null) {
            ApiRequests.getPhoneCode(this, phone, bizType, this);
        }
    }

    /**
     * Recomputes both buttons and both clear icons from the current text of the two fields. A
     * clear icon only changes while its own field has focus, so the unfocused field's icon keeps
     * its last state.
     */
    public final void updateButtonStates() {
        // 当前输入的手机号
        String phoneStr = "";
        if (phoneEdit.getText() != null) {
            phoneStr = phoneEdit.getText().toString();
        }
        int phoneCnt = phoneStr.length();
        if (phoneEdit.isFocused()) {
            if (phoneCnt > 0) {
                clearPhoneButton.setVisibility(View.VISIBLE);
            } else {
                clearPhoneButton.setVisibility(View.GONE);
            }
        }

        boolean isValid = false;
        // Accepts a 13-character value beginning with 86, checked with that prefix dropped, or a
        // bare 11-character value. Any other length stays invalid without calling isMobileNumber.
        if (phoneCnt == 13 && phoneStr.startsWith("86")) {
            isValid = StringUtils.isMobileNumber(phoneStr.substring(2));
        } else if (phoneCnt == 11) {
            isValid = StringUtils.isMobileNumber(phoneStr);
        }

        // Send-code needs both a valid number and an idle countdown. So a valid number typed
        // during a countdown still leaves the button disabled.
        if (isValid && countdown == 60) {//60表示没开始倒计时
            sendCodeButton.setEnabled(true);
        } else {
            sendCodeButton.setEnabled(false);
        }

        String codeStr = "";
        if (codeEdit.getText() != null) {
            codeStr = codeEdit.getText().toString();
        }
        int codeCnt = codeStr.length();
        // Next is enabled only for exactly six numeric characters plus a valid phone. For example,
        // "12345" or "12a456" leave it disabled, and so does an empty field.
        if (codeCnt > 0) {
            if (codeEdit.isFocused()) {
                clearCodeButton.setVisibility(View.VISIBLE);
            }
            boolean isCodeOK = false;
            if (codeCnt == 6) {
                isCodeOK = StringUtils.isNumeric(codeStr);
            }
            if (isCodeOK && isValid) {
                nextButton.setEnabled(true);
            } else {
                nextButton.setEnabled(false);
            }
        } else {
            nextButton.setEnabled(false);
            if (codeEdit.isFocused()) {
                clearCodeButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds the views and maps the PAGE_TYPE extra to a title and a bizType. It then gives each
     * edit field its own text watcher and focus listener, each holding this activity.
     */
    @Override
    protected void initView() {
        titleText = findViewById(R.id.title_text);
        findViewById(R.id.ibtn_back).setVisibility(View.VISIBLE);
        findViewById(R.id.ibtn_back).setOnClickListener(this);
        nextButton = findViewById(R.id.btn_next);
        codeEdit = findViewById(R.id.et_code);
        phoneEdit = findViewById(R.id.et_phone);
        clearPhoneButton = findViewById(R.id.ibtn_phone_clear);
        clearCodeButton = findViewById(R.id.ibtn_code_clear);
        sendCodeButton = findViewById(R.id.btn_send_code);
        sendCodeButton.setOnClickListener(this);

        //页面跳转类型
        if (getIntent() != null) {
            pageType = getIntent().getStringExtra(PAGE_TYPE);
        }

        if (!TextUtils.isEmpty(pageType)) {
            if ("PAGE_REGISTER".equals(pageType)) {// 注册跳转过来的
                titleText.setText(R.string.cont_register);
                //bizType:注册/找回密码
                bizType = "REGCODE";
            } else if ("PAGE_RESET_PWD".equals(pageType)) {//忘记密码跳转过来的
                titleText.setText(R.string.forget_password);
                bizType = "FINDPWD";
            }
        }

        // Phone focus is requested before the listeners are attached.
        if (phoneEdit != null) {
            phoneEdit.requestFocus();
        }

        phoneEdit.addTextChangedListener(new ForgetPwdTextWatcher(this));
        phoneEdit.setOnFocusChangeListener(new ForgetPwdFocusListener(this));

        codeEdit.addTextChangedListener(new RegisterAndForgetPwdTextWatcher(this));
        codeEdit.setOnFocusChangeListener(new RegisterAndForgetPwdFocusListener(this));
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.btn_send_code://获取验证码
                    // This captured value is what requestVerifyCode and the next-step checkCode
                    // send. Later edits to the field are not picked up until send-code is pressed
                    // again.
                    phone = phoneEdit.getText().toString().trim();
                    // Only emptiness is checked here. Number format is enforced earlier, because
                    // updateButtonStates disables this button for invalid numbers.
                    if (TextUtils.isEmpty(phone)) {
                        //请输入正确的手机号
                        ToastUtils.showToastTextIfContext(this, "请输入正确的手机号");
                        phoneEdit.requestFocus();
                        return;
                    }
                    //检查手机号是否注册
                    if (!requesting) {
                        requesting = true;
                        String correctPhone = phone;
                        if (mManager != null) {
                            ApiRequests.phoneLoginCheck(this,
                                    R.string.phone_login_check, correctPhone, this);
                        }
                    }
                    break;
                case R.id.ibtn_phone_clear://清空手机号
                    phoneEdit.setText("");
                    break;
                case R.id.ibtn_code_clear://清空验证码
                    codeEdit.setText("");
                    break;
                case R.id.btn_next://下一步
                    // Repeats the six-digit numeric test from updateButtonStates.
                    // ClickGuard.isFastClick filters rapid repeat taps before the server check is
                    // sent.
                    code = codeEdit.getText().toString().trim();
                    String checkCode = code;
                    boolean isCodeOK = false;
                    if (checkCode.length() == 6) {
                        isCodeOK = StringUtils.isNumeric(checkCode);
                    }
                    if (isCodeOK && !ClickGuard.isFastClick()) {
                        if (mManager != null) {
                            ApiRequests.checkCode(this, phone, code, bizType, this);
                        }
                    }
                    break;
                case R.id.ibtn_back://返回按钮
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

    /**
     * Creates the countdown handler on the main looper, only if none exists yet. It is given this
     * activity and receives the messages sent from update.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_forgetpwd);
        if (handler == null) {
            handler = new RegisterAndForgetPwdCountdownHandler(this, getMainLooper());
        }
        this.handler = handler;
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending message and callback. Otherwise queued countdown
        // messages could still reach the handler after the activity is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void update(Observable2 observable, BaseResponse2 response) {
        try {
            Logger.debugHrtLog("update : ~");
            if (response == null) {
                ToastUtils.showToastTextIfContext(this, getString(R.string.hrt_device_is_disconnected));
                requesting = false;
            } else if (response instanceof GetPhoneCodeResponse) {
                if (!response.isSuccess()) {
                    Logger.debugHrtLog("验证码获取失败：" + response.getMsg());
                    ToastUtils.showToastTextIfContext(this, response.getMsg());
                    //倒计时初始化
                    countdown = 1;
                }
            } else if (response instanceof PhoneLoginCheckResponse) {
                if (response.isSuccess()) {
                    //手机号是否已经注册：true：注册，false：没有注册
                    boolean exists = ((PhoneLoginCheckResponse) response).isExist();
                    // A registered number is refused on the register page but proceeds on the
                    // reset page. An unregistered number proceeds on the register page and is
                    // refused on the reset page. Proceeding means messaging the handler,
                    // requesting the code and focusing the code field.
                    if (exists) {//手机号已注册
                        if ("PAGE_REGISTER".equals(pageType)) {//注册页面
                            ToastUtils.showToastTextIfContext(this, "该手机号已注册，请返回登录");
                            nextButton.setEnabled(false);
                        } else if ("PAGE_RESET_PWD".equals(pageType)) {//重置密码页面
                            // The handler is messaged before the code request, so the countdown
                            // does not wait for the server reply.
                            handler.sendEmptyMessage(20001);
                            requestVerifyCode();
                            codeEdit.requestFocus();
                        }
                    } else {//手机号未注册
                        if ("PAGE_REGISTER".equals(pageType)) {//注册页面
                            handler.sendEmptyMessage(20001);
                            requestVerifyCode();
                            codeEdit.requestFocus();
                            // This enables next regardless of the code field. The next
                            // updateButtonStates call re-evaluates it from the code text.
                            nextButton.setEnabled(true);//注册下一步可点击
                        } else if ("PAGE_RESET_PWD".equals(pageType)) {//重置密码页面
                            ToastUtils.showToastTextIfContext(this, "该手机号还未注册，请返回注册");
                            nextButton.setEnabled(false);
                        }
                    }
                    requesting = false;
                } else {
                    ToastUtils.showToastTextIfContext(this, "手机号验证失败，请重试");
                    requesting = false;
                }
            } else if (response instanceof CheckCodeResponse) {
                CheckCodeResponse checkCodeResponse = (CheckCodeResponse) response;
                if (checkCodeResponse != null) {
                    if (response.isSuccess()) {
                        boolean isValid = checkCodeResponse.isValid();
                        // A successful response with isValid false produces neither a toast nor
                        // navigation. Only a failed response shows the server message.
                        if (isValid) {
                            randomCode = checkCodeResponse.getRandomCode();
                            // pageType is passed through, so the next screen takes its register or
                            // reset branch. fromWhere is empty, which that screen's reset branch
                            // treats as coming from login.
                            SetResetPasswordActivity.start(this, pageType, phone, randomCode, "");
                        }
                    } else {
                        ToastUtils.showToastTextIfContext(this, response.getMsg());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
