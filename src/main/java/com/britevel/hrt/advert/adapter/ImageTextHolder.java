/*
 * Holds the title and image of one image-text row. A tap anywhere on the row is reported to its
 * listener, with the advert at the holder's current position in the owning adapter.
 */
package com.britevel.hrt.advert.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ImageTextHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    final ImageTextAdapter owner;

    TextView titleText;
    SimpleDraweeView image;

    ImageTextClickListener listener;

    public ImageTextHolder(ImageTextAdapter owner, View itemView, ImageTextClickListener listener) {
        super(itemView);
        this.owner = owner;
        this.titleText = (TextView) itemView.findViewById(R.id.title);
        this.image = (SimpleDraweeView) itemView.findViewById(R.id.brand_image);

        this.listener = listener;
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Skipped when no listener is set or the holder has no adapter position, as after removal.
        if (null == listener || getAdapterPosition() == RecyclerView.NO_POSITION) return;
        listener.onItemClick(v, owner.items.get(getAdapterPosition()));
    }
}
