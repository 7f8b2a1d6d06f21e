/*
 * Forwards each text change to the activity's updateButtonStates, so button states are recomputed
 * on typing, pasting and programmatic setText alike. The before and after callbacks are left
 * empty, so the recheck runs from onTextChanged.
 */
package com.britevel.hrt.activity.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watcher that updates the button states on every text change.
 */
final class ForgetPwdTextWatcher implements TextWatcher {

    final RegisterAndForgetPwdActivity activity;

    ForgetPwdTextWatcher(RegisterAndForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        activity.updateButtonStates();
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
