/*
 * Shows the staff page's code clear button when the SMS code field gains focus with text in it,
 * and hides the button on focus loss. Gaining focus while the field is empty changes nothing.
 */
package com.britevel.hrt.activity.login;

import android.text.TextUtils;
import android.view.View;

/**
 * Focus change listener for the SMS code input field.
 */
final class StaffRegCodeFocusListener implements View.OnFocusChangeListener {

    final StaffRegActivity activity;

    StaffRegCodeFocusListener(StaffRegActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            if (!TextUtils.isEmpty(activity.codeEt.getText().toString())) {
                activity.clearCodeIb.setVisibility(View.VISIBLE);
            }
        } else {
            activity.clearCodeIb.setVisibility(View.GONE);
        }
    }
}
