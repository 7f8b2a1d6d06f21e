/*
 * Callback receiving the tapped product cell and its advert.
 */
package com.britevel.hrt.advert.adapter;

import android.view.View;

import com.britevel.hrt.bean.home.AdverBean;

public interface ProductClickListener {
    void onItemClick(View itemView, AdverBean bean);
}
