/*
 * Activity for entering a real name, an ID number and an ID type (身份证 or 香港身份证), prefilled from
 * the UserInfo passed by launch. refreshSaveButton, also run after a type is picked, shows the
 * clear button of the focused field and enables saving only when all three values are present. A
 * save sends nothing when the trimmed inputs equal the originals. Otherwise it writes the name,
 * the number and type code "1" or "7" into userInfo, checks the Hong Kong format, and calls
 * modifyUser. A successful response stores userInfo locally, posts EVENT_EDIT_IDCARD_SUCC, opens
 * the personal info page and finishes.
 */
package com.britevel.hrt.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.HrtBaseActivity;
import com.britevel.hrt.api.ApiRequests;
import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.bean.user.UserInfo;
import com.britevel.hrt.event.HrtEvent;
import com.britevel.hrt.helper.AppNavigator;
import com.britevel.hrt.picker.OnItemSelectedListener;
import com.britevel.hrt.picker.WheelPickerPopup;
import com.britevel.hrt.response.login.ModifyUserResponse;
import com.britevel.sdk.j.request.Observable2;
import com.britevel.sdk.response.BaseResponse2;
import com.britevel.sdk.util.Logger;
import com.britevel.sdk.util.ToastUtils;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * 实名认证输入页
 */
public class SaveRealNameAndIDCard extends HrtBaseActivity implements View.OnClickListener, OnItemSelectedListener
{
    
    private final String tag = getClass().getSimpleName();
    
    private TextView titleView;
    
    EditText nameEdit;
    
    EditText certCodeEdit;
    
    private TextView certTypeView;
    
    /**
     * Created on the first tap of the type view and reused on later taps.
     */
    private WheelPickerPopup certTypePopup;
    
    /** 姓名清除 */
    ImageButton clearNameButton;
    
    /** 身份证清除 */
    ImageButton clearCodeButton;
    
    /** 保存按钮 */
    private Button saveButton;
    
    /** 上次的名称 */
    private String originalName;
    
    /** 上一次的身份证号码 */
    private String originalCode;
    
    /** 上次的证件类型 */
    private String originalType;
    
    /** 上级页面传过来的用户信息 */
    private UserInfo userInfo = new UserInfo();
    
    /**
     * Recomputes the UI state from the current field contents. A clear button is shown or hidden
     * only for the focused field, and saving is enabled only when the name, number and type text
     * are all non-empty. Lengths here are checked untrimmed, while onClick trims the values.
     */
    final void refreshSaveButton()
    {
        // 获得名字编辑框的内容
        boolean isNameEditEmpty = true;
        String nameStr = nameEdit.getText().toString();
        if (nameStr.length() > 0) {
            isNameEditEmpty = false;
        }
        
        // 状态切换控制
        if (nameEdit.isFocused()) {
            if (nameStr.length() > 0) {
                clearNameButton.setVisibility(View.VISIBLE);
            }
            else {
                clearNameButton.setVisibility(View.GONE);
            }
        }
        
        // 获得证件号码编辑框的内容
        boolean isIdCardEmpty = true;
        String idCardStr = certCodeEdit.getText().toString();
        if (idCardStr.length() > 0) {
            isIdCardEmpty = false;
        }
        
        // 状态切换控制
        if (certCodeEdit.isFocused()) {
            if (idCardStr.length() > 0) {
                clearCodeButton.setVisibility(View.VISIBLE);
            }
            else {
                clearCodeButton.setVisibility(View.GONE);
            }
        }
        
        boolean hasCertType = false;
        // Empty type text means no type has been chosen yet.
        if (certTypeView.getText().toString().length() > 0) {
            hasCertType = true;
        }
        
        if (isNameEditEmpty || isIdCardEmpty || (!hasCertType)) {
            saveButton.setEnabled(false);
        }
        else {
            saveButton.setEnabled(true);
        }
    }
    
