/*
 * Handles spec selection on the product detail page and writes results straight into fields of the
 * owning ProductDetailFragment. onConfirm records the chosen values, quantity and SKU and shows
 * the chosen values. When purchasing is off it reports the spec at once; otherwise it checks the
 * purchase limit and sends a limited-purchase request. When isMutiSpec is "1",
 * onAllStandardsSelected finds the product whose spec detail ids match the selection and gives its
 * SKU to the dialog, falling back to the first product in the list. onStandardsChanged recomputes
 * which values remain selectable given the current choices.
 */
package com.britevel.hrt.fragment.product;

import android.text.TextUtils;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.api.ApiRequests;
import com.britevel.hrt.config.AppConfig;
import com.britevel.hrt.bean.product.ProductStandardBean;
import com.britevel.hrt.bean.product.ProductStandardItem;
import com.britevel.hrt.bean.product.SkusInfoBean;
import com.britevel.hrt.bean.product.StandardValueBean;
import com.britevel.hrt.helper.AppNavigator;
import com.britevel.hrt.sku.SelectionCallback;
import com.britevel.sdk.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 商品详情页
 *  规格选择回调
 */
final class SkuSelectListener implements SelectionCallback {
    /**
     * The owning fragment; every callback reads and writes its fields directly, including
     * specDialog, skusInfo, productData and standardResponse.
     */
    final ProductDetailFragment fragment;

    SkuSelectListener(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 单个规格选择确定后的回调
     */
    @Override
    public final void onConfirm(HashMap<String, StandardValueBean> result, final SkusInfoBean skusInfoBean, final int skuNumber) {
        //  填充选择控件
        fragment.selectNum = skuNumber;
        fragment.specMap = result;
        // The quantity is set on the SKU bean before that bean becomes the fragment's current SKU.
        skusInfoBean.setSelectNum(skuNumber);
        fragment.skusInfo = skusInfoBean;
        final TextView specTv = (TextView)fragment.rootView.findViewById(R.id.product_detail_chooseType_details2);
        // Builds "已选:" followed by the value names joined with commas, in the map's iteration
        // order, for example "已选:Red,L" or "已选:L,Red".
        StringBuffer sb = new StringBuffer();
        sb.append("已选:");
        Iterator<Map.Entry<String, StandardValueBean>> iterator = result.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, StandardValueBean> entry = iterator.next();
            StandardValueBean valueBean = entry.getValue();
            sb.append(valueBean.value);
            sb.append(",");
        }
        // Removes the trailing comma. With an empty map there is no comma, so the colon of the
        // prefix is removed instead.
        sb.delete(sb.length()-1,sb.length());
        String ss= sb.toString();
        specTv.setText(ss);
        specTv.postInvalidate();

        // isPurchase 0 reports the spec straight to purchaseListener and returns, with no limit
        // check and no request. Values other than 0 or 1 skip both branches and go straight to the
        // request.
        if(fragment.productData.getIsPurchase() == 0) {
            // 不允许购买，只展示数据，不需要调用绑定和限购接口
            fragment.skusInfo.getPdtPicture();
            fragment.purchaseListener.onSpecSelected(fragment.selectNum,
                    fragment.skusInfo.getPdtId(), fragment.shopId, fragment.selectedIndex);
            return;
        } else if(fragment.productData.getIsPurchase() == 1) {
            // 判断购买数量,超出限购则提示
            int pdtPurchaseNum = fragment.skusInfo.getPdtPurchaseNum();
            // A limit of 0 or less means no limit. Example: a limit of 3 and a quantity of 5 show
            // the toast with 3 and return without sending a request.
            if(pdtPurchaseNum > 0 && skuNumber > pdtPurchaseNum) {
                ToastUtils.showToastTextIfContext(fragment.context, String.format(fragment.context.getString(R.string.shop_buy_purchase_limit), pdtPurchaseNum));
                return;
            }
        }
        // 限购&绑定接口
        fragment.limitedInfo.gId = fragment.productId;
        fragment.limitedInfo.goodsNum = fragment.selectNum+"";
        fragment.limitedInfo.token = AppConfig.token;
        fragment.limitedInfo.pdtId = fragment.skusInfo.getPdtId() + "";
        fragment.limitedInfo.shopId = fragment.shopId + "";
        ApiRequests.getLimitedProduct(fragment.getActivity(), fragment.limitedInfo, fragment);
    }

