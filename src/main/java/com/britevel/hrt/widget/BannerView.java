/*
 * Inflates an auto-scrolling banner of a given height and feeds it the image URLs of a list of
 * adverts. A tap opens the advert at the tapped position with a null price type. createView must
 * come before updateViewData, which copies the list so that tap positions resolve against the same
 * adverts whose images are shown.
 */
package com.britevel.hrt.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.britevel.hrt.R;
import com.britevel.hrt.bean.home.AdverBean;
import com.britevel.hrt.helper.AppNavigator;
import com.britevel.sdk.ui.autoscrollbanner.BannerLayout;
import com.britevel.sdk.ui.autoscrollbanner.OnBannerItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class BannerView extends BaseView {
    BannerLayout mBanner;
    List<AdverBean> bannersData;

    public BannerView(Context _context) {
        super(_context);
        this.mContext = _context;
    }

    public BannerLayout createView(final String pageName, int bannerHeight) {
        mBanner = (BannerLayout) ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.widget_banner_layout, null);
        // bannerHeight is used as raw pixels; no dp conversion is done here.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, bannerHeight);
        params.setMargins(0, 0, 0, 0);
        mBanner.setLayoutParams(params);
        mBanner.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        mBanner.setOnItemClickListener(new OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // This check ignores taps that arrive before any data is set, or at positions past
                // the copied list.
                if (bannersData != null && bannersData.size() > position) {
                    AppNavigator.openAdvert(mContext, bannersData.get(position), pageName, null);
                }
            }
        });

        return mBanner;
    }

    public void updateViewData(List<AdverBean> datas) {
        // When the banner or the data is null, the previous images and bannersData stay unchanged.
        if (mBanner == null||datas == null) {
            return;
        }
        List<String> imageUrls = new ArrayList<>();
        // Because of the copy, a caller that later changes its list does not shift which advert
        // index i opens. imageUrls is filled in the same order, so image i belongs to
        // bannersData.get(i).
        bannersData = new ArrayList<>(datas);

        for (AdverBean t : bannersData) {
            imageUrls.add(t.getImageUrl());
        }
        mBanner.setImageUrls(imageUrls);
    }
}
