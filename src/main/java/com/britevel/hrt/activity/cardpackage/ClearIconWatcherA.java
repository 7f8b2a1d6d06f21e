/*
 * Shows the recipient name field's clear button only while the field has text. After every edit,
 * the apply screen rechecks its submit button.
 */
package com.britevel.hrt.activity.cardpackage;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 收货人 清空的输入框监视
 */
final class ClearIconWatcherA implements TextWatcher {

    final CardApplyActivity activity;

    ClearIconWatcherA(CardApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // s holds the whole text after the edit, so length 0 means the field is now empty and the
        // clear button hides.
        if (s.length() == 0) {
            activity.clearNameButton.setVisibility(View.GONE);
        } else {
            activity.clearNameButton.setVisibility(View.VISIBLE);
        }

        // Runs on every change, deletions included, so the submit button always reflects the
        // current field contents.
        activity.refreshSubmitButton();
    }

    @Override
    public final void afterTextChanged(Editable s) {

    }
}
