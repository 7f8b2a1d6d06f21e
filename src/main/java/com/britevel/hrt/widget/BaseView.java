/*
 * Base for the home-page widgets: it holds the Context and converts design margins to pixels, and
 * it provides empty update hooks that each subclass overrides for its own data type.
 */
package com.britevel.hrt.widget;

import android.content.Context;

import com.britevel.hrt.bean.home.AdverBean;
import com.britevel.hrt.bean.home.RowBean;
import com.britevel.sdk.util.DensityUtil;

import java.util.List;

public abstract class BaseView {
    protected Context mContext;
    protected static int ADVER_MARGIN_PX = 10;

    public BaseView(Context _context) {
        this.mContext = _context;
    }

    /**
     * The value is divided by three before dp conversion, using integer division: Margin(30) gives
     * 10dp, Margin(3) gives 1dp, and Margin(2) gives 0.
     */
    public int Margin(int m) {
        return DensityUtil.dp2px(mContext, m / 3);
    }

    protected void updateData(List<AdverBean> data) {

    }


    protected void updateRowBeanData(List<RowBean> data) {
    }

    protected void updateCategoryBeanData(List<RowBean> data) {
    }

    protected void updateGroupBeanData(List<RowBean> data) {
    }
}
