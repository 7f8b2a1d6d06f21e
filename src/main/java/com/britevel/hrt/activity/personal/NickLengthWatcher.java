/*
 * Caps the nickname field at 20 characters and keeps the clear button and the right-hand title
 * text color in step with whether the field is empty. beforeTextChanged stores a snapshot in the
 * activity's originalNick, and onTextChanged uses that snapshot to undo an edit that goes past the
 * cap.
 */
package com.britevel.hrt.activity.personal;

import android.graphics.Color;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;

import com.britevel.hrt.R;
import com.britevel.sdk.util.Logger;
import com.britevel.sdk.util.ToastUtils;

final class NickLengthWatcher implements TextWatcher {
    final SetNickActivity activity;

    NickLengthWatcher(SetNickActivity activity) {
        this.activity = activity;
    }

    public final void afterTextChanged(Editable editable) {
    }

    /**
     * Runs before each edit. A value of exactly 20 characters is saved so an overflowing insertion
     * can be rolled back whole; anything shorter clears the snapshot to "".
     */
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        int len = charSequence.length();
        if (len == 20) {
            this.activity.originalNick = charSequence.toString();
        } else {
            this.activity.originalNick = "";
        }
    }

    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        charSequence.length();
        if (charSequence.length() == 0) {
            this.activity.clearButton.setVisibility(View.GONE);
            this.activity.setRightTextColor(this.activity.getResources().getColor(R.color.text_gray_hint));
            return;
        }
        String source;
        Editable editable;
        // Example: pasting 3 characters into a 20-character value gives 23, so the saved 20
        // characters come back; pasting 5 into 18 gives 23 with no snapshot, so the first 20 are
        // kept.
        if (charSequence.length() > 20) {
            ToastUtils.showCloseToastText(this.activity, "你输入的字符已经超出限制");
            Logger.debugHrtLog("des=" + charSequence);
            int selectEndPosition = Selection.getSelectionEnd(charSequence);
            if (this.activity.originalNick.length() == 20) {
                this.activity.nickEdit.setText(this.activity.originalNick);
            } else {
                source = charSequence.toString();
                this.activity.nickEdit.setText(source.substring(0, 20));
            }
            // Restore the cursor within the truncated text
            editable = this.activity.nickEdit.getText();
            if (selectEndPosition > editable.length()) {
                selectEndPosition = editable.length();
            }
            selectEndPosition--;
            Selection.setSelection(editable, selectEndPosition);
        }
        // Any non-empty value, including one just cut back to 20, shows the clear button and the
        // accent color.
        this.activity.clearButton.setVisibility(View.VISIBLE);
        this.activity.setRightTextColor(Color.parseColor("#Fa9D33"));
    }
}
