package com.britevel.hrt.activity.product;

import com.britevel.hrt.activity.web.SubmitOrderWebActivity;
import com.britevel.hrt.helper.AppNavigator;

/**
 * Receives the spec sheet's choice and acts on it according to buyStatus.
 */
final class ProductSpecSelectListener implements SpecSelectedCallback {
    final ProductDetailActivity activity;

    ProductSpecSelectListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSpecSelected(int sourceId, String specId, int quantity, int buyStatus) {
        // The choice is stored first, so later steps read the current source, spec and quantity.
        activity.sourceId = sourceId;
        activity.specId = specId;
        activity.quantity = quantity;
        // A buyStatus of 2 logs the event and goes straight to order submission. A buyStatus of 1
        // adds the choice to the cart, and any other value only records the choice.
        if (buyStatus == 2) {
            AppNavigator.logEventWithDesc("click", "good_"+activity.productFragment.getProductData().getPdtId(), "confirmBuy_"+activity.sourceId+"_spec");
            SubmitOrderWebActivity.startWithBean(activity, activity.productFragment.getProductData(), sourceId);
            return;
        }
        if (buyStatus == 1) {
            ProductDetailActivity.addGoodToCart(activity);
        }

    }
}