    /**
     * UserInfo travels as a Serializable extra under the key that onCreate reads.
     */
    public static void launch(Activity context, UserInfo userInfo)
    {
        Intent launchIntent = new Intent(context, SaveRealNameAndIDCard.class);
        launchIntent.putExtra("PERSONAL_USER_INFO", userInfo);
        context.startActivity(launchIntent);
    }
    
    /**
     * 完成后退出
     */
    private void notifyAndFinish()
    {
        // The event is posted before the personal info page opens, so subscribers learn of the
        // edit; finishing then closes this page.
        EventBus.getDefault().post(new HrtEvent(HrtEvent.EVENT_EDIT_IDCARD_SUCC));
        AppNavigator.openPersonalInfo(this);
        finish();
    }
    
    /**
     * 初始化界面
     */
    @Override
    protected void initView()
    {
        titleView = (TextView)findViewById(R.id.title_info);
        titleView.setText(R.string.personal_user_name_real_save);
        findViewById(R.id.header_back).setVisibility(View.VISIBLE);
        findViewById(R.id.header_back).setOnClickListener(this);
        
        // 查找名字编辑框
        nameEdit = (EditText)findViewById(R.id.user_name_real_input);
        certCodeEdit = (EditText)findViewById(R.id.user_idcard_input);
        // 快速清除按钮
        clearNameButton = (ImageButton)findViewById(R.id.clear_name);
        clearCodeButton = (ImageButton)findViewById(R.id.clear_input);
        
        // 查找保存按钮
        saveButton = (Button)findViewById(R.id.save_action);
        
        certTypeView = (TextView)findViewById(R.id.cert_type);
        certTypeView.setOnClickListener(this);
        
        if (nameEdit != null) {
            nameEdit.requestFocus();
        }
        
        // 添加名字编辑框事件监听器
        nameEdit.addTextChangedListener(new RealNameTextWatcher(this));
        
        nameEdit.setOnFocusChangeListener(new RealNameFocusListener(this));
        
        certCodeEdit.addTextChangedListener(new IdCardTextWatcher(this));
        
        certCodeEdit.setOnFocusChangeListener(new IdCardFocusListener(this));
    }
    
