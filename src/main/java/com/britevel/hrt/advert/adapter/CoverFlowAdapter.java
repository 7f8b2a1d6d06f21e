/*
 * Feeds a FancyCoverFlow an endless run of adverts: it reports Integer.MAX_VALUE items and folds
 * each position back onto the list with a modulo. Views are recycled, and a new CoverFlowItemView
 * of 270 by 130 dp is made only when none is offered. Each call then sets the view's image from
 * the item's URL.
 */
package com.britevel.hrt.advert.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.britevel.hrt.bean.home.AdverBean;
import com.britevel.hrt.ui.FancyCoverFlow.FancyCoverFlow;
import com.britevel.hrt.ui.FancyCoverFlow.FancyCoverFlowAdapter;
import com.britevel.sdk.util.DensityUtil;
import com.britevel.sdk.util.StringUtils;

import java.util.List;

public final class CoverFlowAdapter extends FancyCoverFlowAdapter {
    private List<AdverBean> adverts;

    public CoverFlowAdapter(@NonNull List<AdverBean> adverts) {
        this.adverts = adverts;
    }

    @Override
    public int getCount() {
        // Positions wrap, e.g. position 7 with three adverts shows index 7 % 3 = 1. The list must
        // not be empty, because a modulo by zero throws ArithmeticException.
        return Integer.MAX_VALUE;
    }

    @Override
    public View getCoverFlowItem(int position, View reusableView, ViewGroup parent) {
        AdverBean item = adverts.get(position % adverts.size());
        CoverFlowItemView itemView;
        if (reusableView != null) {
            itemView = (CoverFlowItemView) reusableView;
        } else {
            itemView = new CoverFlowItemView(parent.getContext(), (byte) 0);
            FancyCoverFlow.LayoutParams layoutParams = new FancyCoverFlow.LayoutParams(
                    DensityUtil.dpToPx(parent.getContext(), 270),
                    DensityUtil.dpToPx(parent.getContext(), 130));
            itemView.setLayoutParams(layoutParams);
        }
        String imageUrl = item.getImageUrl();
        // An empty URL leaves the reused view's previous image in place.
        if (!StringUtils.isEmpty(imageUrl)) {
            itemView.image.setImageURI(imageUrl);
        }
        return itemView;
    }

    @Override
    public Object getItem(int position) {
        AdverBean item = adverts.get(position % adverts.size());
        return item;
    }

    @Override
    public long getItemId(int position) {
        // Ids repeat every list length, so wrapped positions that show the same advert share an
        // id.
        return position % adverts.size();
    }
}
