/*
 * Builds the middle row of an order-center list entry, showing a goods picture, name, spec,
 * quantity and price. The list type string decides whether these come from an order goods bean or
 * a refund bean. The constructor stores the HTTP manager, observer, context, beans and order id,
 * and getView reads them later. getView passes the picture URL to the manager's loadImgae together
 * with the observer. For order lists it also makes the goods area open the order detail page for
 * the stored order id.
 */
package com.britevel.hrt.fragment.orderlayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.bean.aftersale.RefundOrderBean;
import com.britevel.hrt.bean.order.OrderCenterBean;
import com.britevel.hrt.net.HrtHttpManager;
import com.britevel.hrt.utils.ToolUtils;
import com.britevel.sdk.netmanager.net.Observer;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 中间部分:icon和文本描述信息
 */
public class OrderCenterItemMiddle implements OrderCenterContent {

    /**
     * Chooses which bean getView reads. Only "ORDER_CRNTER_LIST" and "REFUND_LIST" are matched;
     * any other value leaves the inflated layout unfilled.
     */
    private  String listType;
    private OrderCenterBean.OrderCenterGoodsListBean goodBean;
    private RefundOrderBean refundOrderBean;
    private Context mContext;
    private HrtHttpManager mManager;
    private Observer mObserver;
    /**
     * Order id passed to ToolUtils.goOrderDetail when the goods area of an order-list row is
     * tapped.
     */
    private String oId;

    /**
     * Either bean may be null, because getView reads only the one that matches listType and skips
     * filling the row when that bean is null.
     */
    public OrderCenterItemMiddle(HrtHttpManager manager, Observer observer,Context context, String listType, OrderCenterBean.OrderCenterGoodsListBean mData,RefundOrderBean refundOrderBean,String oId){
        this.mManager = manager;
        this.mObserver = observer;
        this.mContext = context;
        this.goodBean=mData;
        this.refundOrderBean=refundOrderBean;
        this.listType=listType;
        this.oId=oId;
    }

    @Override
    public int getLayout() {
        return R.layout.order_center_goods_item;
    }

    @Override
    public boolean isClickable() {
        return true;
    }

    @Override
    public View getView(Context context, View convertView, LayoutInflater inflater) {

        // A new view with no parent is inflated on every call, and convertView and the inflater
        // argument go unused, so nothing from an earlier row is reused.
        View view=LayoutInflater.from(context).inflate(getLayout(),null);
        LinearLayout goodInfo = (LinearLayout) view.findViewById(R.id.order_center_good_info);
        SimpleDraweeView goodImage = (SimpleDraweeView) view.findViewById(R.id.order_center_img);
        TextView  goodName = (TextView) view.findViewById(R.id.order_center_good_name);
        TextView goodSpec= (TextView) view.findViewById(R.id.order_center_good_spec);
        TextView goodPrice= (TextView) view.findViewById(R.id.order_center_good_price);
        TextView goodNum= (TextView) view.findViewById(R.id.order_center_good_num);
        if("ORDER_CRNTER_LIST".equals(listType)) {
            if (goodBean != null) {
                goodName.setText(goodBean.getOiGname());
                goodSpec.setText(goodBean.getOiSpecName());
                goodNum.setText("x" + goodBean.getOiNums());
                // The price text depends on exact string matches. Point "0" with price "12.50"
                // gives ￥12.50, point "200" with price "0.00" gives 200积分, and point "200" with
                // price "12.50" gives ￥12.50+200积分. Values such as "0.0" match neither string and
                // fall into the mixed form.
                if ("0".equals(goodBean.getOiPointConsume())) {
                    goodPrice.setText("￥" + goodBean.getOiPrice());
                } else {
                    if ("0.00".equals(goodBean.getOiPrice())) {
                        goodPrice.setText(goodBean.getOiPointConsume() + "积分");
                    } else {
                        goodPrice.setText("￥" + goodBean.getOiPrice() + "+" + goodBean.getOiPointConsume() + "积分");
                    }
                }
                String imgUrl = goodBean.getOiGpPicture();
                mManager.loadImgae(imgUrl, goodImage, mObserver);
                // The tap handler uses the context and oId given to the constructor, not the
                // context passed to getView.
                goodInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToolUtils.goOrderDetail(mContext,oId);
                    }
                });
            }
        }else if("REFUND_LIST".equals(listType)) {
            // Refund rows apply the same price rules to getPoint and getSalePrice but get no click
            // listener.
            if (refundOrderBean != null) {
                goodName.setText(refundOrderBean.getGName());
                goodSpec.setText(refundOrderBean.getSpecName());
                goodNum.setText("x" + refundOrderBean.getNum());
                if ("0".equals(refundOrderBean.getPoint())) {
                    goodPrice.setText("￥" + refundOrderBean.getSalePrice());
                } else {
                    if ("0.00".equals(refundOrderBean.getSalePrice())) {
                        goodPrice.setText(refundOrderBean.getPoint() + "积分");
                    } else {
                        goodPrice.setText("￥" + refundOrderBean.getSalePrice() + "+" + refundOrderBean.getPoint() + "积分");
                    }
                }
                String imgUrl = refundOrderBean.getGUrl();
                mManager.loadImgae(imgUrl, goodImage, mObserver);
            }
        }
        return  view;
    }
}
