/*
 * Feeds an endless cover-flow carousel of ad images. getCount reports Integer.MAX_VALUE, and
 * getItem and getItemId wrap any index back into the list with a modulo. getCoverFlowItem reuses
 * or builds a CustomViewGroup holding one rounded, stretched image view and sets the ad's image
 * URL on it.
 */
package com.britevel.hrt.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.britevel.hrt.bean.home.AdverBean;
import com.britevel.hrt.net.HrtHttpManager;
import com.britevel.hrt.ui.FancyCoverFlow.FancyCoverFlow;
import com.britevel.hrt.ui.FancyCoverFlow.FancyCoverFlowAdapter;
import com.britevel.sdk.netmanager.net.Observer;
import com.britevel.sdk.utils.DisplayUtil;
import com.britevel.sdk.utils.StringUtils;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class Gallery3DAdapter extends FancyCoverFlowAdapter {
    private Context mContext;
    private List<AdverBean> mData;
    private Observer mObserver;
    private HrtHttpManager mManager;
    private int showNum;

    public Gallery3DAdapter(Context c, HrtHttpManager manager, Observer observer, int showNum, List<AdverBean> list) {
        mContext = c;
        mManager = manager;
        mObserver = observer;
        this.mData = list;
        this.showNum=showNum;
    }

    @Override
    public int getCount() {
        // The count never runs out, so the carousel can keep scrolling with no end; the real item
        // count only enters through the modulo below.
        return Integer.MAX_VALUE;
    }

    @Override
    public AdverBean getItem(int i) {
        // With three ads, index 7 gives 7 % 3 = 1, the second ad. The list must not be empty,
        // since the modulo would divide by zero.
        return mData.get(i%mData.size());
    }

    @Override
    public long getItemId(int i) {
        return i%mData.size();
    }

    @Override
    public View getCoverFlowItem(int i, View reuseableView, ViewGroup viewGroup) {
        AdverBean FeedInfo = getItem(i);
        CustomViewGroup customViewGroup = null;
        if (reuseableView != null) {
            // A reused view is cast to CustomViewGroup, so every view this adapter hands out must
            // be one.
            customViewGroup = (CustomViewGroup) reuseableView;
        } else {
            customViewGroup = new CustomViewGroup(viewGroup.getContext());
            // New items get 270 x 130 dp, matching the inner image size.
            customViewGroup.setLayoutParams(new FancyCoverFlow.LayoutParams(DisplayUtil.dip2px(viewGroup.getContext(), 270), DisplayUtil.dip2px(viewGroup.getContext(), 130)));
        }

        String url = FeedInfo.getImageUrl();

        // An empty URL leaves the image view as it was.
        if (!StringUtils.isEmpty(url)) {
            customViewGroup.getSimpleDraweeView().setImageURI(url);
        }

        return customViewGroup;
    }

    /**
     * A vertical LinearLayout with a single image view. FIT_XY stretches the image to fill 270 x
     * 130 dp, and the corners are rounded with a radius of 15 px.
     */
    private static class CustomViewGroup extends LinearLayout {
        private SimpleDraweeView simpleDraweeView = null;
        private CustomViewGroup(Context context) {
            super(context);
            setWeightSum(3);
            setOrientation(VERTICAL);

            simpleDraweeView = new SimpleDraweeView(context);
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(DisplayUtil.dip2px(context, 270), DisplayUtil.dip2px(context, 130));

            simpleDraweeView.setLayoutParams(layoutParams1);

            GenericDraweeHierarchy hierarchy = simpleDraweeView.getHierarchy();
            hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
            hierarchy.setRoundingParams(RoundingParams.fromCornersRadius(15));

            addView(simpleDraweeView);
        }

        private SimpleDraweeView getSimpleDraweeView() {
            return simpleDraweeView;
        }
    }

}
