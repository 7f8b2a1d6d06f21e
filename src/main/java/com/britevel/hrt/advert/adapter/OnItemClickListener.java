package com.britevel.hrt.advert.adapter;

import android.view.View;

import com.britevel.hrt.bean.home.AdverBean;

/**
 * 广告位条目单击事件.
 */
public interface OnItemClickListener {
    /**
     * 条目事件
     *
     * @param view 当前单元
     * @param data 广告位数据内容
     */
    void onItemClick(View view, AdverBean data);
}