    @Override
    public final void onAllStandardsSelected(HashMap<String, StandardValueBean> result, List<ProductStandardBean> standards) {
        AppNavigator.logEventWithDesc("page", "good_" + fragment.productId, "spec");
        if (fragment.specDialog != null) {
            if ((standards != null && standards.size() > 0)
                    && (result != null && result.size() > 0) && (result.size() == standards.size())) {
                // 多规格选中之后获取对应商品
                if (fragment.isMutiSpec.equals("1")) {
                    ProductStandardItem productStandardItem = null;
                    // 拿到选择的id
                    List<String> gsdIds = new ArrayList<String>();
                    // Collects the gsdIds of selected values that have a non-null key, as strings.
                    for (Map.Entry<String, StandardValueBean> entry : result.entrySet()) {
                        String key = entry.getValue().key;
                        if (key != null) {
                            gsdIds.add("" + entry.getValue().gsdId);
                        }
                    }

                    // 查找规格id完全一致的单品
                    boolean filterFlag = false;
                    // A product matches when its id list has the same size and each of its ids is
                    // among the selected ones. Order is ignored, so [34, 12] matches a selection
                    // of [12, 34]. Each id in the product list is counted on its own, so [12, 12]
                    // also matches that selection. The first match wins.
                    for (ProductStandardItem productItem : fragment.standardResponse.data.productList) {
                        if (productItem.goodsSpecDetialIds.size() != gsdIds.size()) {
                            continue;
                        }
                        // 查询是否是相同的商品
                        List<Boolean> isSameList = new ArrayList<Boolean>();
                        for (String gsdId : productItem.goodsSpecDetialIds) {
                            if (gsdIds.contains(gsdId)) {
                                isSameList.add(true);
                            }
                        }
                        if (isSameList.size() == gsdIds.size()) {
                            filterFlag = true;
                            productStandardItem = productItem;
                            break;
                        }
                    }

                    if (filterFlag && productStandardItem != null) {
                        //商品详情
                        SkusInfoBean skusInfoBean = new SkusInfoBean();
                        skusInfoBean.setPdtStockTotal(productStandardItem.totalStock);
                        skusInfoBean.setPdtSalePrice(productStandardItem.salePrice);
                        skusInfoBean.setPdtId(productStandardItem.productID);
                        skusInfoBean.setPdtMarketPrice(productStandardItem.marketPrice);
                        skusInfoBean.setPdtStockAva(productStandardItem.stock);
                        skusInfoBean.setPdtMemo(productStandardItem.memo);
                        skusInfoBean.setPdtPicture(productStandardItem.tinyPictureUrl);
                        skusInfoBean.setPdtPoint(productStandardItem.pdtSalePoint+"");
                        skusInfoBean.purcharseType =  fragment.productData.purcharseType;
                        // A non-zero purchaseType on the fragment overrides the product's own
                        // type.
                        if (fragment.purchaseType != 0) {
                            skusInfoBean.purcharseType = fragment.purchaseType;
                        }
                        // When purchasing is off, both purchase limits are zero, whatever the
                        // product allows.
                        if(fragment.productData.getIsPurchase() == 0) {
                            // 不允许购买
                            skusInfoBean.setMaxPurchaseNum(0);
                            skusInfoBean.setPdtPurchaseNum(0);
                        } else {
                            // 允许购买
                            skusInfoBean.setMaxPurchaseNum(productStandardItem.maxPurchaseNum);
                            skusInfoBean.setPdtPurchaseNum(productStandardItem.maxPurchaseNum);
                        }
                        // Points productData at the matched product. The method then returns
                        // without calling updateSpecLayout.
                        fragment.productData.setPdtId(productStandardItem.productID);
                        fragment.specDialog.setSku(skusInfoBean);
                        return;
                    } else {
                        // 找不到对应单品时默认还原第一个
                        ProductStandardItem firstItem = fragment.standardResponse.data.productList.get(0);
                        fragment.standardResponse.data.productList.get(0);
                        // Keeps the current picture when the first product has none.
                        if (!TextUtils.isEmpty(firstItem.tinyPictureUrl)) {
                            fragment.skusInfo.setPdtPicture(firstItem.tinyPictureUrl);
                        }
                        fragment.skusInfo.setPdtSalePrice(firstItem.salePrice);
                        fragment.skusInfo.setPdtStockAva(firstItem.stock);
                        fragment.skusInfo.setPdtStockTotal(firstItem.totalStock);
                        fragment.skusInfo.setPdtPurchaseNum(firstItem.maxPurchaseNum);
                        fragment.skusInfo.setPdtId(firstItem.productID);
                        fragment.skusInfo.setMaxPurchaseNum(firstItem.maxPurchaseNum);
                        // Keeps the quantity from the last onConfirm.
                        fragment.skusInfo.setSelectNum(fragment.selectNum);
                        //商品积分
                        fragment.skusInfo.setPdtPoint(firstItem.pdtSalePoint+"");
                        fragment.skusInfo.purcharseType =  fragment.productData.purcharseType;
                        if (fragment.purchaseType != 0) {
                            fragment.skusInfo.purcharseType = fragment.purchaseType;
                        }
                        // Unlike the matched case, this fallback refreshes the spec layout before
                        // handing the SKU to the dialog.
                        fragment.productData.setPdtId(firstItem.productID);
                        fragment.updateSpecLayout();
                        fragment.specDialog.setSku(fragment.skusInfo);
                        return;
                    }
                }
                // Reached only when isMutiSpec is not "1".
                fragment.updateSpecLayout();
            }
        }
    }

