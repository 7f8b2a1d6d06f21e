/*
 * Separator row between goods in the order center: it inflates order_center_good_spera_line with
 * no parent on every getView call, does not use the convertView or inflater it is given, and takes
 * no clicks.
 */
package com.britevel.hrt.fragment.orderlayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.britevel.hrt.R;

public class OrderCenterGoodSpeLine implements OrderCenterContent {

    @Override
    public int getLayout() {
        return R.layout.order_center_good_spera_line;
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
