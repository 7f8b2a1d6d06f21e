/*
 * Builds a non-scrolling product grid whose span count is row, with a white background, padding on
 * the top and sides, and 10 dp spacing. Item clicks open the advert with this view's price type,
 * which falls back to the CASH value when the constructor gets null or empty. updateData swaps the
 * adapter's items so MainView.update can refresh the grid in place; before createView it does
 * nothing.
 */
package com.britevel.hrt.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.britevel.hrt.advert.adapter.ProductAdapter;
import com.britevel.hrt.advert.adapter.ProductClickListener;
import com.britevel.hrt.bean.home.AdverBean;
import com.britevel.hrt.config.PaymentType;
import com.britevel.hrt.helper.AppNavigator;
import com.britevel.hrt.ui.SpacingDecoration;
import com.britevel.sdk.util.DensityUtil;

import java.util.List;

public class RowListView extends BaseView {

    private ProductAdapter mRowListGridViewAdapter;
    RecyclerView recyclerView;
    String mPriceType=PaymentType.CASH.value;

    public RowListView(Context context,String priceType) {
        super(context);
        if(!TextUtils.isEmpty(priceType)) mPriceType=priceType;
    }

    public RecyclerView createView(List<AdverBean> list, final String pageName, int row) {
        recyclerView = new RecyclerView(mContext);

        RecyclerView.LayoutParams layoutParams =new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,RecyclerView.LayoutParams.WRAP_CONTENT);
        recyclerView.setLayoutParams(layoutParams);
        recyclerView.setPadding(Margin(ADVER_MARGIN_PX*3), Margin(ADVER_MARGIN_PX*3), Margin(ADVER_MARGIN_PX*3), 0);
        recyclerView.setBackgroundColor(Color.WHITE);
        recyclerView.addItemDecoration(new SpacingDecoration(DensityUtil.dpToPx(mContext, 10.0f), 0, false));
        GridLayoutManager layoutManager = new GridLayoutManager(mContext,row, GridLayoutManager.VERTICAL, false);
        layoutManager.setAutoMeasureEnabled(true);
        // With nested scrolling off, the grid moves with the surrounding page instead of scrolling
        // on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        mRowListGridViewAdapter = new ProductAdapter(mContext, list,row,mPriceType);
        recyclerView.setAdapter(mRowListGridViewAdapter);
        mRowListGridViewAdapter.setListener(new ProductClickListener() {
            @Override
            public void onItemClick(View v, AdverBean adverBean) {
                // The price type goes along with the item, unlike the other views here, which pass
                // null.
                AppNavigator.openAdvert(mContext, adverBean, pageName,mPriceType);
            }
        });
        return recyclerView;
    }


    @Override
    public void updateData(List<AdverBean> list){
        // The adapter is null until createView runs, so an early call is ignored.
        if(mRowListGridViewAdapter!=null){
            mRowListGridViewAdapter.setItems(list);
        }
    }
 }
