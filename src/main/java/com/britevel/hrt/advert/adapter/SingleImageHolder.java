/*
 * Holds the image of one single-image cell and sizes it once from the owning adapter's shared
 * width and height. Taps are reported with the advert at the holder's current position.
 */
package com.britevel.hrt.advert.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.britevel.hrt.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class SingleImageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    final SingleImageAdapter owner;

    SimpleDraweeView image;

    SingleImageClickListener listener;

    public SingleImageHolder(SingleImageAdapter owner, View itemView, SingleImageClickListener listener) {
        super(itemView);
        this.owner = owner;
        this.image = (SimpleDraweeView) itemView.findViewById(R.id.image);
        // The size is set here rather than at bind, which works because every cell in the adapter
        // shares one size.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(owner.itemWidth, owner.itemHeight);
        this.image.setLayoutParams(params);
        this.image.setBackgroundResource(R.drawable.bg_f5f5f5);
        // A one-pixel inset on all sides lets the background drawable show around the picture.
        this.image.setPadding(1, 1, 1, 1);
        this.listener = listener;
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (null == listener || getAdapterPosition() == RecyclerView.NO_POSITION) return;
        listener.onItemClick(v, owner.items.get(getAdapterPosition()));
    }
}
