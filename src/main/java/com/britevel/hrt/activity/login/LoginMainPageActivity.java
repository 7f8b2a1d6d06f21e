/*
 * Shows the password login screen: the user types a phone number and a password, and the login
 * button turns on only when both look usable. initView finds the widgets and attaches text
 * watchers and focus listeners that receive this activity, and refreshButtonStates copies both
 * inputs into the phone and password fields, which onClick and startPwdLogin later reuse. Tapping
 * login checks the password length, drops rapid repeat taps, hashes the password and sends the
 * request through ApiRequests. The reply arrives in update, which hands the token to AppNavigator.
 * Two back presses within two seconds end the whole app.
 */
package com.britevel.hrt.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.HrtBaseActivity;
import com.britevel.hrt.api.ApiRequests;
import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.event.HrtEvent;
import com.britevel.hrt.response.login.LoginWithPWDResponse;
import com.britevel.hrt.helper.AppNavigator;
import com.britevel.hrt.helper.ClickGuard;
import com.britevel.sdk.j.request.Observable2;
import com.britevel.sdk.response.BaseResponse2;
import com.britevel.sdk.util.Logger;
import com.britevel.sdk.util.Md5Utils;
import com.britevel.sdk.util.PrefsHelper;
import com.britevel.sdk.util.StringUtils;
import com.britevel.sdk.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class LoginMainPageActivity extends HrtBaseActivity implements View.OnClickListener {
    Button loginButton;
    EditText phoneEdit;
    ImageButton clearPhoneButton;
    EditText passwordEdit;
    ImageButton clearPasswordButton;

    /**
     * These hold the latest text copied from the two inputs by refreshButtonStates. The login
     * click and startPwdLogin read these copies rather than the widgets, so they are only as fresh
     * as the last refresh.
     */
    String phone;
    String password;

    private ImageView passwordToggleIcon;


    @Override
    protected void initView() {
        loginButton = (Button) findViewById(R.id.login_btn);
        clearPhoneButton = (ImageButton) findViewById(R.id.btn_clearPhone_password);
        clearPasswordButton = (ImageButton) findViewById(R.id.btn_clearPwd_password);
        passwordToggleIcon = (ImageView) findViewById(R.id.iv_toggle_pwd_icon);

        // Taps on each of these views go to onClick, which switches on the view id.
        findViewById(R.id.login_main_phone_login_zone).setOnClickListener(this);
        findViewById(R.id.tv_reigst).setOnClickListener(this);
        findViewById(R.id.login_main_identity_recognition_zone).setOnClickListener(this);
        findViewById(R.id.login_forget).setOnClickListener(this);
        findViewById(R.id.login_btn).setOnClickListener(this);

        phoneEdit = (EditText) findViewById(R.id.login_phone_edit);
        passwordEdit = (EditText) findViewById(R.id.pwd);

        // Focus starts on the phone field so the user begins with the number.
        if (phoneEdit != null) {
            phoneEdit.requestFocus();
        }

        phoneEdit.addTextChangedListener(new LoginMainTextWatcher(this));
        phoneEdit.setOnFocusChangeListener(new LoginMainAccountFocusListener(this));

        passwordEdit.addTextChangedListener(new LoginMainPasswordWatcher(this));
        passwordEdit.setOnFocusChangeListener(new LoginMainPasswordFocusListener(this));
    }

    public static void start(Activity activity){
        Intent i = new Intent(activity,LoginMainPageActivity.class);
        // NEW_TASK together with CLEAR_TASK wipes the caller's task, so this login page becomes
        // the only activity in it and back cannot return to the screen that launched it.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(i);
    }

    // 根据输入内容刷新清除按钮和登录按钮的状态
    final void refreshButtonStates() {
        // The phone text is copied into the field before its length is used below.
        if (phoneEdit.getText() != null) {
            phone = phoneEdit.getText().toString();
        }
        int phoneLength = phone.length();
        // A clear button is shown or hidden only while its own field has focus, so an unfocused
        // field keeps whatever visibility it had last.
        if (phoneEdit.isFocused()) {
            if (phoneLength > 0) {
                clearPhoneButton.setVisibility(View.VISIBLE);
            } else {
                clearPhoneButton.setVisibility(View.GONE);
            }
        }

        boolean phoneValid;
        // A 13-character entry starting with the country prefix 86 is checked without that prefix:
        // 86 followed by 11 digits tests just those 11 digits. A bare 11-character entry is tested
        // as is, and every other length is rejected without calling StringUtils.
        if (phoneLength == 13 && phone.startsWith("86")) {
            phoneValid = StringUtils.isMobileNumber(phone.substring(2));
        } else if (phoneLength == 11) {
            phoneValid = StringUtils.isMobileNumber(phone);
        } else {
            phoneValid = false;
        }

        if (passwordEdit.getText() != null) {
            password = passwordEdit.getText().toString();
        }
        int passwordLength = password.length();
        // The login button needs a non-empty password and a valid phone. The 6 to 10 character
        // password rule is not applied here, only when login is tapped, so an enabled button can
        // still end in the wrong-password toast.
        if (passwordLength > 0) {
            if (passwordEdit.isFocused()) {
                clearPasswordButton.setVisibility(View.VISIBLE);
            }
            if (phoneValid) {
                loginButton.setEnabled(true);
            } else {
                loginButton.setEnabled(false);
            }
        } else {
            loginButton.setEnabled(false);
            if (passwordEdit.isFocused()) {
                clearPasswordButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.btn_back: // 返回
                case R.id.iv_back:
                    finish();
                    break;

                case R.id.tv_reigst:
                     RegisterAndForgetPwdActivity.start(this, "PAGE_REGISTER");
                    break;

                case R.id.login_forget:
                    RegisterAndForgetPwdActivity.start(this,"PAGE_RESET_PWD");
                    break;

                case R.id.login_main_identity_recognition_zone:
                    StaffRegActivity.launch(this);
                    break;

                case R.id.login_main_phone_login_zone:
                    LoginByPhoneActivity.launch(this);
                    break;

                case R.id.login_btn:
                    // 1.判断密码长度是否合法
                    if(TextUtils.isEmpty(password) || password.length() < 6 || password.length() > 10) {
                        // For example, a 5-character or an 11-character password ends here, as
                        // does a null or empty one, and no request is sent.
                        ToastUtils.showToastTextIfContext(this, "登录密码错误，请输入正确的登录密码！");
                        return;
                    }

                    // 2.判断是否快速点击
                    if(ClickGuard.isFastClick()) {
                        return;
                    }

                    // 3.请求账户密码登录
                    startPwdLogin();
                    break;

                case R.id.btn_clearPhone_password:
                    phoneEdit.setText("");
                    break;

                case R.id.layout_toggle_pwd:
                    // Switching between the password and visible-password input types turns
                    // masking on or off. The cursor is then put back at the end of the text, and
                    // passwordVisible is flipped last so it records the state now shown.
                    if (passwordVisible) {
                        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        passwordToggleIcon.setImageResource(R.mipmap.img_close_eye);
                        Editable editableBeforeShow = passwordEdit.getText();
                        Selection.setSelection(editableBeforeShow, editableBeforeShow.length());
                    } else {
                        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        passwordToggleIcon.setImageResource(R.mipmap.img_open_eye);
                        Editable editableAfterShow = passwordEdit.getText();
                        Selection.setSelection(editableAfterShow, editableAfterShow.length());
                    }
                    passwordVisible = !passwordVisible;
                    break;

                case R.id.btn_clearPwd_password:
                    passwordEdit.setText("");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.errorWithTag("OrderDetail onClick", e.getMessage());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_main_page);
        mHelper = new PrefsHelper(this);
    }

    /**
     * This is the time of the last back press that only showed the exit hint. Starting at 0 makes
     * the first press always count as more than 2000 ms ago.
     */
    private long lastBackPressTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK          //确定按下退出键
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Two presses at most 2000 ms apart exit: the first shows exit_msg and records the
            // time, and a second within the window posts EVENT_EXIT_APP on the default EventBus,
            // finishes this screen and ends the process with System.exit(0). For example, presses
            // at 0 s and 1.5 s exit, while presses at 0 s and 3 s just show the hint twice.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtils.showToastIfContext(
                        getApplicationContext(),
                        R.string.exit_msg);
                lastBackPressTime = System.currentTimeMillis();
            } else {
                EventBus.getDefault().post(new HrtEvent(HrtEvent.EVENT_EXIT_APP));
                this.finish();
                System.exit(0);
            }
            // Returning true consumes the back key, so the default handling never closes the
            // activity on the first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * This records whether the password is currently shown as plain text; it starts false,
     * matching a masked field.
     */
    private Boolean passwordVisible = false;

    @Override
    public void update(Observable2 observable, BaseResponse2 response) {
        try {
            Logger.debugHrtLog("update : ~");
            // A null response is reported to the user as a busy network.
            if (response == null) {
                ToastUtils.showToastTextIfContext(this, getString(R.string.busy_network));
            } else {
                if (response instanceof LoginWithPWDResponse) {
                    if (response.isSuccess()) {
                        LoginWithPWDResponse loginWithPWDResponse = (LoginWithPWDResponse) response;
                        // The success payload is a JSON string holding token, mobile and memberId.
                        // If token is missing or null, nothing happens. A missing mobile makes
                        // getString throw JSONException, which the catch below only prints, while
                        // a missing memberId gives an empty string through optString.
                        String loginTokenStr = loginWithPWDResponse.getJSONObject();
                        JSONObject loginToken = new JSONObject(loginTokenStr);
                        if(!loginToken.isNull("token")) {
                            AppNavigator.loginUser(this, loginToken.getString("token"), loginToken.getString("mobile"), loginToken.optString("memberId"));
                        }
                    } else {
                        Logger.debugHrtLog("登录失败：" + response.getMsg());
                        ToastUtils.showToastTextIfContext(this, response.getMsg());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startPwdLogin() {
        String phoneNumber = phone;

        String pwd = password;
        // The password is not sent as typed; it goes through Md5Utils.md5Hex first.
        String md5PwdStr = Md5Utils.md5Hex(pwd);

        // The request goes out only when mManager is set; otherwise the tap does nothing. The
        // request carries the push client id from HrtApplication and passes this activity as both
        // the first and the last argument.
        if (mManager != null) {
            ApiRequests.loginWithPwd(this, phoneNumber, md5PwdStr, HrtApplication.getPushClientId(), this);
        }

    }
}
