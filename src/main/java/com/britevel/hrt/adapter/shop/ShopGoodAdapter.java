/*
 * RecyclerView adapter for shop goods. It keeps its own copy of the list, creates ShopGoodHolder
 * rows that report clicks to the listener, and binds name, sales, price and image. A full bind
 * reads the ShopGoodBean at the position; a bind with payloads reads only the fields present in
 * the first payload Bundle. The listener must be set before rows are created, since each holder
 * takes it at creation.
 */
package com.britevel.hrt.adapter.shop;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.britevel.hrt.R;
import com.britevel.hrt.bean.shop.ShopGoodBean;
import com.britevel.hrt.config.PaymentType;
import com.britevel.hrt.helper.ImageUrlBuilder;
import com.britevel.sdk.util.Logger;
import com.britevel.sdk.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public final class ShopGoodAdapter extends RecyclerView.Adapter {

    /**
     * Private copy of the goods; ShopGoodHolder reads it by adapter position on click.
     */
    List<ShopGoodBean> goods = new ArrayList<>();

    int imageWidth;
    int imageHeight;

    ShopItemClickListener listener;

    public ShopGoodAdapter(Context context) {
        super();
        imageHeight = imageWidth = (int) context.getResources().getDimension(R.dimen.item_height_small);
    }

    public final void setListener(ShopItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * setGoods copies the list without notifying, while updateGoods copies and refreshes every
     * row; passing null throws from the ArrayList copy constructor.
     */
    public final void setGoods(List<ShopGoodBean> goods) {
        this.goods = new ArrayList<>(goods);
    }

    public final void updateGoods(List<ShopGoodBean> goods) {
        this.goods = new ArrayList<>(goods);
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return goods == null ? 0 : goods.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindGood((ShopGoodHolder) holder, position);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        ShopGoodHolder holder = (ShopGoodHolder) viewHolder;
        super.onBindViewHolder(holder, position, payloads);
        // An empty payload list means a full bind. Otherwise only the first Bundle is used, and
        // each field is applied only when present and non-empty, except the price text, which is
        // always rewritten.
        if (payloads.isEmpty()) {
            bindGood(holder, position);
        } else {
            Bundle bundle = (Bundle) payloads.get(0);
            if (!TextUtils.isEmpty(bundle.getString("GName"))) {
                holder.nameView.setFlagName(bundle.getInt("SpMultiplePoint"), bundle.getString("GName"), purchaseTypeName(bundle.getInt("PurcharseType")));
            }
            if (!TextUtils.isEmpty(bundle.getString("GSalenum"))) {
                holder.salesView.setText(bundle.getString("GSalenum"));
            }

            String price = "";
            if (!TextUtils.isEmpty(bundle.getString("GPrice"))) {
                price = StringUtils.formatAmount(bundle.getString("GPrice"));
            }

            // A point value of "0" shows only the cash price; other points with price "0.00" show
            // points only; otherwise both, e.g. points 100 with formatted price 5.00 gives
            // 100积分+¥5.00.
            String points = bundle.getString("Point");
            if ("0".equals(points)) {
                holder.priceView.setText("¥" + price);
            } else if (!"0".equals(points) && "0.00".equals(price)) {
                holder.priceView.setText(points + "积分");
            } else {
                holder.priceView.setText(points + "积分+¥" + price);
            }

            if (!TextUtils.isEmpty(bundle.getString("GPicture"))) {
                holder.imageView.setImageURI(ImageUrlBuilder.build(bundle.getString("GPicture"), imageWidth, imageHeight));
            }
        }
    }

    /**
     * Maps 1 to the POINT payment name; 0 and any other value give CASH.
     */
    private static String purchaseTypeName(int purchaseType) {
        String result = PaymentType.CASH.value;

        if (purchaseType == 0) {
            result = PaymentType.CASH.value;
        } else if (purchaseType == 1) {
            result = PaymentType.POINT.value;
        }

        return result;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.item_shop_good, parent, false);

        // Each holder keeps the listener set at its creation, so a later setListener reaches only
        // rows created afterwards.
        ShopGoodHolder holder = new ShopGoodHolder(this, itemView, listener);
        itemView.setTag(holder);

        return holder;
    }

    /**
     * Full bind from the bean. A null entry leaves the row's previous contents, and any exception
     * is printed instead of stopping the bind.
     */
    private void bindGood(ShopGoodHolder holder, int position) {
        try {
            Logger.debug("updateViewContent pos:" + position);
            ShopGoodBean item = goods.get(position);
            if (item != null) {
                holder.nameView.setFlagName(item.getSpMultiplePoint(), item.getGName(), purchaseTypeName(item.getPurcharseType()));
                holder.salesView.setText(item.getGSalenum());
                String price = StringUtils.formatAmount(item.getGPrice());
                String points = item.getPoint();
                if ("0".equals(points)) {
                    holder.priceView.setText("¥" + price);
                } else if ("0.00".equals(price)) {
                    holder.priceView.setText(points + "积分");
                } else {
                    holder.priceView.setText(points + "积分+¥" + price);
                }
                holder.imageView.setImageURI(ImageUrlBuilder.build(item.getGPicture(), imageWidth, imageHeight));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
