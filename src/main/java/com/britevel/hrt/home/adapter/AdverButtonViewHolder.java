/*
 * Holds the views of one AdverButtonAdapter card and turns a click anywhere on the row into an
 * onItemClick callback. The listener is fixed when the holder is built, while the bean is looked
 * up through the adapter at click time.
 */
package com.britevel.hrt.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.bean.home.AdverBean;
import com.britevel.hrt.ui.HrtProductName;
import com.facebook.drawee.view.SimpleDraweeView;

public final class AdverButtonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    final AdverButtonAdapter adapter;
    SimpleDraweeView image;
    HrtProductName productName;
    TextView subtitle;
    TextView priceText;
    TextView actionButton;
    AdverButtonClickListener listener;

    public AdverButtonViewHolder(AdverButtonAdapter adapter, View view, AdverButtonClickListener listener) {
        super(view);
        this.adapter = adapter;
        this.productName = (HrtProductName) view.findViewById(R.id.productName);
        this.subtitle = (TextView) view.findViewById(R.id.card_subtitle);
        this.priceText = (TextView) view.findViewById(R.id.card_price);
        this.actionButton = (TextView) view.findViewById(R.id.action_button);
        this.image = (SimpleDraweeView) view.findViewById(R.id.image);
        this.listener = listener;
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // getAdapterPosition returns NO_POSITION when the item was removed or layout has not
        // caught up, and clicks are dropped then; they are also dropped when no listener was
        // given.
        if (getAdapterPosition() != RecyclerView.NO_POSITION && listener != null) {
            // Reading adapter.adverts at click time gives the bean from the current list,
            // including a list set by replaceAdverts after this row was bound.
            final AdverBean item = adapter.adverts.get(getAdapterPosition());
            listener.onItemClick(v, item);
        }
    }
}
