/*
 * Handles tag selection for one standard's FlowTagLayout. It records the chosen value in the
 * dialog's shared selectedValues under that standard's sku_name and notifies the dialog's
 * SelectionCallback.
 */
package com.britevel.hrt.sku;

import com.britevel.hrt.bean.product.ProductStandardBean;
import com.britevel.hrt.bean.product.StandardValueBean;
import com.britevel.hrt.ui.product.standard.FlowTagLayout;
import com.britevel.hrt.ui.product.standard.OnTagSelectListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

final class StandardSelectListener implements OnTagSelectListener {
    final SkuSelectDialog dialog;
    final ProductStandardBean standard;

    StandardSelectListener(SkuSelectDialog dialog, ProductStandardBean standard) {
        this.dialog = dialog;
        this.standard = standard;
    }

    @Override
    public final void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
        if(selectedList != null && selectedList.size() > 0) {
            if(this.dialog.selectedValues == null) {
                this.dialog.selectedValues = new HashMap<String, StandardValueBean>();
            }

            Iterator<Integer> iterator = selectedList.iterator();

            while(iterator.hasNext()) {
                int position = iterator.next();
                StandardValueBean standardValueBean = (StandardValueBean)parent.getAdapter().getItem(position);
                if(!standardValueBean.isDisable) {
                    this.dialog.selectedValues.put(this.standard.sku_name, standardValueBean);
                }
            }

            // Both checks can pass on one event: with two standards, picking the second standard's
            // value after the first reports onStandardsChanged and then onAllStandardsSelected.
            if(this.dialog.selectedValues != null && this.dialog.standards != null && this.dialog.selectedValues.size() <= this.dialog.standards.size()) {
                this.dialog.listener.onStandardsChanged(this.dialog.selectedValues, this.dialog.standards);
            }

            if(this.dialog.selectedValues != null && this.dialog.standards != null && this.dialog.selectedValues.size() == this.dialog.standards.size()) {
                this.dialog.listener.onAllStandardsSelected(this.dialog.selectedValues, this.dialog.standards);
            }
        } else {
            // An empty list means the tag was deselected. selectedValues must already exist, since
            // it is dereferenced at once, and the change is reported only while fewer values than
            // standards remain.
            this.dialog.selectedValues.remove(this.standard.sku_name);
            if(this.dialog.selectedValues != null && this.dialog.standards != null && this.dialog.selectedValues.size() < this.dialog.standards.size()) {
                this.dialog.listener.onStandardsChanged(this.dialog.selectedValues, this.dialog.standards);
            }
        }
    }
}
