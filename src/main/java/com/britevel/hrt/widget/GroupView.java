/*
 * Builds a vertical list of advert rows, one RowBean per item rendered by RowAdapter, with a 10dp
 * gap between rows. Tapping an advert inside any row opens it through AppNavigator with the page
 * name and this view's price type. The price type is fixed at construction and defaults to cash.
 * updateGroupBeanData replaces the rows once createView has run.
 */
package com.britevel.hrt.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.britevel.hrt.advert.adapter.GroupClickListener;
import com.britevel.hrt.advert.adapter.RowAdapter;
import com.britevel.hrt.bean.home.AdverBean;
import com.britevel.hrt.bean.home.RowBean;
import com.britevel.hrt.config.PaymentType;
import com.britevel.hrt.helper.AppNavigator;
import com.britevel.hrt.ui.SpacingDecoration;
import com.britevel.sdk.util.DensityUtil;

import java.util.List;

public class GroupView extends BaseView {
    RecyclerView recyclerView;

    /**
     * This default stays unless the constructor gets a non-empty price type.
     */
    String mPriceType = PaymentType.CASH.value;

    RowAdapter groupViewAdapter;

    public GroupView(Context _context, String priceType) {
        super(_context);
        // TextUtils.isEmpty treats null and "" alike, so both keep the cash default.
        if (!TextUtils.isEmpty(priceType)) {
            this.mPriceType = priceType;
        }
    }

    public RecyclerView createView(final List<RowBean> rowBeenList, final String pageName) {
        recyclerView = new RecyclerView(mContext);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        recyclerView.setLayoutParams(params);
        // Nested scrolling is off and auto-measure is on, so the list grows to the height of all
        // its rows inside an outer scroller.
        recyclerView.setNestedScrollingEnabled(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setAutoMeasureEnabled(true);

        recyclerView.addItemDecoration(new SpacingDecoration(0, DensityUtil.dp2px(mContext, 10), false));
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets the same mPriceType that the click handler below uses, so rows and
        // opened adverts agree on price type.
        groupViewAdapter = new RowAdapter(mContext, rowBeenList, mPriceType);
        recyclerView.setAdapter(groupViewAdapter);
        // Taps inside rows arrive here as the AdverBean itself, so no index lookup is needed.
        groupViewAdapter.setOnRowItemClickListener(new GroupClickListener() {
            @Override
            public void onItemClick(View view, AdverBean item) {
                AppNavigator.openAdvert(mContext, item, pageName, mPriceType);
            }
        });
        return recyclerView;
    }

    @Override
    public void updateGroupBeanData(List<RowBean> data) {
        // Before createView runs, the adapter is null and the rows are ignored.
        if (groupViewAdapter != null) {
            groupViewAdapter.setRows(data);
        }
    }
}
