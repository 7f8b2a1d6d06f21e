/*
 * Handles staff registration. The page collects a name, an ID document type and number, a phone
 * number and an SMS code, requests the code, and submits a staff check whose success opens the
 * set-password page with the returned random code. updateSubmitState recomputes the clear buttons,
 * the get-code button and the submit button from the current input. The get-code click starts
 * StaffRegCountdownHandler, which reads and writes the countdown, getCodeBtn and handler fields; a
 * countdown value of 60 means no countdown is running. Both network results arrive in update and
 * are told apart by response type.
 */
package com.britevel.hrt.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.HrtBaseActivity;
import com.britevel.hrt.activity.web.CommonWebActivity;
import com.britevel.hrt.api.ApiRequests;
import com.britevel.hrt.config.AppConfig;
import com.britevel.hrt.helper.AppNavigator;
import com.britevel.hrt.picker.OnItemSelectedListener;
import com.britevel.hrt.picker.WheelPickerPopup;
import com.britevel.hrt.response.login.CommitStaffCheckResponse;
import com.britevel.hrt.response.login.GetPhoneCodeResponse;
import com.britevel.hrt.ui.pickaddress.AddressListItem;
import com.britevel.hrt.ui.pickaddress.ProvinceCitySelectPopupWindow;
import com.britevel.sdk.j.request.Observable2;
import com.britevel.sdk.response.BaseResponse2;
import com.britevel.sdk.util.IdCardUtils;
import com.britevel.sdk.util.Logger;
import com.britevel.sdk.util.StringUtils;
import com.britevel.sdk.util.ToastUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Both picker popups are created with this activity as a constructor argument. Document-type picks
 * land in onSelectWhichOne and province/city picks land in onSelectCity.
 */
