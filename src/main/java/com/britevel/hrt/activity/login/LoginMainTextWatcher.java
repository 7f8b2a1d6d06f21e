package com.britevel.hrt.activity.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watcher that notifies the login page whenever the watched text changes.
 */
final class LoginMainTextWatcher implements TextWatcher {

    final LoginMainPageActivity activity;

    LoginMainTextWatcher(LoginMainPageActivity activity) {
        this.activity = activity;
    }

    /**
     * Every change, including programmatic ones, makes the page re-check its inputs through
     * refreshButtonStates.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        this.activity.refreshButtonStates();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
