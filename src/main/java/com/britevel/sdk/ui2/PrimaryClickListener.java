/*
 * OK-button handler for ConfirmDialog. It disables the button, runs the configured callbacks and
 * dismisses the dialog.
 */
package com.britevel.sdk.ui2;

import android.view.View;

 final class PrimaryClickListener implements View.OnClickListener {
     final ConfirmDialog dialog;

    PrimaryClickListener( ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick( View view) {
        // Disabled first so a second quick tap cannot run the callbacks again before the dismiss;
        // ConfirmDialog.show restores it.
        dialog.okButton.setClickable(false);
        if(this.dialog.confirmCallback != null) {
            // In negative mode the OK button reports cancel instead of submit.
            if(dialog.negativeMode) {
                dialog.confirmCallback.cancel();
            } else {
                dialog.confirmCallback.submit();
            }
        }

        // Runs after confirmCallback, so a dialog with both callbacks set calls both on one tap.
        if(this.dialog.submitCallback != null) {
            dialog.submitCallback.submit();
        }

        if(dialog.isShowing()) {
            dialog.dismiss();
        }

    }
}
