/*
 * Shows the code field's clear button only when the field gains focus while it holds text, and
 * hides the button whenever focus leaves. It reads and changes the activity's codeEdit and
 * clearCodeButton fields directly.
 */
package com.britevel.hrt.activity.login;

import android.text.TextUtils;
import android.view.View;

final class RegisterAndForgetPwdFocusListener implements View.OnFocusChangeListener {

    RegisterAndForgetPwdFocusListener(RegisterAndForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus){
            // Gaining focus on an empty field changes nothing, so the button keeps whatever
            // visibility it already had.
            if(!TextUtils.isEmpty((activity.codeEdit.getText().toString()))){
                activity.clearCodeButton.setVisibility(View.VISIBLE);
            }
        } else {
            activity.clearCodeButton.setVisibility(View.GONE);
        }
    }
    final RegisterAndForgetPwdActivity activity;
}
