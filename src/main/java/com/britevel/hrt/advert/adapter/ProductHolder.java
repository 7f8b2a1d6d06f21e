/*
 * Holds the image, name and price views of one product cell. When the cell is tapped, it passes
 * the advert at its current position in the owning ProductAdapter to the listener given at
 * creation.
 */
package com.britevel.hrt.advert.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.ui.HrtProductName;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ProductHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    final ProductAdapter owner;

    SimpleDraweeView image;
    HrtProductName productName;
    TextView priceText;
    ProductClickListener listener;

    public ProductHolder(ProductAdapter owner, View itemView, ProductClickListener listener) {
        super(itemView);
        this.owner = owner;
        this.image = (SimpleDraweeView) itemView.findViewById(R.id.product_image);
        this.productName = (HrtProductName) itemView.findViewById(R.id.product_item_name);
        this.priceText = (TextView) itemView.findViewById(R.id.product_item_price);

        this.listener = listener;
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (null == listener || getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        // The item is read at click time, so after setItems it comes from the new copy rather than
        // the list seen when the cell was bound.
        listener.onItemClick(v, owner.items.get(getAdapterPosition()));
    }
}
