/*
 * Screen for entering a new address or editing an existing one: recipient name, phone, a region
 * picked from a popup, and a detail line. startWithInfo puts an existing AddressInfo in the
 * extras, which switches onCreate into edit mode and pre-fills the fields; start opens the form
 * empty. The shared address object collects the picked region in onSelectCity and the typed values
 * in SaveClickListener, which sends an add or edit request with this activity as observer. update
 * then receives the response, and on success it returns a result intent to the caller and
 * finishes.
 */
package com.britevel.hrt.activity.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.HrtBaseHeadActivity;
import com.britevel.hrt.bean.AddressInfo;
import com.britevel.hrt.config.AppConfig;
import com.britevel.hrt.helper.AppNavigator;
import com.britevel.hrt.response.address.AddAddressResponse;
import com.britevel.hrt.response.address.EditAddressResponse;
import com.britevel.hrt.ui.pickaddress.AddressListItem;
import com.britevel.hrt.ui.pickaddress.AddressPickPopupWindow;
import com.britevel.sdk.j.request.Observable2;
import com.britevel.sdk.response.BaseResponse2;
import com.britevel.sdk.util.Logger;
import com.britevel.sdk.util.StringUtils;
import com.britevel.sdk.util.ToastUtils;

import java.io.Serializable;
import java.util.regex.Pattern;

