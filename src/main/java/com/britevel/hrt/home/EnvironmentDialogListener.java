/*
 * Handles a choice from the environment list that UserCenterFragment shows. It logs and toasts the
 * chosen label, then either stores the choice in the environmentState preference or removes that
 * key. Finally it finishes the host activity.
 */
package com.britevel.hrt.home;

import android.content.DialogInterface;

import com.britevel.sdk.util.Logger;
import com.britevel.sdk.util.PrefsHelper;
import com.britevel.sdk.util.ToastUtils;

final class EnvironmentDialogListener implements DialogInterface.OnClickListener {
    final UserCenterFragment fragment;
    final String[] items;

    EnvironmentDialogListener(UserCenterFragment fragment, String[] items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Logger.debugHrtLog("你选择了：" + this.items[which]);
        ToastUtils.showCloseToastText(this.fragment.getActivity(),
                "你选择了：" + this.items[which] + "\n退出APP");
        // Index 3 is the fourth entry, and it deletes the key instead of saving a number. Indexes
        // 0 to 2 are stored as 1 to 3, e.g. which 1 stores 2. UserCenterFragment reads this back
        // as items[value - 1].
        if(which == 3) {
            new PrefsHelper(this.fragment.getActivity()).remove("environmentState");
        } else {
            this.fragment.prefs.setInt("environmentState", which + 1);
        }
        this.fragment.getActivity().finish();
    }
}
