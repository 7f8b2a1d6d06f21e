/*
 * Creates an empty full-width vertical container with the divider color as background and a 1dp
 * bottom margin, for other views to be added to. A top margin of marginTop dp, 10 by default, is
 * applied only when a non-empty title is set. The int constructor sets marginTop but leaves mTitle
 * null.
 */
package com.britevel.hrt.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.britevel.hrt.R;
import com.britevel.sdk.util.DensityUtil;

/**
 * 楼层容器视图
 */
public class FloorView extends BaseView {

    int marginTop = 10;

    private String mTitle;

    public FloorView(Context _context, String title) {
        super(_context);
        this.mTitle = title;
    }

    public FloorView(Context _context, int marginTopVal) {
        super(_context);
        this.marginTop = marginTopVal;
    }

    public LinearLayout createView() {
        LinearLayout layout = new LinearLayout(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The title only chooses the margin; this method does not display it.
        if (!TextUtils.isEmpty(mTitle)) {
            params.setMargins(0, DensityUtil.dp2px(mContext, marginTop), 0, DensityUtil.dp2px(mContext, 1));
        } else {
            params.setMargins(0, 0, 0, DensityUtil.dp2px(mContext, 1));
        }
        layout.setLayoutParams(params);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(mContext.getResources().getColor(R.color.layout_divider_color));
        layout.setPadding(0, 0, 0, 0);
        return layout;
    }
}
