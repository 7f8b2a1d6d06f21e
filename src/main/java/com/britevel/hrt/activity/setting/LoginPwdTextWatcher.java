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
    public final void beforeTextChanged(CharSequence charsequence, int i,
            int j, int k) {
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j,
            int k) {
        activity.checkInput();
    }
}
