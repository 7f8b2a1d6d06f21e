/*
 * Shows the real-name clear button on focus only when the name field already holds text, and hides
 * it whenever the field loses focus, so only an active non-empty field offers clearing.
 */
package com.britevel.hrt.activity.personal;

import android.text.TextUtils;
import android.view.View;

final class RealNameFocusListener implements View.OnFocusChangeListener {
    final SaveRealNameAndIDCard card;

    RealNameFocusListener(SaveRealNameAndIDCard card) {
        this.card = card;
    }

    public final void onFocusChange(View view, boolean focused) {
        if (focused) {
            if (!TextUtils.isEmpty(this.card.nameEdit.getText().toString())) {
                this.card.clearNameButton.setVisibility(View.VISIBLE);
            }
        } else {
            this.card.clearNameButton.setVisibility(View.GONE);
        }
    }
}
