/*
 * Handles a pick from the environment list: it toasts the choice, saves it to preferences and
 * finishes the host activity. Choices 0 to 2 are stored as 1 to 3 under "environmentState", so
 * index 1 saves 2. Index 3 removes the key instead, so the next read falls back to the reader's
 * default.
 */
package com.britevel.hrt.home;

import android.content.DialogInterface;

import com.britevel.sdk.util.Logger;
import com.britevel.sdk.util.PrefsHelper;
import com.britevel.sdk.util.ToastUtils;

final class EnvironmentChoiceListener implements DialogInterface.OnClickListener {
    final EnvironmentSwitchListener switchListener;
    final String[] environments;

    EnvironmentChoiceListener(EnvironmentSwitchListener listener, String[] environments) {
        this.switchListener = listener;
        this.environments = environments;
    }

    @Override // DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        Logger.debugHrtLog("你选择了：" + this.environments[which]);
        ToastUtils.showCloseToastText(this.switchListener.fragment.getActivity(), "你选择了：" + this.environments[which] + "\n退出APP");
        if (which == 3) {
            new PrefsHelper(this.switchListener.fragment.getActivity()).remove("environmentState");
        } else {
            this.switchListener.fragment.prefs.put("environmentState", which + 1);
        }
        this.switchListener.fragment.getActivity().finish();
    }
}
