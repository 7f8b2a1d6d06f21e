package com.britevel.hrt.activity.shop;

import android.text.TextUtils;

import com.britevel.hrt.adapter.shop.ShopItemClickListener;
import com.britevel.hrt.bean.shop.ShopGoodBean;
import com.britevel.hrt.helper.AppNavigator;

/**
 * Opens the product detail page when a goods item in the shop list is tapped, passing the goods id
 * and purchase type, then logs the click using the activity's shopCode. Items that are null or
 * have an empty id are ignored.
 */
final class ShopGoodClickListener implements ShopItemClickListener {
    ShopGoodClickListener(final ShopMainActivity activityIn) {
        activity = activityIn;
    }

    final ShopMainActivity activity;

    @Override
    public final void onItemClick(ShopGoodBean item) {
        if (null != item && !TextUtils.isEmpty(item.getGId())) {
            AppNavigator.openProductDetail(activity, item.getGId(), item.getPurcharseType());
            AppNavigator.logEventWithDesc("click", "shopMain_" + activity.shopCode, "good_" + item.getGId());
        }
    }
}
