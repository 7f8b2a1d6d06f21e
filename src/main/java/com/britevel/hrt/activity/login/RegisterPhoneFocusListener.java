/*
 * Shows the registration page's phone clear button when the phone field gains focus with text
 * present, and hides it on focus loss. If the field is empty when focus arrives, the button's
 * visibility is left unchanged.
 */
package com.britevel.hrt.activity.login;

import android.view.View;

import com.britevel.sdk.util.StringUtils;

/**
 * Focus change listener for the phone number input field.
 */
final class RegisterPhoneFocusListener implements View.OnFocusChangeListener {

    final RegisterActivity activity;

    RegisterPhoneFocusListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (!StringUtils.isEmpty(activity.phoneEdit.getText().toString())) {
                activity.clearPhoneButton.setVisibility(View.VISIBLE);
            }
        } else {
            activity.clearPhoneButton.setVisibility(View.GONE);
        }
    }
}
