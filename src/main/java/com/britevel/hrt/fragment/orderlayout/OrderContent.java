/*
 * Contract for shopping-record rows: each supplies a layout id, a clickable flag and a built view.
 */
package com.britevel.hrt.fragment.orderlayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * 购物记录每一项的内容接口
 */
public interface OrderContent {
    public int getLayout();
    public boolean isClickable();
    public View getView(Context mContext, View convertView, LayoutInflater inflater) ;
}
