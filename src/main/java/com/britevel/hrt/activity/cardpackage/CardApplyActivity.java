/*
 * Collects a name, mobile number, region and street detail, and sends them as a card application.
 * The values build up in one AddressInfo: refreshSubmitButton stores name and mobile as they
 * become valid, onSelectCity stores the region picked in AddressPickPopupWindow, and the submit
 * click adds the detail, the phone again and a post code before calling ApiRequests.applyCard. The
 * server reply comes back through update, which swaps the form for the success layout and turns
 * the header's right text into a done action. A physical-card launch opens straight on the success
 * layout.
 */
package com.britevel.hrt.activity.cardpackage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.britevel.hrt.R;
import com.britevel.hrt.activity.HrtBaseHeadActivity;
import com.britevel.hrt.api.ApiRequests;
import com.britevel.hrt.bean.AddressInfo;
import com.britevel.hrt.helper.AppNavigator;
import com.britevel.hrt.response.cardparkage.CardApplyResponse;
import com.britevel.hrt.ui.pickaddress.AddressListItem;
import com.britevel.hrt.ui.pickaddress.AddressPickPopupWindow;
import com.britevel.sdk.j.request.Observable2;
import com.britevel.sdk.response.BaseResponse2;
import com.britevel.sdk.ui2.ConfirmDialog;
import com.britevel.sdk.util.Logger;
import com.britevel.sdk.util.StringUtils;
import com.britevel.sdk.util.ToastUtils;

import java.util.regex.Pattern;

