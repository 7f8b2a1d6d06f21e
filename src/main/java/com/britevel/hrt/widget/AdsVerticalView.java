/*
 * Builds a vertical grid of adverts whose column count equals height, and picks padding, spacing
 * and background from rowMargin, height, rowStyle and the row title. Taps open the advert through
 * AppNavigator with the page name and price type given to createView. createView must run before
 * updateData, because updateData only pushes new items into the adapter that createView stores.
 * The six-argument overload delegates with a null rowMargin.
 */
package com.britevel.hrt.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.britevel.hrt.R;
import com.britevel.hrt.advert.adapter.BannerAdapter;
import com.britevel.hrt.advert.adapter.OnItemClickListener;
import com.britevel.hrt.bean.home.AdverBean;
import com.britevel.hrt.bean.home.RowBean;
import com.britevel.hrt.helper.AppNavigator;
import com.britevel.hrt.ui.SpacingDecoration;
import com.britevel.sdk.util.DensityUtil;

import java.util.List;

public class AdsVerticalView extends BaseView {
    RecyclerView recyclerView;

    BannerAdapter mVerticalViewAdapter;

    public AdsVerticalView(Context _context) {
        super(_context);
    }

    public RecyclerView createView(final List<AdverBean> adverts, final String pageName, int height, RowBean.RowMarginBean rowMargin, final String priceType, String rowGroupItemTitle, String rowStyle) {
        recyclerView = new RecyclerView(mContext);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        // The 10dp bottom margin separates this grid from whatever follows it in the parent.
        params.setMargins(0, 0, 0, DensityUtil.dp2px(mContext, 10));
        if (rowMargin != null) {
            // An explicit rowMargin takes priority, and each side is divided by three before dp
            // conversion using integer division: a left of 30 gives 10dp, and a left of 2 gives 0.
            // Bottom padding is 0 in this branch.
            recyclerView.setPadding(DensityUtil.dp2px(mContext, rowMargin.getLeft()/3), DensityUtil.dp2px(mContext, rowMargin.getTop()/3), DensityUtil.dp2px(mContext, rowMargin.getRight()/3), 0);
        } else {
            if (height == 1) {
                recyclerView.setPadding(0, 0, 0, 0);
            } else {
                if ("rowList".equals(rowStyle) || (height==3&&!TextUtils.isEmpty(rowGroupItemTitle))) {
                    // Margin divides by three before converting, so ADVER_MARGIN_PX*3 = 30 gives
                    // 10dp of side padding and Margin(3) gives 1dp.
                    recyclerView.setPadding(Margin(ADVER_MARGIN_PX*3), Margin(3), Margin(ADVER_MARGIN_PX *3), 0);
                } else {
                    recyclerView.setPadding(0, Margin(3), 0, Margin(3));
                }
            }
        }

        recyclerView.setLayoutParams(params);
        if ("rowList".equals(rowStyle)) {

        }
        // The span count is height, so height 1 gives one column and height 3 gives three.
        // GridLayoutManager rejects a span count below 1, so height must be at least 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, height, LinearLayoutManager.VERTICAL, false);
        gridLayoutManager.setAutoMeasureEnabled(true);
        // With auto-measure on and nested scrolling off, the grid sizes itself to all its rows
        // inside an outer scrolling parent and does not scroll on its own.
        recyclerView.setNestedScrollingEnabled(false);

        //高度为1，垂直布局；高度为3，且RowTitle不为空，垂直分割布局
        if (height == 1) {
            // These branches reuse the padding conditions above, so a list-style or titled
            // height-3 row gets both the 10dp side padding and the white2 background.
            recyclerView.addItemDecoration(new SpacingDecoration(0, DensityUtil.dp2px(mContext, 10), false));
        } else if ("rowList".equals(rowStyle) || (height == 3 && !TextUtils.isEmpty(rowGroupItemTitle))) {
            recyclerView.setBackgroundColor(mContext.getResources().getColor(R.color.white2));
            recyclerView.addItemDecoration(new SpacingDecoration(DensityUtil.dp2px(mContext, 10), DensityUtil.dp2px(mContext, 10), false));
        } else {
            recyclerView.addItemDecoration(new SpacingDecoration(Margin(3), Margin(3), false));
        }
        recyclerView.setLayoutManager(gridLayoutManager);
        // The adapter is kept in a field so that updateData can later swap its items.
        mVerticalViewAdapter = new BannerAdapter(mContext, adverts, height,rowMargin, priceType);
        recyclerView.setAdapter(mVerticalViewAdapter);
        mVerticalViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, AdverBean item) {
                AppNavigator.openAdvert(mContext, item, pageName, priceType);
            }
        });
        return recyclerView;
    }

    public RecyclerView createView(final List<AdverBean> adverts, final String pageName, int height, String priceType, String rowGroupItemTitle, String rowStyle) {
        return createView(adverts, pageName, height, null, priceType, rowGroupItemTitle, rowStyle);
    }

    @Override
    protected void updateData(List<AdverBean> data) {
        // If createView has not run yet, the adapter is null and the call does nothing.
        if (mVerticalViewAdapter != null) {
            mVerticalViewAdapter.setItems(data);
        }
    }
}
