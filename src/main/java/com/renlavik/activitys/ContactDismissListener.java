/*
 * Routes a dialog's dismissal to the activity's onBackPressed, so closing the dialog acts like
 * pressing Back on the BaseSelectContactActivity it was given.
 */
package com.renlavik.activitys;

import android.content.DialogInterface;

final class ContactDismissListener implements DialogInterface.OnDismissListener {
    final BaseSelectContactActivity activity;

    ContactDismissListener(BaseSelectContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        activity.onBackPressed();
    }
}
