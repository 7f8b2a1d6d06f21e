package com.britevel.hrt.activity.personal;

import android.text.Editable;
import android.text.TextWatcher;

final class RelateMemberCardInputWatcher implements TextWatcher {
    final RelateMemberCardInputPage page;

    RelateMemberCardInputWatcher(RelateMemberCardInputPage page) {
        this.page = page;
    }

    public final void afterTextChanged(Editable editable) {
    }

    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    /**
     * Every keystroke asks the page to re-evaluate its submit state. The before and after
     * callbacks stay empty.
     */
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        RelateMemberCardInputPage.updateSubmitButton(this.page);
    }
}
