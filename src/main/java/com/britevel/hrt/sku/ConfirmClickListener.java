/*
 * Guards the dialog's confirm button. A click reaches SelectionCallback.onConfirm, and then
 * dismisses the dialog, only when a listener is set and checkSelection accepts the current
 * quantity and choices. checkSelection reads and clamps the dialog's shared fields and shows a
 * toast for the first rule that fails.
 */
package com.britevel.hrt.sku;

import android.view.View;

import com.britevel.hrt.R;
import com.britevel.hrt.bean.product.ProductStandardBean;
import com.britevel.sdk.util.ToastUtils;

import java.util.Iterator;
import java.util.Set;

final class ConfirmClickListener implements View.OnClickListener {
    final SkuSelectDialog dialog;

    ConfirmClickListener(SkuSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // With no listener the click does nothing and the dialog stays open.
        if(this.dialog.listener != null && checkSelection(this.dialog)) {
            this.dialog.listener.onConfirm(this.dialog.selectedValues, this.dialog.skuInfo, this.dialog.quantityView.getTextNum());
            this.dialog.dismiss();
        }

    }

    /**
     * Checks run in order and stop at the first failure: purchase limit, stock, zero stock, zero
     * quantity, nothing selected, then a standard left unselected. A purchaseNum of 0 or less
     * means no limit; with purchaseNum 5 and 8 entered, the quantity is reset to 5 and the limit
     * toast is shown. A null selectedValues skips both selection checks.
     */
    private static boolean checkSelection(SkuSelectDialog dialog) {
        if(dialog.purchaseNum > 0 && dialog.quantityView.getTextNum() > dialog.purchaseNum) {
            dialog.quantityView.setNum(dialog.purchaseNum);
            ToastUtils.showToastTextIfContext(dialog.context, String.format(dialog.context.getString(R.string.product_purchase_limit_tip), dialog.purchaseNum));
            return false;
        } else if(dialog.quantityView.getTextNum() > dialog.stockNum) {
            dialog.quantityView.setNum(dialog.stockNum);
            ToastUtils.showToastTextIfContext(dialog.context, String.format(dialog.context.getString(R.string.product_surplus_num_not_enough), dialog.stockNum));
            return false;
        } else if(dialog.quantityView.getTextNum() == 0 && dialog.stockNum == 0) {
            ToastUtils.showToastIfContext(dialog.context, R.string.product_not_supply_to_sale);
            return false;
        } else if(dialog.quantityView.getTextNum() == 0) {
            ToastUtils.showToastIfContext(dialog.context, R.string.purchase_num_tip);
            return false;
        } else if(dialog.selectedValues != null && dialog.selectedValues.size() == 0 && dialog.standards.size() > 0) {
            ToastUtils.showToastTextIfContext(dialog.context, "请选择" + dialog.standards.get(0).sku_name);
            return false;
        } else if(dialog.selectedValues != null && dialog.selectedValues.size() < dialog.standards.size()) {
            Set<String> standardKeys = dialog.selectedValues.keySet();
            Iterator standardIterator = dialog.standards.iterator();

            ProductStandardBean standard;
            do {
                if(!standardIterator.hasNext()) {
                    return false;
                }

                standard = (ProductStandardBean)standardIterator.next();
            } while(standardKeys.contains(standard.sku_name));

            ToastUtils.showToastTextIfContext(dialog.context, "请选择" + standard.sku_name);
            return false;
        } else {
            return true;
        }
    }
}
