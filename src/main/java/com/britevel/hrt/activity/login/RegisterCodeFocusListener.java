/*
 * Shows the registration page's code clear button when the SMS code field gains focus and holds
 * text, and hides it once focus leaves. If the field is empty on focus gain, the visibility is not
 * changed.
 */
package com.britevel.hrt.activity.login;

import android.view.View;

import com.britevel.sdk.util.StringUtils;

/**
 * Focus change listener for the SMS code input field.
 */
final class RegisterCodeFocusListener implements View.OnFocusChangeListener {

    final RegisterActivity activity;

    RegisterCodeFocusListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (!StringUtils.isEmpty(activity.codeEdit.getText().toString())) {
                activity.clearCodeButton.setVisibility(View.VISIBLE);
            }
        } else {
            activity.clearCodeButton.setVisibility(View.GONE);
        }
    }
}
