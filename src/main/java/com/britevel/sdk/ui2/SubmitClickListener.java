/*
 * Close-button handler for ConfirmDialog. It runs the submit callback if one is set and dismisses
 * the dialog; it never disables the button.
 */
package com.britevel.sdk.ui2;

import android.view.View;

 final class SubmitClickListener implements View.OnClickListener {
     final ConfirmDialog dialog;

    SubmitClickListener( ConfirmDialog confirmDialog) {
        this.dialog = confirmDialog;
    }

    @Override
    public final void onClick( View view) {
        if(dialog.submitCallback != null) {
            dialog.submitCallback.submit();
        }

        if(dialog.isShowing()) {
            dialog.dismiss();
        }

    }
}
