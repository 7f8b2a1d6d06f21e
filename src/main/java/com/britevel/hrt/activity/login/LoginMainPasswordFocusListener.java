/*
 * Shows the login page's password clear button when the password field gains focus and is not
 * empty, and hides it on focus loss. Gaining focus with an empty field changes nothing.
 */
package com.britevel.hrt.activity.login;

import android.text.TextUtils;
import android.view.View;

/**
 * Focus change listener for the password field.
 */
final class LoginMainPasswordFocusListener implements View.OnFocusChangeListener {

    final LoginMainPageActivity activity;

    LoginMainPasswordFocusListener(LoginMainPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (!TextUtils.isEmpty(activity.passwordEdit.getText().toString())) {
                activity.clearPasswordButton.setVisibility(View.VISIBLE);
            }
        } else {
            activity.clearPasswordButton.setVisibility(View.GONE);
        }
    }
}
