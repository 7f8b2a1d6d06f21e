/*
 * Keeps at most one brand selected in the brand panel of SearchResultActivity. A click first
 * clears the selected state of every item. It then selects the clicked item and records its index
 * in activity.selectedBrand, unless that index was already recorded, in which case all items stay
 * cleared and -1 is stored.
 */
package com.britevel.hrt.activity.search;

import android.view.View;

import com.britevel.hrt.R;
import com.britevel.hrt.ui.FlowLayout;

/**
 * 一级过滤器点击监听
 */
final class FirstFilterClickListener implements View.OnClickListener {
    final SearchResultActivity activity;

    FirstFilterClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FlowLayout flowLayout = (FlowLayout) activity.findViewById(R.id.search_result_brand_panel);
        final int count = flowLayout.getChildCount();
        //先清空上一次一级的过滤器
        for (int i = 0; i < count; i++) {
            View v = flowLayout.getChildAt(i).findViewById(R.id.search_type_item_root);
            v.setSelected(false);
            v.postInvalidate();
        }
        // The tag must be an Integer index of a child in this panel. Clicking index 2 twice stores
        // 2 and then -1.
        int pos = (Integer) view.getTag();
        View selectedV = flowLayout.getChildAt(pos).findViewById(R.id.search_type_item_root);
        if (activity.selectedBrand == pos) {
            activity.selectedBrand = -1;
        } else {
            activity.selectedBrand = pos;
            selectedV.setSelected(true);
        }

        selectedV.postInvalidate();
    }
}
