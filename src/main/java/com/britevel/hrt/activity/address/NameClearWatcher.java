/*
 * Keeps the name field's clear button in step with its text: visible while the field holds at
 * least one character, and gone when it is empty.
 */
package com.britevel.hrt.activity.address;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class NameClearWatcher implements TextWatcher {
    final AddAddressActivity activity;

    NameClearWatcher(AddAddressActivity addaddressactivity) {
        activity = addaddressactivity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every change, so the setText pre-fill in onCreate also shows the button.
        if (s.length() == 0) {
            activity.nameClearButton.setVisibility(View.GONE);
        } else {
            activity.nameClearButton.setVisibility(View.VISIBLE);
        }
    }
}
