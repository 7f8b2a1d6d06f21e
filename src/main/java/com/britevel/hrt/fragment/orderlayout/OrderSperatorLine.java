/*
 * Supplies the non-clickable separator row for the monthly order list. Each getView call inflates
 * a fresh copy of the separator layout with no parent and ignores convertView.
 */
package com.britevel.hrt.fragment.orderlayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.britevel.hrt.R;

/***
 * 底部分隔线
 */
public class OrderSperatorLine implements OrderContent {


    @Override
    public int getLayout() {
        return R.layout.hrt_order_list_sperator_line;
    }

    @Override
    public boolean isClickable() {
        return false;
    }

    @Override
    public View getView(Context mContext, View convertView, LayoutInflater inflater) {
        return LayoutInflater.from(mContext).inflate(getLayout(), null);
    }
}
