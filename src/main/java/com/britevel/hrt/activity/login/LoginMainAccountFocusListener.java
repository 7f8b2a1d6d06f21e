/*
 * Shows the login page's phone clear button when the account field gains focus with text in it,
 * and hides it whenever focus leaves. Gaining focus on an empty field keeps the current
 * visibility.
 */
package com.britevel.hrt.activity.login;

import android.text.TextUtils;
import android.view.View;

/**
 * Focus change listener for the account input field.
 */
final class LoginMainAccountFocusListener implements View.OnFocusChangeListener {

    final LoginMainPageActivity activity;

    LoginMainAccountFocusListener(LoginMainPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (!TextUtils.isEmpty(activity.phoneEdit.getText().toString())) {
                activity.clearPhoneButton.setVisibility(View.VISIBLE);
            }
        } else {
            activity.clearPhoneButton.setVisibility(View.GONE);
        }
    }
}
