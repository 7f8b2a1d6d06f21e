/*
 * Re-runs the activity's checkInput on every text change, so the screen's state follows the typed
 * input as each character is entered or removed; the before and after hooks do nothing.
 */
package com.britevel.hrt.activity.setting;

import android.text.Editable;
import android.text.TextWatcher;

final class LoginPwdTextWatcher
implements TextWatcher {
    final ResetLoginPwdActivity activity;

    LoginPwdTextWatcher(ResetLoginPwdActivity resetloginpasswordactivity) {
        this.activity = resetloginpasswordactivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start,
            int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before,
            int count) {
        activity.checkInput();
    }
}
