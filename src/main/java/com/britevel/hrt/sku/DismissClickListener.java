/*
 * Closes the dialog it was built with when the close button is tapped.
 */
package com.britevel.hrt.sku;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final SkuSelectDialog dialog;

    DismissClickListener(SkuSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
