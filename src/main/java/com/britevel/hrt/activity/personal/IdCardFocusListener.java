/*
 * Shows the ID-number clear button on focus only when the field already holds text, and hides it
 * as soon as the field loses focus, so it never lingers beside an inactive field.
 */
package com.britevel.hrt.activity.personal;

import android.text.TextUtils;
import android.view.View;

final class IdCardFocusListener implements View.OnFocusChangeListener {
    final SaveRealNameAndIDCard card;

    IdCardFocusListener(SaveRealNameAndIDCard card) {
        this.card = card;
    }

    public final void onFocusChange(View view, boolean focused) {
        if (focused) {
            if (!TextUtils.isEmpty(this.card.certCodeEdit.getText().toString())) {
                this.card.clearCodeButton.setVisibility(View.VISIBLE);
            }
        } else {
            this.card.clearCodeButton.setVisibility(View.GONE);
        }
    }
}
