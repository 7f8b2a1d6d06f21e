/*
 * Renders the goods lines of one order, each row showing name, price, quantity, image, a divider
 * and after-sale buttons. createView inflates a row and stores its child views in a
 * GoodsViewHolder kept as the view's tag. bindView reads that tag back, fills the fields and
 * attaches fresh click listeners. Those listeners read order id, status, freight price, service
 * phone and shop fields straight from this adapter, so these package-private fields are state
 * shared with them.
 */
package com.britevel.hrt.adapter3;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.adapter.ItemListAdapter;
import com.britevel.hrt.bean.order.GoodsInfo;
import com.britevel.hrt.bean.order.OrderBean;
import com.britevel.sdk.util.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public final class GoodsListAdapter extends ItemListAdapter<GoodsInfo> {
    
    private OrderBean.ShopBean shop;
    private String hideActions;
    
    /**
     * Package-private so the click listeners in this package can read them when a button is
     * tapped.
     */
    Context context;
    String orderId;
    String servicePhone;
    String orderStatus;
    String shopId;
    String shopName;
    String freightPrice;

    public GoodsListAdapter(final Context context, final List<GoodsInfo> list, 
        final String orderStatus, final String orderId, final String hideActions, 
        final String freightPrice, final OrderBean.ShopBean shop, final String servicePhone) {
        super(context, list);
        this.context = context;
        this.orderStatus = orderStatus;
        this.orderId = orderId;
        this.hideActions = hideActions;
        this.freightPrice = freightPrice;
        this.shop = shop;
        this.servicePhone = servicePhone;
    }

    @Override protected final View createView() {
        final View view = inflater.inflate(R.layout.ui_order_goods_item, null);
        final GoodsViewHolder holder = new GoodsViewHolder(this);
        holder.indexText = (TextView) view.findViewById(R.id.tv_goods_index);
        holder.nameText = (TextView) view.findViewById(R.id.tv_goods_name);
        holder.priceText = (TextView) view.findViewById(R.id.tv_goods_price);
        holder.quantityText = (TextView) view.findViewById(R.id.tv_goods_quantity);
        holder.image = (SimpleDraweeView) view.findViewById(R.id.sdv_goods_image);
        holder.actionsLayout = (LinearLayout) view.findViewById(R.id.ll_goods_actions);
        holder.detailArea = (LinearLayout) view.findViewById(R.id.ll_goods_detail_area);
        holder.applyRefundButton = (Button) view.findViewById(R.id.btn_goods_apply_refund);
        holder.viewRefundButton = (Button) view.findViewById(R.id.btn_view_service_list);
        holder.divider = view.findViewById(R.id.biaoshi);
        view.setTag(holder);
        return view;
    }

    @Override protected final void bindView(final int position, final View view) {
        final GoodsInfo goods = items.get(position);
        if (goods != null) {
            final GoodsViewHolder holder = (GoodsViewHolder) view.getTag();
            holder.nameText.setText(goods.getGName());
            final TextView priceText = holder.priceText;
            // Purchase type 0 is priced in money through StringUtils.formatAmount. Any other type
            // shows a points count, with a negative value shown as zero, so a point value of -5 is
            // displayed as 0 points.
            if (goods.getPurchaseType() == 0) {
                priceText.setText("￥" + StringUtils.formatAmount(goods.getSalePrice()));
            } else {
                int point = goods.getPoint();
                if (point >= 0) {
                    priceText.setText(point + "积分");
                } else {
                    priceText.setText("0积分");
                }
            }
            holder.quantityText.setText("x" + goods.getNum());
            final String url = goods.getGPic();
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                holder.image.setImageURI(uri);
            } else {
                holder.image.setImageURI((Uri) null);
            }
            // Every row except the last shows the divider. With 3 items, positions 0 and 1 show it
            // and position 2 hides it.
            if (position >= 0 && position < (items.size() - 1)) {
                holder.divider.setVisibility(View.VISIBLE);
            } else {
                holder.divider.setVisibility(View.GONE);
            }
            // The apply-refund listener reads these fields on click. They stay null while no shop
            // was passed to the constructor.
            if (shop != null) {
                shopId = shop.getShopId();
                shopName = shop.getShopName();
            }
            holder.detailArea.setOnClickListener(new GoodsDetailClickListener(this, goods));
            
            // Either a hideActions of "1", or an order awaiting payment, closed or still in
            // payment processing, hides the whole actions row. Each check is enough on its own.
            if ("1".equals(hideActions)) {
                holder.actionsLayout.setVisibility(View.GONE);
            }
            if("WAIT_BUYER_PAY".equals(orderStatus)
                    || "TRADE_CLOSED".equals(orderStatus)
                    || "PAYMENT_PROCESSING".equals(orderStatus) ){
                holder.actionsLayout.setVisibility(View.GONE);
            }
            // Status "1" shows only the view-service button. Statuses "0" and "2" both show the
            // apply button, whose listener then chooses between the refund form and the
            // past-deadline screen. Any other value leaves both buttons as they were.
            if ("1".equals(goods.getIsExpireAfterDeadline())) {//1已申请售后  0未申请    2 超过售后时间
                holder.viewRefundButton.setVisibility(View.VISIBLE);
                holder.applyRefundButton.setVisibility(View.GONE);
            } else if ("0".equals(goods.getIsExpireAfterDeadline())) {
                holder.applyRefundButton.setVisibility(View.VISIBLE);
                holder.viewRefundButton.setVisibility(View.GONE);
            } else if ("2".equals(goods.getIsExpireAfterDeadline())) {
                holder.applyRefundButton.setVisibility(View.VISIBLE);
                holder.viewRefundButton.setVisibility(View.GONE);
            }
            // New listeners are created on each bind so they capture the item currently bound to
            // this row.
            holder.viewRefundButton.setOnClickListener(new GoodsRefundClickListener(this, goods));
            holder.applyRefundButton.setOnClickListener(new GoodsActionClickListener(this, goods));
        }

    }
}
