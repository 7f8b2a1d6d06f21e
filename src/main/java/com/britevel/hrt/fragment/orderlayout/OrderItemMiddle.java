/*
 * Builds the row for one order in the monthly order list: shop name, date, amount, points and an
 * unpaid marker, all read from the wrapped MonthOrder.Order. When the order is non-null, tapping
 * anywhere on the row opens that order's detail page. A null order leaves the inflated layout
 * unfilled and with no click listener.
 */
package com.britevel.hrt.fragment.orderlayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.bean.order.MonthOrder;
import com.britevel.hrt.utils.ToolUtils;

/**
 * 中间部分:订单信息显示
 */
public class OrderItemMiddle implements OrderContent {

    private MonthOrder.Order order;

    public OrderItemMiddle(MonthOrder.Order mData){
        this.order=mData;
    }

    @Override
    public int getLayout() {
        return R.layout.hrt_order_list_order_item;
    }

    @Override
    public boolean isClickable() {
        return true;
    }

    public MonthOrder.Order getOrder(){
        return order;
    }

    @Override
    public View getView(final Context mContext, View convertView, LayoutInflater inflater) {
        // A new view with no parent is inflated on every call, and convertView and the inflater
        // argument are unused.
        View view = LayoutInflater.from(mContext).inflate(getLayout(), null);
        TextView shopName = (TextView) view.findViewById(R.id.order_list_item_shopName);
        TextView orderDate = (TextView) view.findViewById(R.id.order_list_item_orderDate);
        TextView orderAmount = (TextView) view.findViewById(R.id.order_list_item_orderAmount);
        TextView orderPoint = (TextView) view.findViewById(R.id.order_list_item_orderPoint);
        TextView orderStatus = (TextView) view.findViewById(R.id.order_list_item_status);
        if (order!=null){
            shopName.setText(order.getShopName());
            orderDate.setText(order.getOrderDate());
            String amount=order.getOrderAmount();
            String point=order.getOrderPoints();
            // Points and amount are compared as strings against "0". Points "0" shows only the
            // amount, e.g. 25元; points "30" with amount "0" shows only 30积分; points "30" with
            // amount "25" shows both.
            if("0".equals(point)){
                orderPoint.setVisibility(View.GONE);
                orderAmount.setVisibility(View.VISIBLE);
                orderAmount.setText(amount+"元");
            }else{
                if(!"0".equals(point) && "0".equals(amount)){
                    orderPoint.setVisibility(View.VISIBLE);
                    orderAmount.setVisibility(View.GONE);
                    orderPoint.setText(order.getOrderPoints()+"积分");
                }else{
                    orderPoint.setVisibility(View.VISIBLE);
                    orderAmount.setVisibility(View.VISIBLE);
                    orderAmount.setText(amount+"元");
                    orderPoint.setText(point+"积分");
                }

            }

            // The status view's text is never set here; the view is shown only when the status
            // string contains 未支付 and hidden otherwise.
            if (order.getOrderStatus().contains("未支付")){
                orderStatus.setVisibility(View.VISIBLE);
            }else{
                orderStatus.setVisibility(View.GONE);
            }
            // The order id is joined to an empty string so goOrderDetail receives it as text, and
            // mContext is final so the listener can capture it.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //订单详情
                    ToolUtils.goOrderDetail(mContext, order.getOrderId() + "");
                }
            });
        }
        return view;
    }
}
