/*
 * Sends every text change in the fields it is attached to on to
 * StaffRegActivity.updateSubmitState, so the submit state follows each keystroke. Only
 * onTextChanged has a body.
 */
package com.britevel.hrt.activity.login;

import android.text.Editable;
import android.text.TextWatcher;

final class StaffRegInputWatcher implements TextWatcher {

    StaffRegInputWatcher(StaffRegActivity activity) {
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
        // The field already holds the edited text here.
        activity.updateSubmitState();
    }

    final StaffRegActivity activity;
}
