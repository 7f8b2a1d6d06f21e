/*
 * Builds a non-scrolling grid of image-and-text tiles whose span count is row; tapping a tile
 * opens its advert with no price type. isCircle is passed to the adapter and also sets the
 * padding. Both cases get 7 dp at the sides and 10 dp at the bottom, with 20 dp on top for circles
 * and 10 dp otherwise.
 */
package com.britevel.hrt.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.britevel.hrt.advert.adapter.ImageTextAdapter;
import com.britevel.hrt.advert.adapter.ImageTextClickListener;
import com.britevel.hrt.bean.home.AdverBean;
import com.britevel.hrt.helper.AppNavigator;
import com.britevel.hrt.ui.SpacingDecoration;
import com.britevel.sdk.util.DensityUtil;

import java.util.List;

public class TagView extends BaseView{
    RecyclerView recyclerView;
    public TagView(Context context) {
        super(context);
    }

    public RecyclerView createView(List<AdverBean> listAdvers,final String pageName,int row,boolean isCircle,boolean showTitle) {
        recyclerView = new RecyclerView(mContext);
        RecyclerView.LayoutParams recyclerViewLp = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        recyclerView.setLayoutParams(recyclerViewLp);
        if(isCircle){
            recyclerView.setPadding(DensityUtil.dpToPx(mContext,7), DensityUtil.dpToPx(mContext,20), DensityUtil.dpToPx(mContext, 7), DensityUtil.dpToPx(mContext, 10));
        }else{
            recyclerView.setPadding(DensityUtil.dpToPx(mContext,7), DensityUtil.dpToPx(mContext,10), DensityUtil.dpToPx(mContext,7), DensityUtil.dpToPx(mContext,10));
        }
        recyclerView.setBackgroundColor(Color.WHITE);

        // row is the column count; MainView passes the first row's column value here.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, row , GridLayoutManager.VERTICAL, false);
        layoutManager.setAutoMeasureEnabled(true);
        // With nested scrolling off, the grid scrolls with the page.
        recyclerView.setNestedScrollingEnabled(false);

        recyclerView.addItemDecoration(new SpacingDecoration(DensityUtil.dpToPx(mContext, 5.0f), DensityUtil.dpToPx(mContext, 5.0f), false));
        recyclerView.setLayoutManager(layoutManager);
        ImageTextAdapter imageTextAdapter = new ImageTextAdapter(mContext,listAdvers,isCircle);
        recyclerView.setAdapter(imageTextAdapter);
        imageTextAdapter.setListener(new ImageTextClickListener() {
            @Override
            public void onItemClick(View v, AdverBean adverBean) {
                AppNavigator.openAdvert(mContext, adverBean, pageName,null);
            }
        });
        return  recyclerView;
    }

}
