/*
 * Long-press handler that opens a list dialog titled with the current environment and passes the
 * user's pick to EnvironmentChoiceListener.
 */
package com.britevel.hrt.home;

import android.app.AlertDialog;
import android.view.View;

final class EnvironmentSwitchListener implements View.OnLongClickListener {
    final MemberHomeFragment fragment;

    EnvironmentSwitchListener(MemberHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View v) {
        int oldState = fragment.prefs.getInt("environmentState", 3);
        // A missing key reads as 3, and state 3 opens nothing. Other states index the label array
        // at state minus one, so state 1 shows the first label. Returning false leaves the long
        // press unconsumed.
        if (oldState == 3) {
            return false;
        }
        new AlertDialog.Builder(fragment.getActivity()).setTitle("当前环境：" + new String[]{"开发环境", "SIT环境", "生产", "清除设置，使用默认环境"}[oldState - 1] + ",请选择要切换的环境").setItems(new String[]{"开发环境", "SIT环境", "生产", "清除设置，使用默认环境"}, new EnvironmentChoiceListener(this, new String[]{"开发环境", "SIT环境", "生产", "清除设置，使用默认环境"})).show();
        return false;
    }
}
