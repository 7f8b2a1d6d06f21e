/*
 * Callback receiving the tapped view and the advert it stands for.
 */
package com.britevel.hrt.advert.adapter;

import android.view.View;

import com.britevel.hrt.bean.home.AdverBean;

public interface GroupClickListener {
    void onItemClick(View itemView, AdverBean bean);
}
