/*
 * Validates the form in order: name, phone, region, then detail. It stops at the first failure
 * with a toast and copies each valid value into the activity's shared address as it goes.
 * isEditMode then picks the edit or the add request, and both are answered in
 * AddAddressActivity.update. Because values are written before the later checks run, a failed save
 * can leave earlier fields already changed on address.
 */
package com.britevel.hrt.activity.address;

import android.text.TextUtils;
import android.view.View;

import com.britevel.hrt.R;
import com.britevel.hrt.api.ApiRequests;
import com.britevel.sdk.util.Logger;
import com.britevel.sdk.util.ToastUtils;

final class SaveClickListener implements View.OnClickListener {
    final AddAddressActivity activity;

    SaveClickListener(AddAddressActivity addressactivity) {
        activity = addressactivity;
    }

    @Override
    public final void onClick(View v) {
        if (TextUtils.isEmpty(activity.nameEdit.getText().toString().trim())) {
            ToastUtils.showToastIfContext(activity, R.string.tip_address_receiver_empty);
            return;
        } else {
            activity.address.setRaName(activity.nameEdit.getText().toString().trim());
        }

        // Only length is checked: trimmed text of 5 or more characters is accepted, so "1234" is
        // rejected and "12345" passes.
        String phone = activity.phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            activity.phoneEdit.requestFocus();
            ToastUtils.showCloseToastText(activity, "请输入手机号！");
            return;
        } else if (phone.length() < 5) {
            activity.phoneEdit.requestFocus();
            ToastUtils.showCloseToastText(activity, "请输入正确的手机号！");
            return;
        } else {
            // a masked number from the server is left unchanged
            if (activity.isEditMode && phone.contains("*")) {
                activity.address.setRaMobilePhone("");
            } else {
                activity.address.setRaMobilePhone(phone);
            }
        }

        if (TextUtils.isEmpty(activity.areaText.getText().toString().trim())) {
            ToastUtils.showToastIfContext(activity, R.string.tip_address_area_empty);
            return;
        } else if (activity.isHkRegion) {
            if (TextUtils.isEmpty(activity.hkNoticeText.getText().toString().trim())) {
                ToastUtils.showToastIfContext(activity, R.string.tip_address_detail_empty);
                return;
            } else {
                activity.address.setRaDetail(activity.hkNoticeText.getText().toString().trim());
            }
        } else if (TextUtils.isEmpty(activity.detailEdit.getText().toString().trim())) {
            ToastUtils.showToastIfContext(activity, R.string.tip_address_detail_empty);
            return;
        } else {
            activity.address.setRaDetail(activity.detailEdit.getText().toString().trim());
        }

        // The trimmed phone text goes into this field even when it is masked and the mobile field
        // was set to "" above.
        activity.address.setRaPhone(activity.phoneEdit.getText().toString().trim());
        if (activity.isEditMode) {
            Logger.debugHrtLog("编辑 提交");
            ApiRequests.editAddress(activity, activity.address, activity);
        } else {
            Logger.debugHrtLog("添加 提交");
            ApiRequests.addAddress(activity, activity.address, activity);
        }
    }
}
