/*
 * Holds the views of one shop-good row and turns a row click into an onItemClick call with the
 * ShopGoodBean at the holder's current adapter position.
 */
package com.britevel.hrt.adapter.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.bean.shop.ShopGoodBean;
import com.britevel.hrt.ui.HrtProductName;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ShopGoodHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    final ShopGoodAdapter adapter;
    HrtProductName nameView;
    TextView priceView;
    TextView salesView;

    SimpleDraweeView imageView;

    ShopItemClickListener listener;

    public ShopGoodHolder(ShopGoodAdapter adapter, View view, ShopItemClickListener listener) {
        super(view);
        this.adapter = adapter;
        nameView = (HrtProductName) view.findViewById(R.id.tv_name_hrt);
        priceView = (TextView) view.findViewById(R.id.tv_good_price);
        salesView = (TextView) view.findViewById(R.id.tv_good_salenum);
        imageView = (SimpleDraweeView) view.findViewById(R.id.simpledraweeview_img);

        this.listener = listener;
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        // A click on a row with no adapter position, such as during removal, is ignored, so
        // goods.get never receives NO_POSITION.
        if (getAdapterPosition() == RecyclerView.NO_POSITION) return;

        if (listener != null) {
            // The position is read at click time, so the bean matches the row's current place in
            // the adapter's goods list.
            ShopGoodBean item = adapter.goods.get(getAdapterPosition());
            listener.onItemClick(item);
        }
    }

}
