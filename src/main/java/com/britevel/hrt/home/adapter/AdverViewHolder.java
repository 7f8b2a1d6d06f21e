/*
 * Holds one AdverAdapter row's image, name, subtitle and price views and registers itself as the
 * row's click handler. On a click it looks up the current bean through the adapter and passes it
 * to the listener given at construction.
 */
package com.britevel.hrt.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.bean.home.AdverBean;
import com.britevel.hrt.ui.HrtProductName;
import com.facebook.drawee.view.SimpleDraweeView;

public final class AdverViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    final AdverAdapter adapter;
    SimpleDraweeView image;
    HrtProductName productName;
    TextView subtitle;
    TextView priceText;
    AdverItemClickListener listener;

    public AdverViewHolder(AdverAdapter adapter, View view, AdverItemClickListener listener) {
        super(view);
        this.adapter = adapter;
        this.image = (SimpleDraweeView) view.findViewById(R.id.image);
        this.productName = (HrtProductName) view.findViewById(R.id.productName);
        this.subtitle = (TextView) view.findViewById(R.id.subtitle);
        this.priceText = (TextView) view.findViewById(R.id.price_text);
        this.listener = listener;
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored when the row has no adapter position, such as after its item was
        // removed, or when no listener was supplied.
        if (getAdapterPosition() != RecyclerView.NO_POSITION && listener != null) {
            final AdverBean item = adapter.adverts.get(getAdapterPosition());
            listener.onItemClick(v, item);
        }
    }
}
