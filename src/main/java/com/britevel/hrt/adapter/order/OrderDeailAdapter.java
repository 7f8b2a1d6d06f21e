/*
 * Binds each goods item of one order to a row that shows its name, price, quantity and image, and
 * wires the row's taps: opening the product detail, opening an existing after-sale record, or
 * starting an after-sale request. The constructor stores order-level values that every row shares:
 * status, order id, virtual flag, freight and shop. The refund-request click forwards these as
 * intent extras. buildView inflates a row and stores a ViewHolder as its tag, and
 * updateViewContent casts that tag back, so it must receive a view built by buildView. Which
 * footer buttons show, and what the apply button does, both depend on the item's
 * isExpireAfterDeadline value.
 */
package com.britevel.hrt.adapter.order;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.aftersale.ApplyRefundMoneyActivity;
import com.britevel.hrt.activity.aftersale.RefundBeyondDateActivity;
import com.britevel.hrt.adapter.BaseListAdapter;
import com.britevel.hrt.bean.order.GoodsInfo;
import com.britevel.hrt.bean.order.OrderBean;
import com.britevel.hrt.utils.ToolUtils;
import com.britevel.sdk.utils.HrtToast;
import com.britevel.sdk.utils.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Description: OrderDeailAdapter<br>
 */
public class OrderDeailAdapter extends BaseListAdapter<GoodsInfo> {

    private Context mContext;
    private String od_status; //订单状态
    private String od_orderId;
    /**
     * Freight amount; it is only passed on unchanged to the refund request screen.
     */
    private String costfreightPrice;
    private String isVirtual; //是否是虚拟商品
    private String orId;  //退款订单号
    /**
     * shopName and shopId are copied from shopBean on each bind and read when the apply button is
     * clicked, so they stay null while shopBean is null.
     */
    private String shopName;
    private String shopId;
    private OrderBean.ShopBean shopBean;

    public interface OrderDetailClickCallBack {
        void todoWhat(String btnId, String gId);
    }

    /**
     * shopBean may be null; the rows still bind, but the shop extras sent to the refund screen are
     * then null.
     */
    public OrderDeailAdapter(Context context, List<GoodsInfo> datas, String oStatus, String oid, String isVirtual, String costfreightPrice, OrderBean.ShopBean bb) {
        super(context, datas);
        mContext = context;
        od_status = oStatus;
        od_orderId = oid;
        this.isVirtual = isVirtual;
        this.costfreightPrice = costfreightPrice;
        shopBean = bb;
    }

