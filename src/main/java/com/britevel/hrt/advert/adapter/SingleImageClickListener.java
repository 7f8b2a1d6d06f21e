/*
 * Callback receiving the tapped image cell and its advert.
 */
package com.britevel.hrt.advert.adapter;

import android.view.View;

import com.britevel.hrt.bean.home.AdverBean;

public interface SingleImageClickListener {
    void onItemClick(View itemView, AdverBean bean);
}
