/*
 * Saves the trimmed nickname. An empty value shows a prompt toast, a value equal to the stored
 * nickname does nothing, and any other value is written into userInfo before submitNick runs, so
 * the request carries the new name.
 */
package com.britevel.hrt.activity.personal;

import android.view.View;

import com.britevel.sdk.util.StringUtils;
import com.britevel.sdk.util.ToastUtils;

final class NickSaveClickListener implements View.OnClickListener {
    final SetNickActivity activity;

    NickSaveClickListener(SetNickActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.originalNick = this.activity.nickEdit.getText().toString().trim();
        if (StringUtils.isEmpty(this.activity.originalNick)) {
            ToastUtils.showToastTextIfContext(this.activity, "请输入你的姓名");
        } else if (this.activity.userInfo.getNickname() == null || !this.activity.userInfo.getNickname().equals(this.activity.originalNick)) {
            this.activity.userInfo.setNickname(this.activity.originalNick);
            this.activity.submitNick();
        }
    }
}
