/*
 * Re-runs the activity's validateInputs from onTextChanged for every edit of the watched field,
 * including programmatic ones. beforeTextChanged and afterTextChanged are intentionally empty, so
 * validation happens during the change callback.
 */
package com.britevel.hrt.activity.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-validates the inputs whenever the watched text changes.
 */
final class LoginPhoneTextWatcher implements TextWatcher {

    final LoginByPhoneActivity activity;

    LoginPhoneTextWatcher(LoginByPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        activity.validateInputs();
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
