/*
 * Re-checks the submit button through the page's static updateSubmitButton helper on every text
 * change in the card-input field; the before and after callbacks are left empty and do nothing.
 */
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

    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        RelateMemberCardInputPage.updateSubmitButton(this.page);
    }
}
