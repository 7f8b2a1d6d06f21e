package com.britevel.hrt.sku;

import com.britevel.hrt.bean.product.ProductStandardBean;
import com.britevel.hrt.bean.product.SkusInfoBean;
import com.britevel.hrt.bean.product.StandardValueBean;

import java.util.HashMap;
import java.util.List;

/**
 * Map keys are standard names (sku_name). In onConfirm, the int is the chosen quantity.
 */
public interface SelectionCallback {
    void onStandardsChanged(HashMap<String, StandardValueBean> hashMap, List<ProductStandardBean> list);

    void onAllStandardsSelected(HashMap<String, StandardValueBean> hashMap, List<ProductStandardBean> list);

    void onConfirm(HashMap<String, StandardValueBean> hashMap, SkusInfoBean sku, int i);
}
