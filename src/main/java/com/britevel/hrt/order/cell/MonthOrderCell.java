/*
 * Row for one order in the month order list, showing shop, date, amount and/or points, and an
 * unpaid marker, and opening the order detail when tapped.
 */
package com.britevel.hrt.order.cell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.bean.order.MonthOrder;

/**
 * 按月查询订单列表单项.
 */
public final class MonthOrderCell implements MonthListItem {

    /**
     * Package-private so MonthOrderClickListener can read the order id; when it is null, the row
     * stays empty and unclickable.
     */
    MonthOrder.Order order;

    public MonthOrderCell(MonthOrder.Order order) {
        super();
        this.order = order;
    }

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.month_order_list_cell, null);
        TextView shopName = (TextView) view.findViewById(R.id.txt_month_shop_name);
        TextView orderDate = (TextView) view.findViewById(R.id.txt_day_time);
        TextView orderPoints = (TextView) view.findViewById(R.id.txt_order_points);
        TextView orderAmount = (TextView) view.findViewById(R.id.txt_order_amount);
        TextView unpaidOrder = (TextView) view.findViewById(R.id.txt_unpaid);
        
        if ( order != null) {
            shopName.setText(order.getShopName());
            orderDate.setText(order.getOrderDate());
            String stringOrderAmount = order.getOrderAmount();
            String sringOPoint = order.getOrderPoints();
            // Matching uses exact strings: points "0" shows only the amount, e.g. "35元"; points
            // "20" with amount "0" shows only "20积分"; anything else, including amount "0.00",
            // shows both.
            if ("0".equals(sringOPoint)) {
            	orderPoints.setVisibility(View.GONE);
            	orderAmount.setVisibility(View.VISIBLE);
            	orderAmount.setText(stringOrderAmount + "元");
            }else if(!"0".equals(sringOPoint)&& "0".equals(stringOrderAmount)) {
            	orderPoints.setVisibility(View.VISIBLE);
            	orderAmount.setVisibility(View.GONE);
            	orderPoints.setText(order.getOrderPoints() + "积分");
			}else{
            	orderPoints.setVisibility(View.VISIBLE);
            	orderAmount.setVisibility(View.VISIBLE);
            	orderAmount.setText(stringOrderAmount + "元");
            	orderPoints.setText(sringOPoint + "积分");
            }
            // getOrderStatus() must be non-null here; a status containing "未支付" shows the unpaid
            // marker.
            if (order.getOrderStatus().contains("未支付")) {
            	unpaidOrder.setVisibility(View.VISIBLE);
			} else {
				unpaidOrder.setVisibility(View.GONE);
			}
           
            // The listener keeps the context passed to createView, not a stored field, and uses it
            // to start the detail screen.
            view.setOnClickListener(new MonthOrderClickListener(this, context));
        }
        return view;
    }

    @Override
    public boolean isSelectable() {
        return true;
    }
}