    @Override
    public void onClick(View v)
    {
        try {
            switch (v.getId()) {
                case R.id.header_back:
                case R.id.header_icon_back:
                    finish();
                    break;
                case R.id.clear_name:
                    this.nameEdit.setText("");
                    break;
                case R.id.clear_input:
                    this.certCodeEdit.setText("");
                    break;
                case R.id.save_action:
                    // 获取输入内容
                    String userName = nameEdit.getText().toString().trim();
                    String idcardNum = certCodeEdit.getText().toString().trim();
                    String certType = certTypeView.getText().toString().trim();
                    // 判断内容与上次是否完全一致
                    boolean isUnchanged = true;
                    // isUnchanged stays true only when all three originals exist and equal the
                    // trimmed inputs. In that case no request is sent and the page just reports
                    // success.
                    if (TextUtils.isEmpty(originalName)
                        || TextUtils.isEmpty(originalCode)
                        || TextUtils.isEmpty(originalType)
                        || (!(originalName.equals(userName) && originalCode.equals(idcardNum) && originalType
                            .equals(certType)))) {
                        isUnchanged = false;
                    }
                    
                    // 内容有变化时提交修改
                    if (!isUnchanged) {
                        // The new name and number go into userInfo before the type-specific check
                        // runs.
                        userInfo.setMemberName(userName);
                        userInfo.setCertCode(idcardNum);
                        
                        // 1 身份证, 7 香港身份证
                        if ("身份证".equals(certType)) {
                            userInfo.setCertType("1");
                        }
                        else {
                            userInfo.setCertType("7");
                            boolean vaildIdCard = true;
                            // 验证香港身份证
                            Pattern pattern = Pattern.compile("^[A-Z][0-9]{6}(\\d|A$)");
                            if (!TextUtils.isEmpty(idcardNum)) {
                                Matcher matcher = pattern.matcher(idcardNum);
                                if (!matcher.matches()) {
                                    ToastUtils.showToastTextIfContext(SaveRealNameAndIDCard.this,
                                            "请输入正确的证件号码！");
                                    vaildIdCard = false;
                                }
                            }
                            else {
                                // An empty trimmed number also fails, but without a toast.
                                vaildIdCard = false;
                            }
                            
                            // 验证失败，直接返回
                            if (!vaildIdCard) {
                                // break leaves the switch, so no request is sent and the page
                                // stays open.
                                break;
                            }
                        }
                        // 修改信息
                        if (mManager != null) {
                            ApiRequests.modifyUser(this, userInfo, this);
                        }
                    }
                    else {
                        // Unchanged input skips the request but still finishes through
                        // notifyAndFinish, as after a real save.
                        ToastUtils.showToastTextIfContext(SaveRealNameAndIDCard.this, "保存成功");
                        // 完成更新
                        notifyAndFinish();
                    }
                    break;
                
                // 选择证件类型
                case R.id.cert_type:
                    AppNavigator.hideKeyboard(this);
                    // Picker entries come from the repair_personal_cert_type array resource; the
                    // chosen text arrives in onSelectWhichOne.
                    List<String> datas = Arrays.asList(getResources().getStringArray(R.array.repair_personal_cert_type));
                    if (datas != null && datas.size() > 0) {
                        if (certTypePopup == null) {
                            certTypePopup = new WheelPickerPopup(this, datas, this);
                        }
                    }
                    certTypePopup.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    break;
                default:
                    break;
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            Logger.errorWithTag(tag, ex.getMessage());
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_real_name);
        
        if (getIntent() != null) {
            // Without the extra, userInfo stays the empty UserInfo created with the field. All
            // originals are then empty, so any save sends a request.
            Bundle bundle = getIntent().getExtras();
            if (bundle != null && bundle.containsKey("PERSONAL_USER_INFO")) {
                this.userInfo = (UserInfo)bundle.getSerializable("PERSONAL_USER_INFO");
            }
        }
        
        if (userInfo != null) {
            this.originalName = userInfo.getMemberName();
            this.originalCode = userInfo.getCertCode();
            this.originalType = userInfo.getCertType();
        }
        
        // 设置进入页面前的内容
        nameEdit.setText(originalName);
        certCodeEdit.setText(originalCode);
        if (TextUtils.isEmpty(originalType)) {
            certTypeView.setText("");
        }
        else {
            // The stored code becomes a display name: 7 maps to 香港身份证 and any other non-empty code
            // to 身份证. This lets originalType be compared with the picker text in onClick.
            if ("7".equals(originalType)) {
                originalType = "香港身份证";
            }
            else {
                originalType = "身份证";
            }
            certTypeView.setText(originalType);
        }
    }
    
    @Override
    public void onSelectWhichOne(String value)
    {
        // An empty choice clears the type, which makes refreshSaveButton disable saving.
        if (TextUtils.isEmpty(value)) {
            certTypeView.setText("");
        }
        else {
            certTypeView.setText(value);
        }
        refreshSaveButton();
    }
    
    @Override
    public void update(Observable2 observable, BaseResponse2 response)
    {
        super.update(observable, response);
        // A null response is a failed request; the page stays open so the user can try again.
        if (response == null) {
            ToastUtils.showToastTextIfContext(this, getString(R.string.toast_server_error));
        }
        else {
            if (response instanceof ModifyUserResponse) {
                if (response.isSuccess()) {
                    // 保存本地用户信息
                    HrtApplication.saveUserInfo(userInfo);
                    // 完成更新
                    notifyAndFinish();
                }
                else {
                    Logger.debugHrtLog("保存身份证失败：" + response.getMsg());
                    ToastUtils.showToastTextIfContext(SaveRealNameAndIDCard.this, response.getMsg());
                }
            }
        }
    }
}
