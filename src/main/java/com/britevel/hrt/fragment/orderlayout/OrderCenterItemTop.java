/*
 * Builds the header row of an order-center list entry, showing the shop name and a status.
 * listType decides whether the order status or the refund status is shown. Tapping the name opens
 * the shop page for the stored shop id.
 */
package com.britevel.hrt.fragment.orderlayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.utils.ToolUtils;

/***
 * 头部 显示店铺名和订单状态
 */
public class OrderCenterItemTop implements OrderCenterContent {

    private Context mContext;
    /**
     * Only "ORDER_CRNTER_LIST" and "REFUND_LIST" set the status text; any other value leaves it as
     * the layout defines it.
     */
    private String listType;
    private String shopName;
    private String status;
    private String refundStatus;
    private String shopId;

    public OrderCenterItemTop(String type,String shopId,String shopName,String status,String refundStatus,Context context){
        this.shopId=shopId;
        this.shopName=shopName;
        this.status=status;
        this.refundStatus=refundStatus;
        this.listType=type;
        this.mContext=context;
    }

    @Override
    public int getLayout() {
        return R.layout.order_center_item_top;
    }

    @Override
    public boolean isClickable() {
        return true;
    }

    public String getShopName(){
        return  this.shopName;
    }
    public String getStatus(){
        return this.status ;
    }

    @Override
    public View getView(Context context, View convertView, LayoutInflater inflater) {
        // Inflates a fresh view with no parent on every call and does not reuse convertView.
        View view = LayoutInflater.from(context).inflate(getLayout(), null);
        TextView tv_name= (TextView) view.findViewById(R.id.order_center_shopName);
        TextView tv_status= (TextView) view.findViewById(R.id.order_center_orderStatus);
        tv_name.setText(shopName);
        if("ORDER_CRNTER_LIST".equals(listType)){
            tv_status.setText(status);
        }else if("REFUND_LIST".equals(listType)){
            tv_status.setText(refundStatus);
        }
        // The listener is attached whatever listType is, and it uses the constructor's context
        // rather than the getView argument.
        tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolUtils.gotoShopMain(mContext,shopId);
            }
        });
        return view;
    }
}
