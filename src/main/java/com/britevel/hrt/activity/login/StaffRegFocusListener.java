/*
 * Makes the phone field's clear button visible when that field gains focus with text in it, and
 * hides the button when focus is lost. It uses the activity's phoneEt and clearPhoneIb fields
 * directly.
 */
package com.britevel.hrt.activity.login;

import android.text.TextUtils;
import android.view.View;

final class StaffRegFocusListener implements View.OnFocusChangeListener {

    StaffRegFocusListener(StaffRegActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus){
            // If the field is empty when it gains focus, the button's visibility is left as it
            // was.
            if(!TextUtils.isEmpty((activity.phoneEt.getText().toString()))){
                activity.clearPhoneIb.setVisibility(View.VISIBLE);
            }
        } else {
            activity.clearPhoneIb.setVisibility(View.GONE);
        }
    }

    final StaffRegActivity activity;
}
