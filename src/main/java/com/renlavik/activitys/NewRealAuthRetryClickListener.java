/*
 * Retry button handler that resets the activity's state and only afterwards disables submitButton,
 * so the button ends disabled whatever resetState set.
 */
package com.renlavik.activitys;

import android.content.DialogInterface;

final class NewRealAuthRetryClickListener implements DialogInterface.OnClickListener {
    final NewRealAuthActivity activity;

    NewRealAuthRetryClickListener(NewRealAuthActivity newRealAuthActivity) {
        this.activity = newRealAuthActivity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        this.activity.resetState();
        this.activity.submitButton.setEnabled(false);
    }
}
