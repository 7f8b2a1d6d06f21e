/*
 * Clamps the dialog's quantity whenever the ArithmeticView's number changes, keeping it within the
 * purchase limit and the available stock; the two-argument callback is left empty.
 */
package com.britevel.hrt.sku;

import com.britevel.hrt.ui.cart.ArithmeticView;

final class NumberChangedListener implements ArithmeticView.OnNumberChangedListener {
    final SkuSelectDialog dialog;

    NumberChangedListener(SkuSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onNumberChanged(int currentNum) {
        if(currentNum >= this.dialog.stockNum && this.dialog.stockNum == 0) {
            this.dialog.quantityView.setNum(this.dialog.stockNum);
        } else if(this.dialog.purchaseNum != 0 && currentNum >= this.dialog.purchaseNum) {
            this.dialog.quantityView.setNum(this.dialog.purchaseNum);
        } else if(currentNum >= this.dialog.stockNum) {
            this.dialog.quantityView.setNum(this.dialog.stockNum);
        } else {
            this.dialog.quantityView.setAddEnabled(true);
        }

    }

    @Override
    public final void onNumberChanged(int number, int otherNumber) {
    }
}
