/*
 * Calls StaffRegActivity.updateSubmitState on each text change in a watched field so the submit
 * state tracks the input. The before and after callbacks are empty.
 */
package com.britevel.hrt.activity.login;

import android.text.Editable;
import android.text.TextWatcher;

final class StaffRegTextWatcher implements TextWatcher {
    StaffRegTextWatcher(StaffRegActivity activity) {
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
        // Runs on deletions as well as insertions.
        activity.updateSubmitState();
    }

    final StaffRegActivity activity;
}
