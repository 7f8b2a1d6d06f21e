/*
 * Calls updateSubmitState on the owning SetResetPasswordActivity whenever text in an attached
 * field changes, keeping the submit control in step with the input. beforeTextChanged and
 * afterTextChanged do nothing.
 */
package com.britevel.hrt.activity.login;

import android.text.Editable;
import android.text.TextWatcher;

final class SetResetPasswordTextWatcher implements TextWatcher {

    SetResetPasswordTextWatcher(SetResetPasswordActivity activity) {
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
        // The activity is called once per edit, including deletions, so clearing a field also
        // updates the submit state.
        activity.updateSubmitState();
    }

    final SetResetPasswordActivity activity;
}