    @Override
    protected void updateViewContent(int position, View view) {
        GoodsInfo goodsInfo = mData.get(position);
        // A null entry is skipped, so its row keeps whatever it showed when it was last bound.
        if (goodsInfo != null) {
            ViewHolder holder = (ViewHolder) view.getTag();
            holder.goodName.setText(goodsInfo.getGName());
            orId = goodsInfo.getOrderRefundNo();
            //价格暂时这样处理
            final int point = goodsInfo.getPoint();
            // The string returned here is compared with "0.00" below to tell a points-only item
            // from one that also costs money.
            String saleprice = StringUtils.isNumberTow(goodsInfo.getSalePrice());
            String PointStr = point + "积分";
            String price = "¥" + saleprice;
            // Examples, assuming the formatted price is "12.50" unless stated: point 0 shows
            // ¥12.50; point 100 with "0.00" shows 100积分; point 100 with "12.50" shows
            // 100积分+¥12.50.
            if (point == 0) {
                //积分兑换为0的情况
                holder.goodPrice.setText(price);
            } else if (point != 0 && "0.00".equals(saleprice)) {
                holder.goodPrice.setText(PointStr);
            } else {
                holder.goodPrice.setText(PointStr + "+" + price);
            }

            holder.goodNum.setText("x" + goodsInfo.getNum());
            String img_url = goodsInfo.getGPic();
            if (!TextUtils.isEmpty(img_url)) {
                Uri uri = Uri.parse(img_url);
                holder.goodImage.setImageURI(uri);
            } else {
                // Clearing the image stops a reused row from keeping the previous item's picture;
                // the cast selects the Uri overload for the null argument.
                holder.goodImage.setImageURI((Uri) null);
            }

            // Example with three items: positions 0 and 1 show the separator and position 2 hides
            // it.
            if (position >= 0 && position < (mData.size() - 1)) {//对最后一项不处理，显示底部是分割线
                holder.good_speline.setVisibility(View.VISIBLE);
            } else {
                holder.good_speline.setVisibility(View.GONE);
            }

            if (shopBean != null) {
                shopId = shopBean.getShopId();
                shopName = shopBean.getShopName();
            }

            // A tap on the goods area opens the product detail only when the item has a goods id;
            // otherwise the tap does nothing.
            holder.good_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(goodsInfo.getgId())) {
                        ToolUtils.goProductDetail(mContext, goodsInfo.getgId());
                    }
                }
            });
            // The footer that holds the after-sale buttons is hidden for virtual goods here, and
            // for unpaid, closed or payment-processing orders just below.
            if ("1".equals(isVirtual)) {
                holder.foot_layout.setVisibility(View.GONE);
            }

            if ("WAIT_BUYER_PAY".equals(od_status) || "TRADE_CLOSED".equals(od_status) || "PAYMENT_PROCESSING".equals(od_status)) {
                holder.foot_layout.setVisibility(View.GONE);
            }

            // "1" means after-sale has already been applied for, so the detail button replaces the
            // apply button. "0" means it can be applied for, and "2" shows the apply button for the
            // past-deadline screen. Any other value leaves both buttons as inflated.
            if ("1".equals(goodsInfo.getIsExpireAfterDeadline())) {
                holder.refund_detail.setVisibility(View.VISIBLE);
                holder.refund_btn.setVisibility(View.GONE);
            } else if ("0".equals(goodsInfo.getIsExpireAfterDeadline())) {
                holder.refund_btn.setVisibility(View.VISIBLE);
                holder.refund_detail.setVisibility(View.GONE);
            } else if ("2".equals(goodsInfo.getIsExpireAfterDeadline())) {
                holder.refund_btn.setVisibility(View.VISIBLE);
                holder.refund_detail.setVisibility(View.GONE);
            }

            // Opens the after-sale record by its refund number, or shows a toast saying there is
            // no after-sale order number.
            holder.refund_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String refundNo = goodsInfo.getOrderRefundNo();
                    if (!TextUtils.isEmpty(refundNo)) {
                        ToolUtils.goRefundDetail(mContext, refundNo);
                    } else {
                        HrtToast.show(mContext, "没有售后订单号");
                    }
                }
            });


            // The status is read again when the button is clicked: "2" opens the past-deadline
            // screen with the day count and platform phone, "1" only shows a toast, and "0" opens
            // the refund request. Any other value does nothing.
            holder.refund_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (goodsInfo != null) {

                        if ("2".equals(goodsInfo.getIsExpireAfterDeadline())) {//过期退货
                            Intent refund_beyond = new Intent(mContext, RefundBeyondDateActivity.class);
                            refund_beyond.putExtra("DAYNUM", goodsInfo.getAfterDate());
                            refund_beyond.putExtra("CALL_PHONE", goodsInfo.getRefundPlatPhone());
                            mContext.startActivity(refund_beyond);
                        } else if ("1".equals(goodsInfo.getIsExpireAfterDeadline())) {//该商品已申请售后
                            HrtToast.show(mContext, "该商品已申请售后");

                        } else if ("0".equals(goodsInfo.getIsExpireAfterDeadline())) {//退货
                            // The goods item travels as a Serializable extra under
                            // "go_apply_refund", so GoodsInfo has to stay Serializable; the order
                            // and shop values go as separate extras.
                            Intent go_refund = new Intent(mContext, ApplyRefundMoneyActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("go_apply_refund", goodsInfo);
                            go_refund.putExtras(bundle);
                            go_refund.putExtra("oId", od_orderId);
                            go_refund.putExtra("orderStatus", od_status);
                            go_refund.putExtra("costfreightPrice", costfreightPrice);
                            go_refund.putExtra("shopName", shopName);//商店名
                            go_refund.putExtra("shopId", shopId);//商店id
                            mContext.startActivity(go_refund);
                        }

                    }
                }
            });
        }
    }

    @Override
    protected View buildView() {
        // Each inflated row gets its own ViewHolder, so updateViewContent can reach the child
        // views without calling findViewById again.
        final View convertView = mInflater.inflate(R.layout.order_detail_goods_item, null);
        ViewHolder holder = new ViewHolder();
        holder.goodName = (TextView) convertView.findViewById(R.id.order_detail_good_name);
        holder.goodPrice = (TextView) convertView.findViewById(R.id.order_detail_good_price);
        holder.goodNum = (TextView) convertView.findViewById(R.id.order_detail_good_num);
        holder.goodImage = (SimpleDraweeView) convertView.findViewById(R.id.order_detail_good_img);
        holder.foot_layout = (LinearLayout) convertView.findViewById(R.id.order_detail_foot_lay);
        holder.good_layout = (LinearLayout) convertView.findViewById(R.id.order_detail_good_lay);
        holder.refund_btn = (Button) convertView.findViewById(R.id.order_detail_refund_btn);
        holder.refund_detail = (Button) convertView.findViewById(R.id.order_detail_refund_detail);
        holder.good_speline = convertView.findViewById(R.id.order_detail_good_speline);


        convertView.setTag(holder);
        return convertView;
    }

    private class ViewHolder {
        TextView goodName;
        TextView goodPrice;
        TextView goodNum;
        SimpleDraweeView goodImage;
        LinearLayout foot_layout;
        LinearLayout good_layout;
        Button refund_btn;
        Button refund_detail;
        View good_speline;//底部线
    }
}