public class StaffRegActivity extends HrtBaseActivity implements View.OnClickListener, OnItemSelectedListener,
        ProvinceCitySelectPopupWindow.onCityChangeListner {
    private TextView titleTV;
    private Button nextBtn;
    /**
     * These package-private fields, along with the clear buttons, getCodeBtn, countdown and
     * handler, are read and written directly by the listener and handler classes in this package.
     */
    EditText phoneEt;
    EditText codeEt;

    /**
     * Set to REGCODE in initView and sent both with the SMS code request and with the staff check
     * parameters.
     */
    private String smsType;
    /**
     * Assigned only by a get-code click with a non-empty trimmed number, and later handed to the
     * set-password page. It stays null if no code was requested in this session.
     */
    private String phone;
    private String certRandomCode;

    private TextView certTypeHint;
    private TextView certTypeTv;

    private EditText nameEt;
    private EditText certNumEt;
    private TextView areaHint;
    private TextView areaTv;
    private EditText companyNameEt;
    private EditText companyEmailEt;

    private ProvinceCitySelectPopupWindow areaPopup;
    private WheelPickerPopup certTypePopup;

    private ImageView confirmCb;

    /**
     * Written by checkInput as a side effect. The submit path reads certCode only after checkInput
     * has returned true, so it reflects the current type and number.
     */
    private String certCode;
    private String certType;

    //--------- 提交参数 ----------

    private Map<String, String> params = new HashMap<>();

    ImageButton clearPhoneIb;
    ImageButton clearCodeIb;

    Button getCodeBtn;
    //倒计时
    int countdown = 60;
    /**
     * Created in onCreate on the main looper and cleared of pending messages in onDestroy.
     */
    Handler handler;

    /**
     * Flipped by the confirm image or text click. Submission is refused with a toast while it is
     * false.
     */
    private Boolean agree = false;


    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, StaffRegActivity.class));
    }


    /**
     * Checks the name, then the document type, then the number, in that order. It returns false at
     * the first failure and shows a toast naming it.
     */
    private boolean checkInput() {

        if (TextUtils.isEmpty(nameEt.getText().toString())) {
            ToastUtils.showToastTextIfContext(StaffRegActivity.this, "请输入姓名");
            return false;
        }

        certType = certTypeTv.getText().toString();
        if (TextUtils.isEmpty(certType)) {
            ToastUtils.showToastTextIfContext(StaffRegActivity.this, "请选择证件类型");
            return false;
        }

        // Types not listed keep CHN99. For the mainland ID type, a trimmed number of exactly 15
        // characters gives CHN15 and any other length gives CHN18, so an 18-character number maps
        // to CHN18.
        certCode = "CHN99";
        switch (certType) {
            case "身份证":
                certCode = "CHN18";
                if (certNumEt.getText().toString().trim().length() == 15) {
                    certCode = "CHN15";
                }
                break;
            case "香港居民身份证":
                certCode = "HKG01";
                break;
            case "澳门居民身份证":
                certCode = "MAC01";
                break;
            case "台湾身份证":
                certCode = "TWN01";
                break;
            default:
                break;
        }

        if (TextUtils.isEmpty(certNumEt.getText().toString())) {
            ToastUtils.showToastTextIfContext(StaffRegActivity.this, "请输入证件号");
            return false;
        }

        // Only the mainland ID type gets IdCardUtils validation. The other types accept any
        // non-empty number.
        if ("身份证".equals(certType) &&
                !IdCardUtils.isValidIdCard(certNumEt.getText().toString().trim())) {
            ToastUtils.showToastTextIfContext(StaffRegActivity.this, "输入的身份证号码不正确");
            return false;
        }


        return true;
    }

    /**
     * 更新清除按钮、获取验证码按钮和提交按钮的状态
     */
    public final void updateSubmitState() {


        // Starting from an empty string makes a null Editable count as length 0.
        String phone = "";
        if (phoneEt.getText() != null) {
            phone = phoneEt.getText().toString();
        }
        int length = phone.length();
        // The clear button is adjusted here only while the field has focus; focus changes handle
        // it otherwise.
        if (phoneEt.isFocused()) {
            if (length > 0) {
                clearPhoneIb.setVisibility(View.VISIBLE);
            } else {
                clearPhoneIb.setVisibility(View.GONE);
            }
        }

        // Accepts 11 characters that pass StringUtils.isMobileNumber. It also accepts 13
        // characters starting with 86, in which case only the 11 characters after the prefix are
        // checked, so 86 followed by a valid 11-character number passes.
        boolean phoneIsOk =
                (length == 13 && phone.startsWith("86")
                        && StringUtils.isMobileNumber(phone.substring(2)))
                        || length == 11 && StringUtils.isMobileNumber(phone);

        // Because countdown is 60 only when no countdown runs, the get-code button stays disabled
        // during a countdown even when the number is valid.
        if (phoneIsOk && countdown == 60) {
            getCodeBtn.setEnabled(true);
        } else {
            getCodeBtn.setEnabled(false);
        }


        String code = "";
        if (codeEt.getText() != null) {
            code = codeEt.getText().toString();
        }
        length = code.length();

        boolean codeIsOk = false;
        if (length > 0) {
            if (codeEt.isFocused()) {
                clearCodeIb.setVisibility(View.VISIBLE);
            }
            // The code is accepted only at exactly six characters that StringUtils.isNumeric
            // approves. For example, five digits, or six characters containing a letter, leave
            // codeIsOk false.
            if (length == 6) {
                codeIsOk = StringUtils.isNumeric(code);
            }
        } else {
            nextBtn.setEnabled(false);
            //隐藏清除按钮
            if (codeEt.isFocused()) {
                clearCodeIb.setVisibility(View.GONE);
            }
        }

        // Short-circuit evaluation means checkInput runs only when both the phone and the code
        // pass. When it then fails, its toast appears even though submit was not pressed. The
        // agreement flag is not part of this check.
        if (codeIsOk && phoneIsOk && checkInput()) {
            nextBtn.setEnabled(true);
        } else {
            nextBtn.setEnabled(false);
        }


    }

    /**
     * 初始化相关view
     */
    @Override
    protected void initView() {

        titleTV = (TextView) this.findViewById(R.id.titleTv);
        titleTV.setText(R.string.title_staff_reg);

        this.findViewById(R.id.backBtn).setVisibility(View.VISIBLE);
        this.findViewById(R.id.backBtn).setOnClickListener(this);


        // This is the submit button. onClick handles its id, btn_code_login, as the staff check
        // submission.
        nextBtn = (Button) this.findViewById(R.id.btn_code_login);

        codeEt = (EditText) this.findViewById(R.id.et_login_code);
        phoneEt = (EditText) this.findViewById(R.id.et_login_phone);

        nameEt = (EditText) this.findViewById(R.id.et_name);
        companyNameEt = (EditText) this.findViewById(R.id.et_company_name);
        certNumEt = (EditText) this.findViewById(R.id.et_cert_num);
        companyEmailEt = (EditText) this.findViewById(R.id.et_company_email);

        certTypeHint = (TextView) this.findViewById(R.id.cert_type_hint);
        certTypeTv = (TextView) this.findViewById(R.id.et_cert_type);

        areaHint = (TextView) this.findViewById(R.id.area_hint);
        areaTv = (TextView) this.findViewById(R.id.tv_area);

        confirmCb = (ImageView) this.findViewById(R.id.reg_confirm_iv);

        nextBtn.setOnClickListener(this);

        certTypeHint.setOnClickListener(this);
        certTypeTv.setOnClickListener(this);

        areaHint.setOnClickListener(this);
        areaTv.setOnClickListener(this);

        clearPhoneIb = (ImageButton) this.findViewById(R.id.ib_clear1);
        clearCodeIb = (ImageButton) this.findViewById(R.id.ib_clear2);

        getCodeBtn = (Button) this.findViewById(R.id.btn_get_code);

        getCodeBtn.setOnClickListener(this);

        // Fixed SMS type used for both the code request and the submit parameters.
        smsType = "REGCODE";

        if (phoneEt != null) {
            phoneEt.requestFocus();
        }

        // Each field gets its own watcher and focus listener, constructed with this activity so
        // they can reach its package-private views.
        phoneEt.addTextChangedListener(new StaffRegTextWatcher(this));
        phoneEt.setOnFocusChangeListener(new StaffRegFocusListener(this));


        codeEt.addTextChangedListener(new StaffRegInputWatcher(this));
        codeEt.setOnFocusChangeListener(new StaffRegCodeFocusListener(this));

    }

    //--------------------------------------------------------------------------------------------------
    // 点击事件实现

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
            case R.id.backTv:
                //close
                this.finish();
                break;
            case R.id.btn_get_code:
                // Only emptiness is checked here. The mobile-number format check is in
                // updateSubmitState, which controls when this button is enabled.
                phone = phoneEt.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToastIfContext(this, R.string.login_phone_is_empty_tips);
                    phoneEt.requestFocus();
                    return;
                }

                //开始倒计时
                handler.sendEmptyMessage(20001);

                //获取短信验证码

                if (mManager != null) {
                    String phone = StaffRegActivity.this.phone;
                    // The result returns to update as a GetPhoneCodeResponse. The countdown was
                    // already started above, so it runs whether or not the send succeeds.
                    ApiRequests.getPhoneCode(this, phone, smsType, this);
                }


                //激活输入验证码
                codeEt.requestFocus();

                break;

            case R.id.ib_clear1:
                phoneEt.setText(null);
                break;
            case R.id.ib_clear2:
                codeEt.setText(null);
                break;

            case R.id.btn_code_login:
                //校验各输入
                if (!agree) {
                    ToastUtils.showToastTextIfContext(StaffRegActivity.this, "请勾选注册协议");
                    return;
                }
                if (checkInput()) {

                    // params is a field reused across submits, so each key is overwritten every
                    // time. The email is always sent as an empty string, and mobile is read fresh
                    // from phoneEt.
                    params.put("name", nameEt.getText().toString().trim());
                    params.put("certType", certCode);
                    params.put("certCode", certNumEt.getText().toString().trim());
                    params.put("email", "");

                    params.put("mobile", phoneEt.getText().toString().trim());
                    params.put("code", codeEt.getText().toString().trim());
                    params.put("smsType", smsType);

                    if (mManager != null) {
                        // The result returns to update as a CommitStaffCheckResponse.
                        ApiRequests.commitStaffCheck(this, params, this);
                    }
                }

                break;
            case R.id.reg_confirm_iv:
            case R.id.reg_confirm_tv:
                //check 角标
                if (agree) {
                    confirmCb.setImageResource(R.mipmap.unselected);
                    agree = false;
                } else {
                    confirmCb.setImageResource(R.mipmap.selected);
                    agree = true;
                }
                updateSubmitState();
                break;
            case R.id.agreement_clause_tv:
                CommonWebActivity.start(StaffRegActivity.this, AppConfig.agreementUrl, "注册协议");
                break;

            case R.id.area_hint:
            case R.id.tv_area:
                //选择省市
                AppNavigator.hideKeyboard(StaffRegActivity.this);
                // A new popup is built when none exists or the last one failed to initialise. It
                // is shown only if initialisation succeeded; otherwise the click does nothing
                // visible.
                if (areaPopup == null || !areaPopup.isInitOk()) {
                    areaPopup = new ProvinceCitySelectPopupWindow(this, this);
                }

                if (areaPopup.isInitOk()) {
                    areaPopup.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }

                break;
            case R.id.cert_type_hint:
            case R.id.et_cert_type:

                //选择证件类型
                AppNavigator.hideKeyboard(StaffRegActivity.this);
                // Document type names come from the cert_type_arr resource. The popup is built on
                // the first click and reused afterwards.
                List<String> data = Arrays.asList(getResources().getStringArray(R.array.cert_type_arr));
                if (data != null && data.size() > 0) {
                    if (certTypePopup == null) {
                        certTypePopup = new WheelPickerPopup(this, data, this);
                    }
                }
                certTypePopup.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                break;
            default:
                break;
        }
    }

    //=================================================================
    //============= 生命周期
    //=================================================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_staff_reg);

        if (handler == null) {
            // Bound to the main looper so the countdown ticks, which change getCodeBtn, run on the
            // UI thread.
            handler = new StaffRegCountdownHandler(this, getMainLooper());
        }
        handler = handler;
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Removing all pending messages stops a delayed countdown tick from running after
            // destruction. The area popup's database is closed only if that popup initialised.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
        //释放资源

        if (areaPopup != null && areaPopup.isInitOk()) {
            areaPopup.closeDb();
        }

    }

    @Override
    public void onSelectCity(AddressListItem province, AddressListItem city) {
        //展示选择地区
        areaHint.setVisibility(View.GONE);
        areaTv.setVisibility(View.VISIBLE);

        // Both province and city must be non-null to show their names joined by a space; otherwise
        // the label shows the placeholder prompt.
        if (province != null && city != null) {
            areaTv.setText(province.getCr_name() + " " + city.getCr_name());
        } else {
            areaTv.setText("请选择");
        }
    }

    @Override
    public void onSelectWhichOne(String whichOne) {
        //选择证件类型
        certTypeHint.setVisibility(View.GONE);
        certTypeTv.setVisibility(View.VISIBLE);

        // An empty pick shows the placeholder prompt instead of leaving the label blank.
        if (TextUtils.isEmpty(whichOne)) {
            certTypeTv.setText("请选择");
        } else {
            certTypeTv.setText(whichOne);
        }

    }

    //=================================================================
    //============= 网络结果回调
    //=================================================================

    @Override
    public void update(Observable2 observable, BaseResponse2 response) {

        // Exceptions thrown while handling a response are caught and printed rather than
        // propagated to the caller.
        try {
            Logger.debugHrtLog("update : ~");
            // A null response is reported as a network failure, and nothing else happens.
            if (response == null) {
                ToastUtils.showToastTextIfContext(this, getString(R.string.no_net_tips));
                return;
            }

            if (response instanceof GetPhoneCodeResponse) {

                //验证码发送结果
                if (response.isSuccess()) {
                    //发送成功
                    ToastUtils.showToastTextIfContext(this, "短信验证码已发送");
                } else {
                    Logger.debugHrtLog("验证码获取失败：" + response.getMsg());

                    ToastUtils.showToastTextIfContext(this, response.getMsg());

                }
            }
            //员工认证结果
            else if (response instanceof CommitStaffCheckResponse) {

                CommitStaffCheckResponse resp = (CommitStaffCheckResponse) response;

                if (resp != null) {

                    // On success, the random code and the phone number captured at the get-code
                    // click are passed to SetResetPasswordActivity with the staff page tag. This
                    // activity stays open.
                    if (response.isSuccess()) {
                        //认证成功
                        certRandomCode = resp.getRandomCode();

                        SetResetPasswordActivity.start(this, "PAGE_STAFF_REG_SET_PWD", phone, certRandomCode, "");

                    } else if (!TextUtils.isEmpty(response.getMsg())) {
                        // Server messages are matched by substring. Two known phrases get custom
                        // toasts, and any other non-empty message is shown as is. An empty or null
                        // message skips both the toast and the redirect below.
                        if (response.getMsg().contains("内部员工不存在")) {
                            ToastUtils.showToastTextIfContext(this, "员工认证失败，请联系所在公司HR确认证件信息");
                        } else if (response.getMsg().contains("会员已存在")) {
                            ToastUtils.showToastTextIfContext(this, "您已是会员，请直接登录！");
                        } else {
                            ToastUtils.showToastTextIfContext(this, response.getMsg());

                        }

                        // An unknown staff member or an existing member returns to login and
                        // closes this page; any other failure stays here so the input can be
                        // corrected.
                        if (response.getMsg().contains("内部员工不存在") || response.getMsg().contains("会员已存在")) {
                            AppNavigator.openLogin(StaffRegActivity.this);
                            finish();
                        }
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
