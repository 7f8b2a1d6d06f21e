/*
 * Verifies the user's phone before a login password reset. initView reads the MOBILE extra, shows
 * it masked and closes the screen when it is empty. The get-code button messages the countdown
 * handler and requests an SMS code with bizType FINDPWD, while checkInput enables submit only for
 * six numeric characters. Submit sends the code for checking, and update handles both responses,
 * opening SetResetPasswordActivity with the returned random code once the check is valid.
 */
package com.britevel.hrt.activity.setting;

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
import com.britevel.hrt.activity.login.SetResetPasswordActivity;
import com.britevel.hrt.api.ApiRequests;
import com.britevel.hrt.helper.ClickGuard;
import com.britevel.hrt.response.login.CheckCodeResponse;
import com.britevel.hrt.response.login.GetPhoneCodeResponse;
import com.britevel.sdk.j.request.Observable2;
import com.britevel.sdk.response.BaseResponse2;
import com.britevel.sdk.util.Logger;
import com.britevel.sdk.util.StringUtils;
import com.britevel.sdk.util.ToastUtils;

/**
 * 修改登录密码-重置登录密码
 * 
 */
public class ResetLoginPwdActivity extends HrtBaseActivity implements View.OnClickListener {

    EditText codeInput;
    Button getCodeButton;
    ImageButton clearButton;

    private TextView titleView;
    private TextView phoneView;
    private Button submitButton;

    /**
     * Starts at 60 and is set to 1 in update when a code request fails; the handler built in
     * onCreate is given this activity.
     */
    int countdown = 60;
    Handler handler;

    /**
     * bizType FINDPWD goes with both the code request and the code check; code is filled on submit
     * and randomCode from a valid check.
     */
    private String mobile, bizType = "FINDPWD", code, randomCode;

    /**
     * Enables submit only when the untrimmed text is exactly six characters that
     * StringUtils.isNumeric accepts: 123456 enables it, while 12345 or 12a456 disable it. The
     * clear button's visibility changes only while the field has focus.
     */
    public final void checkInput() {
        String inputText = "";
        if (codeInput.getText() != null) {
            inputText = codeInput.getText().toString();
        }
        int len = inputText.length();
        if (len > 0) {
            if (codeInput.isFocused()) {
                clearButton.setVisibility(View.VISIBLE);
            }
            if (len == 6) {
                if (StringUtils.isNumeric(inputText))
                    submitButton.setEnabled(true);
                else
                    submitButton.setEnabled(false);
            } else {
                submitButton.setEnabled(false);
            }
        } else {// 输入为空
            submitButton.setEnabled(false);
            if (codeInput.isFocused()) {
                clearButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initView() {
        titleView = (TextView) findViewById(R.id.title);
        findViewById(R.id.back).setVisibility(View.VISIBLE);
        findViewById(R.id.back).setOnClickListener(this);
        titleView.setText(R.string.reset_login_pwd);

        phoneView = (TextView) findViewById(R.id.reset_pwd_mobile_phone_value);
        submitButton = (Button) findViewById(R.id.submit_button);
        codeInput = (EditText) findViewById(R.id.login_code_input);
        clearButton = (ImageButton) findViewById(R.id.clear_button);
        getCodeButton = (Button) findViewById(R.id.getcode_button);
        getCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);

        if (getIntent() != null) {
            mobile = getIntent().getStringExtra("MOBILE");
        }

        // Without a number nothing can be requested, so the screen closes; otherwise the number is
        // shown masked and the get-code button is enabled.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showToastTextIfContext(this, "获取手机号失败！");
            finish();
        } else {
            phoneView.setText(StringUtils.maskPhone(mobile));
            getCodeButton.setEnabled(true);
        }

        codeInput.addTextChangedListener(new LoginPwdTextWatcher(this));
        codeInput.setOnFocusChangeListener(new LoginPwdFocusListener(this));
    }

    @Override
    public void onClick(View v) {
        // Any exception thrown while handling a click is printed and swallowed.
        try {
            switch (v.getId()) {
            case R.id.back:
            case R.id.back_btn:
                finish();
                break;
            case R.id.getcode_button:
                if (!ClickGuard.isFastClick()) {
                	// Message 20001 is sent to the handler before the request, even when mManager
                	// is null and no request goes out.
                	handler.sendEmptyMessage(20001);
                	if (mManager != null) {
                	    ApiRequests.getPhoneCode(this, mobile, bizType, this);
                	}
                	codeInput.requestFocus();
                }
                break;
            case R.id.clear_button:
                codeInput.setText("");
                break;
            case R.id.submit_button:// 校验手机验证码
    			// The input is trimmed here before the six-digit check. checkInput does
    			// not trim.
    			code = codeInput.getText().toString().trim();
    			boolean valid = false;
    			if (code.length() == 6) {
    				valid = StringUtils.isNumeric(code);
    			}
    			// Input that fails the check is dropped without feedback. A valid code is sent
    			// only when ClickGuard reports no fast click and mManager is set.
    			if (valid) {
    				if (!ClickGuard.isFastClick() && mManager != null)
                		ApiRequests.checkCode(this, mobile, code, bizType, this);
    			}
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
        setContentView(R.layout.activity_reset_login_password);
        if (handler == null) {
            // The handler uses the main looper, so its messages run on the UI thread; it is
            // created once per instance.
            handler = new CountdownHandler(ResetLoginPwdActivity.this, getMainLooper());
        }
    }

    @Override
    public void update(Observable2 observable, BaseResponse2 data) {
        try {
            Logger.debugHrtLog("update : ~");
            // A null response is shown as a busy service and ends handling.
            if(data == null) {
                ToastUtils.showToastTextIfContext(this, getString(R.string.service_busy));
                return;
            }
            if (data instanceof GetPhoneCodeResponse) {
                if (!data.isSuccess()) {
                    ToastUtils.showToastTextIfContext(this, data.getMsg());
                    // A failed code request drops countdown to 1.
                    countdown = 1;
                }
            } else if (data instanceof CheckCodeResponse) {
                CheckCodeResponse checkResp = (CheckCodeResponse) data;
                if (checkResp != null) {
                    if (!data.isSuccess()) {
                    	ToastUtils.showToastTextIfContext(this, data.getMsg());
                    } else {
                        // Only a successful and valid check moves on, passing the response's
                        // random code with the reset-page and safe-setting markers.
                        if (checkResp.isValid()) {
                            randomCode = checkResp.getRandomCode();
                            SetResetPasswordActivity.start(this, "PAGE_RESET_PWD", mobile, randomCode, "FROM_SAFE_SETTING");
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
