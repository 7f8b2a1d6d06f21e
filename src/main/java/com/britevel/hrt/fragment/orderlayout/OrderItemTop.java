/*
 * Builds the month heading row in the monthly order list, setting its text from the wrapped
 * MonthOrder's getMonth value.
 */
package com.britevel.hrt.fragment.orderlayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.bean.order.MonthOrder;

/**
 * 头部:月份显示
 */
public class OrderItemTop implements OrderContent {

    private MonthOrder monthOrder;

    public OrderItemTop(MonthOrder monthOrder){
        this.monthOrder=monthOrder;
    }

    @Override
    public int getLayout() {
        return R.layout.hrt_order_list_month_item;
    }

    @Override
    public boolean isClickable() {
        return true;
    }

    public MonthOrder getMonthOrder(){
        return monthOrder;
    }

    @Override
    public View getView(Context context, View convertView, LayoutInflater inflater) {
        // Inflates a new view without a parent on every call and ignores convertView. The row
        // reports itself as clickable but sets no listener.
        View view=LayoutInflater.from(context).inflate(getLayout(),null);
        TextView monthTxt= (TextView) view.findViewById(R.id.order_list_monthName);
        monthTxt.setText(monthOrder.getMonth());
        return view;
    }
}