public class CardApplyActivity extends HrtBaseHeadActivity implements View.OnClickListener,
        AddressPickPopupWindow.onCityChangeListner {

    private EditText nameInput;
    private EditText phoneInput;
    private EditText detailInput;
    private TextView regionText;
    ImageButton clearNameButton;
    ImageButton clearPhoneButton;
    ImageButton clearDetailButton;
    private AddressPickPopupWindow addressPicker;
    private Button submitButton;
    private AddressInfo addressInfo = new AddressInfo();
    /**
     * When true the form is never shown: onCreate opens straight on the success layout.
     */
    private boolean isEntityCard = false;
    /**
     * Matches characters in two ranges given as surrogate pairs, plus the U+2600 to U+27FF block.
     * It is package-private, so other classes in this package can use it.
     */
    Pattern emojiPattern = Pattern.compile(
            "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]",
            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

    /**
     * Enables submit only when every check passes, in this order: non-empty name, non-empty phone
     * that StringUtils.isMobileNumber accepts, a chosen region, and non-empty detail text. As each
     * of the first checks passes, the trimmed name and mobile are stored into addressInfo. For
     * example, a name and a valid phone with no region leave the button disabled, but both values
     * are already saved.
     */
    final void refreshSubmitButton() {
        if (TextUtils.isEmpty(nameInput.getText().toString().trim())) {
            submitButton.setEnabled(false);
        } else {
            addressInfo.setRaName(nameInput.getText().toString().trim());
            if (TextUtils.isEmpty(phoneInput.getText().toString().trim())) {
                submitButton.setEnabled(false);
            } else {
                if (!StringUtils.isMobileNumber(phoneInput.getText().toString().trim())) {
                    submitButton.setEnabled(false);
                } else {
                    addressInfo.setRaMobilePhone(phoneInput.getText().toString().trim());
                    if (TextUtils.isEmpty(regionText.getText().toString().trim())) {
                        submitButton.setEnabled(false);
                    } else {
                        if (TextUtils.isEmpty(detailInput.getText().toString().trim())) {
                            submitButton.setEnabled(false);
                        } else {
                            submitButton.setEnabled(true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends isEntityCard as the boolean EXTRA_INFO1 extra. The caller gets the outcome under
     * request code 9902.
     */
    public static void launch(Activity activity, boolean isEntityCard) {
        Intent intent = new Intent(activity, CardApplyActivity.class);
        intent.putExtra("com.britevel.hrt.EXTRA_INFO1", isEntityCard);
        activity.startActivityForResult(intent, 9902);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.ib_clear_name:
            nameInput.setText("");
            nameInput.requestFocus();
            break;
        case R.id.ib_clear_phone:
            phoneInput.setText("");
            phoneInput.requestFocus();
            break;
        case R.id.ib_clear_detail:
            detailInput.setText("");
            detailInput.requestFocus();
            break;
        case R.id.bt_submit:
            // Name, mobile and region are already in addressInfo from refreshSubmitButton and
            // onSelectCity. Only the detail, the phone text and a fixed post code are added here.
            addressInfo.setRaDetail(detailInput.getText().toString().trim());
            addressInfo.setRaPhone(phoneInput.getText().toString().trim());
            addressInfo.setRaPostCode("123456");
            // This activity is passed as the observer, so the reply arrives in update.
            ApiRequests.applyCard(this, addressInfo, CardApplyActivity.this);
            break;
        case R.id.bt_call:
            // CallPhoneListener becomes the dialog's submit callback. setCancelable(false) keeps
            // the back key and outside taps from dismissing the dialog.
            CallPhoneListener listener = new CallPhoneListener(this, "400-000-1234");
            
            ConfirmDialog d = new ConfirmDialog(this, R.style.ConfirmDialogTheme);
            d.setContentText(new StringBuilder("拨打电话\n").append("400-000-1234").toString());
            d.setOkText(getResources().getString(R.string.btn_ok));
            d.setCancelText(getResources().getString(R.string.btn_cancel));

            d.setSubmitCallback(listener);
            d.setCancelable(false);
            d.show();
            break;
        case R.id.rl_choose_region:
        case R.id.tv_choosed_region:
            AppNavigator.hideKeyboard(this);
            // A picker whose init failed is rebuilt on each tap, and it is shown only once
            // isInitOk() reports success. Otherwise the tap does nothing visible.
            if (addressPicker == null || !addressPicker.isInitOk()) {
                addressPicker = new AddressPickPopupWindow(this, this);
            }
            if (addressPicker.isInitOk()) {
                addressPicker.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cardapply);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            if (bundle.containsKey("com.britevel.hrt.EXTRA_INFO1")) {
                isEntityCard = bundle.getBoolean("com.britevel.hrt.EXTRA_INFO1");
            }
        }

        setTitle("申请实体卡");

        if (isEntityCard) {
            findViewById(R.id.ll_apply).setVisibility(View.GONE);
            findViewById(R.id.ll_apply_success).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.ll_apply_success).setVisibility(View.GONE);
            findViewById(R.id.ll_apply).setVisibility(View.VISIBLE);
        }

        submitButton = (Button) findViewById(R.id.bt_submit);
        submitButton.setOnClickListener(this);

        nameInput = (EditText) findViewById(R.id.et_name);
        phoneInput = (EditText) findViewById(R.id.et_phone);
        detailInput = (EditText) findViewById(R.id.et_detail);

        regionText = (TextView) findViewById(R.id.tv_choosed_region);
        clearNameButton = (ImageButton) findViewById(R.id.ib_clear_name);
        clearPhoneButton = (ImageButton) findViewById(R.id.ib_clear_phone);
        clearDetailButton = (ImageButton) findViewById(R.id.ib_clear_detail);

        // input filter
        nameInput.setFilters(new InputFilter[] { new ForbiddenCharFilter(this), new InputFilter.LengthFilter(20) });
        nameInput.addTextChangedListener(new ClearIconWatcherA(this));

        phoneInput.addTextChangedListener(new ClearIconWatcherB(this));

        // Filters run in array order, so text goes through the pattern filter before the
        // 50-character cap. The name field above uses the same order with a 20-character cap.
        detailInput.setFilters(new InputFilter[] { new PatternBlockFilter(this), new InputFilter.LengthFilter(50) });
        detailInput.addTextChangedListener(new ClearIconWatcherC(this));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // closeDb is called only on a picker that initialised, matching the isInitOk() check used
        // before showing it.
        if (addressPicker != null && addressPicker.isInitOk()) {
            addressPicker.closeDb();
        }
    }

    @Override
    public void onSelectCity(AddressListItem provinceItem, AddressListItem cityItem, AddressListItem districtItem) {
        if (provinceItem != null && cityItem != null) {
            StringBuilder builder = new StringBuilder();
            builder.append(provinceItem.getCr_name());
            builder.append(" ");
            builder.append(cityItem.getCr_name());
            if (districtItem != null) {
                builder.append(" ");
                builder.append(districtItem.getCr_name());
            } else {
                builder.append(" ").append(cityItem.getCr_name());
            }
            addressInfo.setCity(cityItem.getCr_name());
            addressInfo.setCityId(cityItem.getCr_id());
            addressInfo.setProvince(provinceItem.getCr_name());
            addressInfo.setProvinceId(provinceItem.getCr_id());
            if (districtItem != null) {
                addressInfo.setDistrict(districtItem.getCr_name());
                addressInfo.setDistrictId(districtItem.getCr_id());
            } else {
                addressInfo.setDistrict(cityItem.getCr_name());
                addressInfo.setDistrictId(cityItem.getCr_id());
            }
            regionText.setText(builder.toString());
            // The region text has just changed, so the submit state is checked again.
            refreshSubmitButton();
        }
    }

    @Override
    public void update(Observable2 observable, BaseResponse2 data) {
        super.update(observable, data);
        // A null reply is reported as a network error. A non-null reply of another type is left to
        // super.update.
        if (data != null) {
            Logger.debugHrtLog("card apply = " + JSON.toJSONString(data));
            if (data instanceof CardApplyResponse) {
                CardApplyResponse cardApplyResponse = (CardApplyResponse) data;
                // On success the form is replaced by the success layout and the right header text
                // becomes a done action handled by FinishWithResultListener. On failure the server
                // message is shown and the form stays.
                if (cardApplyResponse.isSuccess()) {
                    ToastUtils.showToastTextIfContext(this, "申请卡成功");
                    findViewById(R.id.ll_apply).setVisibility(View.GONE);
                    findViewById(R.id.ll_apply_success).setVisibility(View.VISIBLE);
                    setRightText(R.string.done, new FinishWithResultListener(this));
                } else {
                    ToastUtils.showToastTextIfContext(this, cardApplyResponse.getMsg());
                }
            }
        } else {
            ToastUtils.showToastTextIfContext(this, getString(R.string.network_error_msg));
        }
    }
}
