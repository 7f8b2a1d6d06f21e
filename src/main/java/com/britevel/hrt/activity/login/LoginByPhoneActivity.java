/*
 * Phone-number login screen using SMS codes, with WeChat, QQ and Weibo sign-in as alternatives.
 * onClick requests a code plus an existence check, or submits the login, through ApiRequests and
 * passes this activity; update then handles the matching response types. Social sign-in results
 * arrive as EventMessage objects in busEvent. countdown gates code requests, and isNewUser and
 * agreed gate the login button through validateInputs. A progress dialog spans each social login
 * from the tap until its token or cancel event.
 */
package com.britevel.hrt.activity.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.britevel.hrt.R;
import com.britevel.hrt.activity.web.CommonWebActivity;
import com.britevel.hrt.api.ApiRequests;
import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.config.AppConfig;
import com.britevel.hrt.event.HrtEvent;
import com.britevel.hrt.helper.AppNavigator;
import com.britevel.hrt.helper.ClickGuard;
import com.britevel.hrt.response.login.GetPhoneCodeResponse;
import com.britevel.hrt.response.login.LoginResponse;
import com.britevel.hrt.response.login.PhoneLoginCheckResponse;
import com.britevel.sdk.bean.Result;
import com.britevel.sdk.event.EventMessage;
import com.britevel.sdk.j.request.Observable2;
import com.britevel.sdk.response.BaseResponse2;
import com.britevel.sdk.thirdapi.LibLoginBaseActivity;
import com.britevel.sdk.thirdapi.qq.QqHelper;
import com.britevel.sdk.thirdapi.wechat.WeChatHelper;
import com.britevel.sdk.thirdapi.weibo.WeiboShareHelper;
import com.britevel.sdk.util.Logger;
import com.britevel.sdk.util.PrefsHelper;
import com.britevel.sdk.util.StringUtils;
import com.britevel.sdk.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class LoginByPhoneActivity extends LibLoginBaseActivity implements View.OnClickListener {

    /**
     * Static, so it is shared by every instance of this class; onDestroy sets it to false.
     */
    public static boolean active = false;
    EditText phoneEdit, codeEdit;
    ImageButton clearPhoneButton, clearCodeButton;
    Button getCodeButton;
    private Button loginButton;
    private ProgressDialog progressDialog;
    private ApiRequests requestHelper;
    private long lastSendTime = 0L;
    Handler handler;
    /**
     * Code requests are sent only while this equals 60, and validateInputs enables the code button
     * only then. update sets it to 1 when a code request fails.
     */
    int countdown = 60;
    private TextView titleText;
    /**
     * Set by the phone existence check in update; when true, enabling login also requires agreed.
     */
    private Boolean isNewUser = false;
    private LinearLayout registerHintLayout;
    /**
     * State of the agreement checkbox; it starts checked and onClick toggles it.
     */
    private Boolean agreed = true;
    private ImageView agreementCheckBox;

    /**
     * Starts for a result with request code 20003 and also stores the same number in the
     * EXTRA_INFO1 extra.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, LoginByPhoneActivity.class);
        intent.putExtra("com.britevel.hrt.EXTRA_INFO1", 20003);
        activity.startActivityForResult(intent, 20003);
    }

    /**
     * Creates one dialog on first use and reuses it afterwards. The custom layout is set after
     * show() because ProgressDialog builds its own content when first shown, which would replace a
     * layout set earlier. The loading text view is then looked up in the new layout and emptied.
     * Any exception is printed and ignored, leaving the screen without the dialog.
     */
    private void showProgress() {
        try {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
            }
            if (!progressDialog.isShowing()) {
                progressDialog.setMessage("");
                progressDialog.show();
                progressDialog.setContentView(R.layout.loading_progress_dialog_holo_light);
                TextView loadingText = (TextView) progressDialog.findViewById(R.id.txt_loading_words);
                loadingText.setText("");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Does nothing when no dialog was ever created or it is already hidden, so event handlers can
     * call it without checks.
     */
    private void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Handles results posted by the social login helpers. Token events end the progress dialog
     * started in onClick and toast either success or the error message. User-info events only
     * toast failures. A cancel event hides the dialog, and an exit-app event finishes the screen.
     * A null result on a token event skips hideProgress, so the dialog stays up.
     */
    @Override
    public void busEvent(EventMessage event) {
        Result result = null;
        switch (event.getParams()) {
            case EventMessage.EVENT_WX_GET_TOKEN:
                Logger.debugHrtLog("EVENT_WX_GET_TOKEN:" + JSON.toJSONString(event.getResult()));
                result = event.getResult();
                if (result != null) {
                    hideProgress();
                    if(result.isSuccess()) {
                        ToastUtils.showToastTextIfContext(this, "微信登录成功");
                    } else {
                        ToastUtils.showToastTextIfContext(this, result.getMsg());
                    }
                }
                break;
            case EventMessage.EVENT_WX_GET_USERINFO:
                Logger.debugHrtLog("REQUEST_EVENT_WX_GET_USERINFO:" + JSON.toJSONString(event.getResult()));
                result = event.getResult();
                if (result != null) {
                    if (!result.isSuccess()) {
                        ToastUtils.showToastTextIfContext(this, result.getMsg());
                    }
                }
                break;

            case EventMessage.EVENT_QQ_GET_TOKEN:
                Logger.debugHrtLog("EVENT_QQ_GET_TOKEN back from QQ:" + JSON.toJSONString(event.getResult()));
                result = event.getResult();
                if (result != null) {
                    hideProgress();
                    if(result.isSuccess()) {
                        ToastUtils.showToastTextIfContext(this, "QQ登录成功");
                    } else {
                        ToastUtils.showToastTextIfContext(this, result.getMsg());
                    }
                }
                break;
            case EventMessage.EVENT_QQ_GET_USERINFO:
                Logger.debugHrtLog("EVENT_QQ_GET_USERINFO back from QQ:" + JSON.toJSONString(event.getResult()));
                result = event.getResult();
                if (result != null) {
                    if (result.isSuccess()) {
                        result.getData();
                    } else {
                        ToastUtils.showToastTextIfContext(this, result.getMsg());
                    }
                }
                break;
            case EventMessage.EVENT_SINA_GET_TOKEN:
                Logger.debugHrtLog("EVENT_SINA_GET_TOKEN back from weibo:" + JSON.toJSONString(event.getResult()));
                result = event.getResult();
                if (result != null) {
                    hideProgress();
                    if(result.isSuccess()) {
                        ToastUtils.showToastTextIfContext(this, "微博登录成功");
                    } else {
                        ToastUtils.showToastTextIfContext(this, result.getMsg());
                    }
                }
                break;
            case EventMessage.EVENT_SINA_GET_USER:
                Logger.debugHrtLog("EVENT_SINA_GET_USER back from weibo:" + JSON.toJSONString(event.getResult()));
                result = event.getResult();
                if (result != null) {
                    if (!result.isSuccess()) {
                        ToastUtils.showToastTextIfContext(this, result.getMsg());
                    }
                }
                break;
            case EventMessage.EVENT_LOGIN_CANCEL:
                Logger.debugHrtLog("EVENT_LOGIN_CANCEL");
                hideProgress();
                break;
            case HrtEvent.EVENT_EXIT_APP: // close
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Binds views and focuses the phone field. Each input field gets its own text watcher and
     * focus listener built around this activity. In this method only the title image receives
     * onClick directly.
     */
    @Override
    protected void initView() {
        titleText = (TextView) findViewById(R.id.title_text2);
        findViewById(R.id.title_image).setVisibility(View.VISIBLE);
        findViewById(R.id.title_image).setOnClickListener(this);
        getCodeButton = (Button) findViewById(R.id.get_code_btn);
        loginButton = (Button) findViewById(R.id.login_btn);
        codeEdit = (EditText) findViewById(R.id.password_edit);
        clearPhoneButton = (ImageButton) findViewById(R.id.clear_phone);
        clearCodeButton = (ImageButton) findViewById(R.id.clear_code);
        phoneEdit = (EditText) findViewById(R.id.phone_edit);

        registerHintLayout = (LinearLayout) findViewById(R.id.register_hint_layout);

        TextView agreement = (TextView) findViewById(R.id.agreement_text);
        TextView agreementCheckBoxText = (TextView) findViewById(R.id.agreement_checkBox_text);
        agreementCheckBox = (ImageView) findViewById(R.id.agreement_checkBox);


        titleText.setText(R.string.login_by_phone);

        // focus on phone
        if (phoneEdit != null) {
            phoneEdit.requestFocus();
        }

        phoneEdit.addTextChangedListener(new LoginPhoneTextWatcher(this));
        phoneEdit.setOnFocusChangeListener(new LoginPhoneFocusListener(this));

        codeEdit.addTextChangedListener(new LoginPhoneInputWatcher(this));
        codeEdit.setOnFocusChangeListener(new LoginPhonePasswordFocusListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Dispatches taps by view id; ids with no case are ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_image:
            case R.id.backword_to_content: // 点击关闭按钮
                finish();
                break;

            case R.id.password_login_btn:
                ToastUtils.showToastTextIfContext(this, "账号密码登录下个周期开发");
                break;

            // Hides the keyboard and opens the main activity, then finishes so this screen leaves
            // the back stack.
            case R.id.get_info:
                AppNavigator.hideKeyboard(LoginByPhoneActivity.this);
                AppNavigator.startMainActivity(this);
                finish();
                break;
            case R.id.clear_phone:
                phoneEdit.setText(null);
                break;

            case R.id.clear_code:
                codeEdit.setText(null);
                break;

            case R.id.get_code_btn:// 获取验证码
                // Trimmed so surrounding spaces do not count. An empty result toasts, refocuses
                // the phone field and returns before any request.
                String phoneNo = phoneEdit.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNo)) {
                    ToastUtils.showToastIfContext(LoginByPhoneActivity.this, R.string.add_account_login_info_phone_haint);
                    phoneEdit.requestFocus();
                    return;
                }
                // The requests are made only while countdown is 60. Message 20001 goes to the
                // countdown handler first. Then a LOGINCODE request and an existence check for the
                // same number are sent, and update handles both replies. At any other countdown
                // value the tap does nothing.
                if (countdown == 60) {
                    handler.sendEmptyMessage(20001);
                    // 获取手机验证码
                    ApiRequests.getPhoneCode(LoginByPhoneActivity.this, phoneNo, "LOGINCODE", this);
                    // 获取验证码前检查手机号是否存在
                    ApiRequests.phoneLoginCheck(LoginByPhoneActivity.this, 0, phoneNo, this);
                    codeEdit.requestFocus();
                }
                break;
            case R.id.login_btn:// 登陆按钮
                AppNavigator.hideKeyboard(LoginByPhoneActivity.this);

                // Local go-ahead flag, false when the phone field is empty after trimming.
                boolean register = true;
                String phoneNum = phoneEdit.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNum)) {
                    ToastUtils.showToastIfContext(this, R.string.add_account_login_info_phone_haint);
                    phoneEdit.requestFocus();
                    register = false;
                }

                // ClickGuard.isFastClick drops rapid repeat taps. The request sends the phone and
                // code text untrimmed, together with the push client id from HrtApplication.
                if (register && !ClickGuard.isFastClick()) {
                    String pushClientId = HrtApplication.getPushClientId();
                    // 手机验证码登陆
                    ApiRequests.login(LoginByPhoneActivity.this, phoneEdit.getText().toString(), codeEdit.getText().toString(), pushClientId, this);
                }
                break;
            // Flips agreed and its icon, then reruns validateInputs so a new user's login button
            // follows the checkbox at once.
            case R.id.agreement_checkBox:
            case R.id.agreement_checkBox_text:// 切换是否同意协议
                if(agreed) {
                    agreementCheckBox.setImageResource(R.mipmap.agreement_uncheck);
                    agreed = false;
                } else {
                    agreementCheckBox.setImageResource(R.mipmap.agreement_check);
                    agreed = true;
                }
                validateInputs();
                break;
            case R.id.agreement_text: // 注册协议链接
                CommonWebActivity.start(this, AppConfig.agreementUrl, "注册协议");
                break;
            // Each social login shows the progress dialog first; busEvent hides it on the token
            // event or on a cancel.
            case R.id.weibo_login://新浪登录
                showProgress();
                WeiboShareHelper.login(this);
                break;
            case R.id.wechat_login://微信登录
                showProgress();
                WeChatHelper.login(this);
                break;
            case R.id.qq_login:// QQ登录
                showProgress();
                QqHelper.login(this);
                break;
        }
    }

    /**
     * mHelper is inherited from the base class. The countdown handler is bound to the main looper,
     * so its messages run on the UI thread; the null test keeps a handler that is already set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_by_phone);

        mHelper = new PrefsHelper(this);
        requestHelper = ApiRequests.init(getApplication());
        if (handler == null) {
            handler = new LoginPhoneCountdownHandler(this, getMainLooper());
        }
        this.handler = handler;
    }

    /**
     * Removes every pending handler message so none is delivered after destruction. It then posts
     * this activity object to the default EventBus before the base class tears down.
     */
    @Override
    public void onDestroy() {
        active = false;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().post(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Branches on the response type from requests made in onClick. A null response is treated as a
     * network failure and shows the retry toast. Any exception, including JSON errors, is printed
     * and swallowed.
     */
    @Override
    public void update(Observable2 observable, BaseResponse2 response) {
        try {
            Logger.debugHrtLog("update : ~");
            if (response == null) {
                ToastUtils.showToastTextIfContext(this, getString(R.string.net_error_try_again));
            } else if (response instanceof GetPhoneCodeResponse) {
                // 获取手机验证码
                if (!response.isSuccess()) {
                    ToastUtils.showToastTextIfContext(this, response.getMsg());
                    // A failed code request sets countdown to 1 rather than 60, so further taps
                    // send nothing until countdown is 60 again.
                    countdown = 1;
                }
            } else if (response instanceof LoginResponse) {
                // 手机验证码登陆
                if (response.isSuccess()) {
                    LoginResponse loginResponse = (LoginResponse) response;
                    String tokenJson = loginResponse.getJSONObject();
                    JSONObject tokenData = new JSONObject(tokenJson);
                    // Logs in only when "token" is present and not JSON null. getString("mobile")
                    // throws JSONException if that key is absent, and the catch then swallows it;
                    // a missing memberId instead becomes an empty string through optString.
                    if (!tokenData.isNull("token")) {
                        AppNavigator.loginUser(LoginByPhoneActivity.this, tokenData.getString("token"), tokenData.getString("mobile"), tokenData.optString("memberId"));
                    }
                } else {
                    Logger.debugHrtLog("登录失败：" + response.getMsg());
                    ToastUtils.showToastTextIfContext(LoginByPhoneActivity.this, response.getMsg());
                }
            } else if (response instanceof PhoneLoginCheckResponse) {
                // 根据手机号判断用户是否存在
                if (response.isSuccess()) {
                    // A known number shows the login label and hides the register hint. An unknown
                    // number marks a new user, shows the hint and switches the label, so
                    // validateInputs then also requires agreed. A failed check changes nothing.
                    if (((PhoneLoginCheckResponse) response).isExist()) {
                        loginButton.setText(R.string.login_now);
                        isNewUser = false;
                        registerHintLayout.setVisibility(View.GONE);
                    } else {
                        loginButton.setText(R.string.register_now);
                        isNewUser = true;
                        registerHintLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Recomputes clear-button visibility and the enabled state of both buttons from the current
     * field text. Login is enabled only when the phone is valid, the code is exactly six numeric
     * characters and, for a new user, agreed is true.
     */
    public final void validateInputs() {
        String phoneString = "";
        if (phoneEdit.getText() != null)
            phoneString = phoneEdit.getText().toString();
        int phoneLen = phoneString.length();
        // Visibility changes only for the focused field, so the other field's clear button keeps
        // its last state.
        if (phoneEdit.isFocused()) {
            if (phoneLen > 0)
                clearPhoneButton.setVisibility(View.VISIBLE);
            else
                clearPhoneButton.setVisibility(View.GONE);
        }
        boolean isPhoneValid = false;
        // A 13-character entry starting with "86" has that prefix stripped and its remaining 11
        // characters checked. Any other entry is checked only when it has exactly 11 characters,
        // so a 12-character entry is never valid.
        if (phoneLen == 13 && phoneString.startsWith("86"))
            isPhoneValid = StringUtils.isMobileNumber(phoneString.substring(2));
        else if (phoneLen == 11)
            isPhoneValid = StringUtils.isMobileNumber(phoneString);
        if (isPhoneValid) {
            // A valid number enables the code button only while countdown is 60. An invalid one
            // disables it.
            if (countdown == 60) {
                getCodeButton.setEnabled(true);
            }
        } else {
            getCodeButton.setEnabled(false);
        }

        String codeString = "";
        if (codeEdit.getText() != null)
            codeString = codeEdit.getText().toString();
        int codeLen = codeEdit.getText().toString().length();
        if (codeLen > 0) {
            if (codeEdit.isFocused())
                clearCodeButton.setVisibility(View.VISIBLE);
            boolean isCodeValid = false;
            // Only six characters that StringUtils.isNumeric accepts form a valid code; five
            // digits, for example, leave login disabled.
            if (codeLen == 6)
                isCodeValid = StringUtils.isNumeric(codeString);
            if (isCodeValid && isPhoneValid) {
                if (isNewUser) {
                    if (agreed)
                        loginButton.setEnabled(true);
                    else
                        loginButton.setEnabled(false);
                } else {
                    loginButton.setEnabled(true);
                }
            } else {
                loginButton.setEnabled(false);
            }
        } else {
            // With an empty code, login is disabled whatever the phone field holds.
            loginButton.setEnabled(false);
            if (codeEdit.isFocused())
                clearCodeButton.setVisibility(View.GONE);
        }
    }

}
