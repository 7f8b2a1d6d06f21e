/*
 * Passes every text edit in the fields it watches to the activity's updateButtonStates, so button
 * enablement is worked out again on each keystroke. Only onTextChanged acts; afterTextChanged and
 * beforeTextChanged are empty.
 */
package com.britevel.hrt.activity.login;

import android.text.Editable;
import android.text.TextWatcher;

final class RegisterAndForgetPwdTextWatcher implements TextWatcher {
    RegisterAndForgetPwdTextWatcher(RegisterAndForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // The edit is already applied when onTextChanged runs, so the activity reads the new field
        // contents.
        activity.updateButtonStates();
    }

    final RegisterAndForgetPwdActivity activity;
}
