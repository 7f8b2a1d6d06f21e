/*
 * Builds a single-column vertical RecyclerView of adverts backed by AdverAdapter, with a 1dp gap
 * between items. Taps open the advert through AppNavigator with the page name and this view's
 * price type. The price type is fixed at construction, and updateData replaces the adapter's
 * adverts only after createView has run.
 */
package com.britevel.hrt.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.britevel.hrt.home.adapter.AdverAdapter;
import com.britevel.hrt.home.adapter.AdverItemClickListener;
import com.britevel.hrt.bean.home.AdverBean;
import com.britevel.hrt.config.PaymentType;
import com.britevel.hrt.helper.AppNavigator;
import com.britevel.hrt.ui.SpacingDecoration;
import com.britevel.sdk.util.DensityUtil;

import java.util.List;

public class AdverListView extends BaseView {
    RecyclerView recyclerView;

    /**
     * The cash value is kept unless the constructor receives a non-empty price type.
     */
    String mPriceType = PaymentType.CASH.value;

    private AdverAdapter mAdverListAdapter;

    public AdverListView(Context _context, String priceType) {
        super(_context);
        // TextUtils.isEmpty is true for both null and "", so either one keeps the cash default.
        if (!TextUtils.isEmpty(priceType)) {
            this.mPriceType = priceType;
        }
    }

    public RecyclerView createView(final List<AdverBean> adverts, final String pageName) {
        recyclerView = new RecyclerView(mContext);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 0);
        recyclerView.setLayoutParams(params);
        recyclerView.setPadding(0, 0, 0, 0);

        // The adapter and the click handler below both use mPriceType, so the listed items and the
        // opened advert share the same price type.
        mAdverListAdapter = new AdverAdapter(mContext, adverts, mPriceType);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setAutoMeasureEnabled(true);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.addItemDecoration(new SpacingDecoration(0, DensityUtil.dp2px(mContext, 1), false));

        // Nested scrolling is off and auto-measure is on, so the list takes its full content
        // height inside an outer scroller.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdverListAdapter);
        mAdverListAdapter.setItemClickListener(new AdverItemClickListener() {
            @Override
            public void onItemClick(View view, AdverBean item) {
                AppNavigator.openAdvert(mContext, item, pageName, mPriceType);
            }
        });
        return recyclerView;
    }

    @Override
    public void updateData(List<AdverBean> data) {
        // Before createView runs, the adapter is null and new data is ignored.
        if (mAdverListAdapter != null) {
            mAdverListAdapter.replaceAdverts(data);
        }
    }
}
