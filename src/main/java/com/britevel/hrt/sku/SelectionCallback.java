/*
 * Reports the SKU dialog's state to its owner. onStandardsChanged fires on selection changes, and
 * onAllStandardsSelected fires when the selection count equals the standard count or from the
 * constructor in enhanced mode. onConfirm carries the chosen quantity once the confirm checks
 * pass.
 */
package com.britevel.hrt.sku;

import com.britevel.hrt.bean.product.ProductStandardBean;
import com.britevel.hrt.bean.product.SkusInfoBean;
import com.britevel.hrt.bean.product.StandardValueBean;

import java.util.HashMap;
import java.util.List;

/**
 * Map keys are standard names (sku_name).
 */
public interface SelectionCallback {
    void onStandardsChanged(HashMap<String, StandardValueBean> selectedValues, List<ProductStandardBean> standards);

    void onAllStandardsSelected(HashMap<String, StandardValueBean> selectedValues, List<ProductStandardBean> standards);

    void onConfirm(HashMap<String, StandardValueBean> selectedValues, SkusInfoBean sku, int quantity);
}
