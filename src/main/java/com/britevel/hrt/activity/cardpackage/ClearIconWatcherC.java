/*
 * Shows the detailed address field's clear button only while the field has text. After every edit,
 * the apply screen rechecks its submit button.
 */
package com.britevel.hrt.activity.cardpackage;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 详细地址 清空的输入框监视
 */
final class ClearIconWatcherC implements TextWatcher {

    final CardApplyActivity activity;

    ClearIconWatcherC(CardApplyActivity activity) {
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
            activity.clearDetailButton.setVisibility(View.GONE);
        } else {
            activity.clearDetailButton.setVisibility(View.VISIBLE);
        }

        // Runs on every change, deletions included, so the submit button always reflects the
        // current field contents.
        activity.refreshSubmitButton();
    }

    @Override
    public final void afterTextChanged(Editable s) {

    }
}
