/*
 * A vertical LinearLayout holding one 270 by 130 dp SimpleDraweeView, stretched with FIT_XY and
 * drawn with corners rounded at radius 15. Only the package-visible constructor can create it, and
 * its byte argument is ignored.
 */
package com.britevel.hrt.advert.adapter;

import android.content.Context;
import android.widget.LinearLayout;

import com.britevel.sdk.util.DensityUtil;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

final class CoverFlowItemView extends LinearLayout {

    SimpleDraweeView image;

    private CoverFlowItemView(Context context) {
        super(context);
        image = null;
        setWeightSum(3);
        setOrientation(VERTICAL);
        image = new SimpleDraweeView(context);
        LayoutParams pramas = new LayoutParams(DensityUtil.dpToPx(context, 270),
                DensityUtil.dpToPx(context, 130));
        image.setLayoutParams(pramas);
        GenericDraweeHierarchy hierarchy = image.getHierarchy();
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        hierarchy.setRoundingParams(RoundingParams.fromCornersRadius(15));
        addView(image);
    }

    /**
     * The byte argument is unused and only gives package code a way past the private constructor.
     */
    CoverFlowItemView(Context context, byte b0) {
        this(context);
    }
}
