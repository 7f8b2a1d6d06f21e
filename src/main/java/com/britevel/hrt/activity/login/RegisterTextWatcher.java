/*
 * Re-evaluates the registration activity's buttons through refreshButtonStates from onTextChanged
 * on every text change, whether typed or set in code. beforeTextChanged and afterTextChanged do
 * nothing.
 */
package com.britevel.hrt.activity.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text change listener that re-evaluates the button states.
 */
final class RegisterTextWatcher implements TextWatcher {

    final RegisterActivity activity;

    RegisterTextWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        activity.refreshButtonStates();
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
