/*
 * Callback that receives the clicked row view and its AdverBean.
 */
package com.britevel.hrt.home.adapter;

import android.view.View;

import com.britevel.hrt.bean.home.AdverBean;

public interface AdverItemClickListener {
    void onItemClick(View view, AdverBean bean);
}
