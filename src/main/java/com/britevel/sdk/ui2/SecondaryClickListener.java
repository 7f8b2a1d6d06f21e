/*
 * Cancel-button handler for ConfirmDialog. It disables the button, reports the choice to
 * confirmCallback and dismisses; it never calls submitCallback.
 */
package com.britevel.sdk.ui2;

import android.view.View;

 final class SecondaryClickListener implements View.OnClickListener {
     final ConfirmDialog dialog;

    SecondaryClickListener( ConfirmDialog confirmDialog) {
        this.dialog = confirmDialog;
    }

    @Override
    public final void onClick( View view) {
        // Disabled so repeat taps cannot report twice before the dismiss; ConfirmDialog.show makes
        // it clickable again.
        dialog.cancelButton.setClickable(false);
        if(dialog.confirmCallback != null) {
            // Mirrors PrimaryClickListener: negative mode turns the cancel button into the submit
            // action.
            if(dialog.negativeMode) {
                dialog.confirmCallback.submit();
            } else {
                dialog.confirmCallback.cancel();
            }
        }

        if(dialog.isShowing()) {
            dialog.dismiss();
        }

    }
}
