/*
 * Asks the owning form to re-check its save button after every edit to the real-name field; only
 * onTextChanged acts, while the before and after callbacks are left empty.
 */
package com.britevel.hrt.activity.personal;

import android.text.Editable;
import android.text.TextWatcher;

final class RealNameTextWatcher implements TextWatcher {
    final SaveRealNameAndIDCard card;

    RealNameTextWatcher(SaveRealNameAndIDCard card) {
        this.card = card;
    }

    public final void afterTextChanged(Editable editable) {
    }

    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        this.card.refreshSaveButton();
    }
}
