/*
 * Builds one horizontally scrolling strip of single-image ads, with 5 dp spacing between items and
 * side margins of three times the base advert margin. A tap on an item opens that advert for the
 * given page, with no price type. MainView adds this strip for "horizontal" rows without
 * registering it, so it is never refreshed later.
 */
package com.britevel.hrt.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.britevel.hrt.advert.adapter.SingleImageAdapter;
import com.britevel.hrt.advert.adapter.SingleImageClickListener;
import com.britevel.hrt.bean.home.AdverBean;
import com.britevel.hrt.helper.AppNavigator;
import com.britevel.hrt.ui.SpacingDecoration;
import com.britevel.sdk.util.DensityUtil;

import java.util.List;

public class HorizontalRecyclerView extends BaseView {
    RecyclerView recyclerView;

    public HorizontalRecyclerView(Context context) {
        super(context);
    }

    public RecyclerView createView(List<AdverBean> list, int row, final String pageName) {
        recyclerView = new RecyclerView(mContext);
        // The first item's size height is used as is for the strip height, so the list must not be
        // empty.
        RecyclerView.LayoutParams recyclerViewLp = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, list.get(0).getSize().getHeight());
        recyclerViewLp.setMargins(Margin(ADVER_MARGIN_PX*3), 0, Margin(ADVER_MARGIN_PX*3), 0);
        recyclerView.setLayoutParams(recyclerViewLp);
        recyclerView.setPadding(0, 0, 0, 0);
        LinearLayoutManager layoutManager =new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.addItemDecoration(new SpacingDecoration(DensityUtil.dpToPx(mContext, 5.0f), 0, false));
        recyclerView.setLayoutManager(layoutManager);
        // row is only handed to the adapter; the layout stays one horizontal line whatever its
        // value.
        SingleImageAdapter singleImageAdapter = new SingleImageAdapter(mContext, list, row);
        recyclerView.setAdapter(singleImageAdapter);
        singleImageAdapter.setListener(new SingleImageClickListener() {
            @Override
            public void onItemClick(View v, AdverBean adverBean) {
                AppNavigator.openAdvert(mContext, adverBean, pageName, null);
            }
        });
        return recyclerView;
    }
}
