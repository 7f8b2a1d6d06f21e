/*
 * Row contract for the order-center list: each row gives its layout, says whether it takes clicks
 * and builds its own view.
 */
package com.britevel.hrt.fragment.orderlayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public interface OrderCenterContent extends OrderContent {

    public abstract int getLayout();
    public abstract boolean isClickable();
    public abstract View getView(Context mContext, View convertView, LayoutInflater inflater);
}