    /**
     * Re-enables values after each change. A value stays enabled when some product contains it
     * together with the selected value names of all other standards. Matching is by value name, not by gsdId.
     */
    @Override
    public final void onStandardsChanged(HashMap<String, StandardValueBean> result, List<ProductStandardBean> standards) {
        AppNavigator.logEventWithDesc("click", "good_" + fragment.productId, "spec");
        // When isMutiSpec is not "1", no value's enabled state changes.
        if (fragment.isMutiSpec.equals("1")) {
            // 如果未选中规格则全部规格可选
            if (result.size() == 0) {
                for (ProductStandardBean standardBean : standards) {
                    for (StandardValueBean valueBean : standardBean.skuValueList) {
                        valueBean.isDisable = false;
                    }
                }
                fragment.specDialog.setStandards(standards);
            } else {
                // 拿到选择的规格值
                List<String> valueStrings = new ArrayList<String>();
                for (Map.Entry<String, StandardValueBean> entry : result.entrySet()) {
                    String value = entry.getValue().value;
                    if (value != null) {
                        valueStrings.add("" + entry.getValue().value);
                    }
                }
                List<ProductStandardItem> productStandardItems = new ArrayList<ProductStandardItem>();
                for (ProductStandardItem productStandardItem : fragment.standardResponse.data.productList) {
                    for (String valueName : productStandardItem.goodsSpecDetialNameList) {
                        if (valueStrings.contains(valueName)) {
                            productStandardItems.add(productStandardItem);
                            break;
                        }
                    }
                }
                List<StandardValueBean> filterValueBean = new ArrayList<StandardValueBean>();
                // Example: Color {Red, Blue}, Size {S, L}, products Red/S and Blue/L, and
                // Color=Red selected. S stays enabled because Red/S has it and also has Red. L is
                // disabled. Both colors stay enabled, because containsOtherSelections ignores the
                // Color selection when checking Color values. A value can be added once per
                // matching product, but only membership is used.
                for (ProductStandardBean standardBean : standards) {
                    for (StandardValueBean valueBean : standardBean.skuValueList) {
                        for (ProductStandardItem productStandardItem : fragment.standardResponse.data.productList) {
                            if (productStandardItem.goodsSpecDetialNameList.contains(valueBean.value)
                                    && containsOtherSelections(productStandardItem, result, standardBean.sku_name)) {
                                filterValueBean.add(valueBean);
                            }
                        }
                    }
                }

                for (ProductStandardBean standardBean : standards) {
                    for (StandardValueBean valueBean : standardBean.skuValueList) {
                        if (filterValueBean.contains(valueBean)) {
                            valueBean.isDisable = false;
                        } else if(result.containsKey(standardBean.sku_name) && result.size() == 1) {
                            continue;
                        } else {
                            valueBean.isDisable = true;
                        }
                    }
                }

                filterValueBean.clear();
                valueStrings.clear();
                productStandardItems.clear();
                // Sends the updated enabled states back to the dialog.
                fragment.specDialog.setStandards(standards);
            }
        }
    }

    /**
     * Returns true when the item contains the value name of every selection except the one for
     * standardName. Null value names are ignored, and an empty selection returns true.
     */
    private static boolean containsOtherSelections(ProductStandardItem item, HashMap<String, StandardValueBean> result, String standardName) {
        for (Map.Entry<String, StandardValueBean> entry : result.entrySet()) {
            // TextUtils.equals treats two nulls as equal, so a null key is skipped when
            // standardName is null.
            if (TextUtils.equals(entry.getKey(), standardName)) {
                continue;
            }
            String value = entry.getValue().value;
            if (value != null && !item.goodsSpecDetialNameList.contains(value)) {
                return false;
            }
        }
        return true;
    }
}