public class AddAddressActivity extends HrtBaseHeadActivity implements View.OnClickListener,
        AddressPickPopupWindow.onCityChangeListner {

    /**
     * Opens the form empty with request code 10022; the caller sees RESULT_OK only after update
     * handles a successful add.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AddAddressActivity.class);
        activity.startActivityForResult(intent, 10022);
    }

    /**
     * With a null info no extra is added, so the form opens in add mode even though the request
     * code is 10033.
     */
    public static void startWithInfo(Activity activity, AddressInfo info) {
        Intent intent = new Intent(activity, AddAddressActivity.class);
        if (info != null) {
            intent.putExtra("com.britevel.hrt.EXTRA_INFO1", info);
        }
        activity.startActivityForResult(intent, 10033);
    }

    /**
     * The widgets are package-visible so the watcher, filter and save-listener classes in this
     * package can read and toggle them directly.
     */
    EditText nameEdit;
    EditText phoneEdit;
    EditText detailEdit;
    TextView areaText;
    TextView hkNoticeText;
    ImageButton nameClearButton, phoneClearButton, detailClearButton;

    /**
     * Collects region IDs and names from onSelectCity and the field values on save. In edit mode
     * it is replaced by the object read from the extras, so any fields this screen never sets keep
     * their values from it when it is sent.
     */
    AddressInfo address = new AddressInfo();

    /**
     * Set only when the extras carry the address key; on save it selects the edit request over the
     * add request and turns on the masked-phone rule.
     */
    boolean isEditMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address_layout);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("com.britevel.hrt.EXTRA_INFO1")) {
            address = (AddressInfo) bundle.getSerializable("com.britevel.hrt.EXTRA_INFO1");
            isEditMode = true;
        }

        setTitle("我的地址");
        setRightText(R.string.action_save, new SaveClickListener(this));

        nameEdit = (EditText) findViewById(R.id.name_edit);
        phoneEdit = (EditText) findViewById(R.id.phone_edit);
        detailEdit = (EditText) findViewById(R.id.detail_edit);
        areaText = (TextView) findViewById(R.id.area_text);
        hkNoticeText = (TextView) findViewById(R.id.hk_notice_text);
        nameClearButton = (ImageButton) findViewById(R.id.name_clear_button);
        phoneClearButton = (ImageButton) findViewById(R.id.phone_clear_button);
        detailClearButton = (ImageButton) findViewById(R.id.detail_clear_button);

        // Filters run in array order: NameInputFilter drops a chunk with an emoji-range character
        // or a lone newline, carriage return or tab, then the length filter caps the name at 20
        // characters.
        nameEdit.setFilters(new InputFilter[]{new NameInputFilter(this), new InputFilter.LengthFilter(20)});

        // Each watcher shows its field's clear button only while the field is non-empty.
        nameEdit.addTextChangedListener(new NameClearWatcher(this));

        phoneEdit.addTextChangedListener(new PhoneClearWatcher(this));

        // Detail text rejects any inserted chunk that contains an emoji-range character and is
        // capped at 50 characters.
        detailEdit.setFilters(new InputFilter[]{new EmojiInputFilter(this), new InputFilter.LengthFilter(50)});

        detailEdit.addTextChangedListener(new DetailClearWatcher(this));

        if (address != null) {
            if (isEditMode) {
                if (!TextUtils.isEmpty(address.getRaName())) {
                    nameEdit.setText(address.getRaName());
                }
                if (!TextUtils.isEmpty(address.getRaMobilePhone())) {
                    phoneEdit.setText(address.getRaMobilePhone());
                }
                if (!TextUtils.isEmpty(address.getRaDetail())) {
                    detailEdit.setText(address.getRaDetail());
                }
                // Builds the shown region from space-separated parts, e.g. province P, city C and
                // district D give "P C D". The city is added only when a city ID exists, and a
                // missing province leaves a leading space, as in " C D".
                String area = "";
                if (!TextUtils.isEmpty(address.getProvince())) {
                    area += address.getProvince();
                }
                if (!TextUtils.isEmpty(address.getCityId())) {
                    cityId = address.getCityId();
                    area += " " + address.getCity();
                }
                if (!TextUtils.isEmpty(address.getDistrict())) {
                    area += " " + address.getDistrict();
                }
                Logger.debugHrtLog("area=" + area);

                if (!StringUtils.isEmpty(area))
                    areaText.setText(area);
            }
        }
        TextUtils.isEmpty(cityId);
    }

    /**
     * closeDb is called only on a picker that finished initialising; a picker whose initialisation
     * failed is not closed here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pickerWindow != null && pickerWindow.isInitOk()) {
            pickerWindow.closeDb();
        }
    }

    /**
     * Created lazily on the first area tap and created again on a later tap if initialisation did
     * not succeed.
     */
    private AddressPickPopupWindow pickerWindow;
    /**
     * Set only from an edited address's city ID in onCreate; onSelectCity writes a newly picked ID
     * to address, not here.
     */
    private String cityId;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.area_text:
            case R.id.area_layout:
                // The keyboard is hidden first so the bottom popup does not open under it.
                AppNavigator.hideKeyboard(this);
                if (pickerWindow == null || !pickerWindow.isInitOk()) {
                    pickerWindow = new AddressPickPopupWindow(this, this);
                }
                // If initialisation failed again, the tap does nothing and no popup appears.
                if (pickerWindow.isInitOk()) {
                    pickerWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            // Setting "" also fires the field's watcher, which hides its clear button; focus then
            // returns to the field.
            case R.id.name_clear_button:
                nameEdit.setText("");
                nameEdit.requestFocus();
                break;
            case R.id.phone_clear_button:
                phoneEdit.setText("");
                phoneEdit.requestFocus();
                break;
            case R.id.detail_clear_button:
                detailEdit.setText("");
                detailEdit.requestFocus();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSelectCity(AddressListItem province, AddressListItem city, AddressListItem district) {
        if (province == null || city == null) {
            return;
        }
        // With no district the city name is repeated as the third part, e.g. P and C give "P C C",
        // which matches the district fields set below.
        String areaName = province.getCr_name() + " " + city.getCr_name() + " " + (district == null ? city.getCr_name() : district.getCr_name());

        address.setCity(city.getCr_name());
        address.setCityId(city.getCr_id());
        address.setProvince(province.getCr_name());
        address.setProvinceId(province.getCr_id());
        if (district != null) {
            address.setDistrict(district.getCr_name());
            address.setDistrictId(district.getCr_id());
        } else {
            address.setDistrict(city.getCr_name());// 县区为空默认用城市
            address.setDistrictId(city.getCr_id());
        }

        areaText.setText(areaName);

        // The region test is a substring match on the joined label, so any of the three parts can
        // trigger it. The flag is reset on every selection, and SaveClickListener reads it to
        // decide which text it saves as the detail.
        if (areaName.contains("香港特别行政区")) {
            isHkRegion = true;
            setHkRegionVisible(isHkRegion);
        } else {
            isHkRegion = false;
            setHkRegionVisible(isHkRegion);
        }
    }

    /**
     * For the region the typed-detail block is hidden and the notice block shows
     * AppConfig.storeAddress; SaveClickListener saves that notice text as the detail.
     */
    private void setHkRegionVisible(boolean visible) {
        if (visible) {
            findViewById(R.id.layout_content_hk).setVisibility(View.VISIBLE);
            findViewById(R.id.layout_content_detail).setVisibility(View.GONE);
            hkNoticeText.setText(AppConfig.storeAddress);
        } else {
            findViewById(R.id.layout_content_hk).setVisibility(View.GONE);
            findViewById(R.id.layout_content_detail).setVisibility(View.VISIBLE);
        }
    }

    boolean isHkRegion = false;

    // emoji and symbol ranges rejected by the input filters
    Pattern emojiPattern = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

    /**
     * Observer callback for the add and edit requests. A null response is treated as a failed
     * request and only shows a toast; other response types get just the base handling.
     */
    @Override
    public void update(Observable2 observable, BaseResponse2 baseResponse) {
        super.update(observable, baseResponse);

        if (baseResponse != null) {
            Logger.debugHrtLog("address update");
            if (baseResponse instanceof AddAddressResponse) {
                AddAddressResponse response = (AddAddressResponse) baseResponse;
                if (response.isSuccess()) {
                    Intent data = new Intent();
                    // The first element of the returned data is sent back to the caller as the
                    // saved address, under the shared extra key.
                    data.putExtra("com.britevel.hrt.EXTRA_INFO1", (Serializable) response.getData().get(0));
                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    ToastUtils.showToastTextIfContext(AddAddressActivity.this, response.getMsg());
                }
            } else if (baseResponse instanceof EditAddressResponse) {
                EditAddressResponse response = (EditAddressResponse) baseResponse;
                if (response.isSuccess()) {
                    Intent data = new Intent();
                    // Edit success returns only a marker string under the same key.
                    // AddressListActivity reloads on any OK result that carries this key, so the
                    // value's type does not matter there.
                    data.putExtra("com.britevel.hrt.EXTRA_INFO1", "refresh");
                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    ToastUtils.showToastTextIfContext(AddAddressActivity.this, response.msg);
                }
            }
        } else {
            ToastUtils.showToastTextIfContext(AddAddressActivity.this, getString(R.string.hrt_request_failed_message));
        }
    }
}
