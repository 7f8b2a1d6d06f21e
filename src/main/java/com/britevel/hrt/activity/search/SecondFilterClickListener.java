/*
 * Keeps at most one type selected in the type panel of SearchResultActivity. Each click clears
 * every item's selected state. It then selects the clicked item and stores its index in
 * activity.selectedType, or stores -1 and leaves everything cleared when that index was already
 * selected.
 */
package com.britevel.hrt.activity.search;

import android.view.View;

import com.britevel.hrt.R;
import com.britevel.hrt.ui.FlowLayout;

/**
 * 二级过滤器点击监听
 */
final class SecondFilterClickListener implements View.OnClickListener {
    final SearchResultActivity activity;

    SecondFilterClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FlowLayout flowLayout = (FlowLayout) activity.findViewById(R.id.search_result_type_panel);
        int count = flowLayout.getChildCount();
        //先清空上一次二级的过滤器
        for (int i = 0; i < count; i++) {
            View v = flowLayout.getChildAt(i).findViewById(R.id.search_type_item_root);
            v.setSelected(false);
            v.postInvalidate();
        }

        // The tag must be an Integer child index of this panel; clicking index 1 twice gives 1,
        // then -1.
        int pos = (Integer) view.getTag();
        View selectedV = flowLayout.getChildAt(pos).findViewById(R.id.search_type_item_root);
        if (activity.selectedType == pos) {
            activity.selectedType = -1;
        } else {
            activity.selectedType = pos;
            selectedV.setSelected(true);
        }

        selectedV.postInvalidate();
    }
}
