package com.britevel.hrt.adapter.order;

import android.content.Context;

import com.britevel.hrt.fragment.orderlayout.OrderCenterContent;

import java.util.List;

/**
 * 订单中心列表的适配器：每一行（店铺头、商品、分隔线、底部按钮）由它自己的 OrderCenterContent 画出，同 OrderContentAdapter。
 */
public class OrderCenterContentAdapter extends OrderContentAdapter {

    public OrderCenterContentAdapter(Context context, List<OrderCenterContent> data) {
        super(context, data);
    }
}
