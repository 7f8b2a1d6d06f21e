/*
 * Focus listener for the reset-password screen: gaining focus shows the clear button only when
 * codeInput holds text, and losing focus always hides it.
 */
package com.britevel.hrt.activity.setting;

import android.text.TextUtils;
import android.view.View;

final class LoginPwdFocusListener
implements android.view.View.OnFocusChangeListener {
    final ResetLoginPwdActivity activity;

    LoginPwdFocusListener(ResetLoginPwdActivity resetloginpasswordactivity) {
        this.activity = resetloginpasswordactivity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // With empty text the button keeps its current state, so focusing an empty field does
            // not reveal it.
            if (!TextUtils.isEmpty(activity.codeInput.getText().toString())) {
                activity.clearButton.setVisibility(View.VISIBLE);
            }
        } else {
            activity.clearButton.setVisibility(View.GONE);
        }
    }
}
