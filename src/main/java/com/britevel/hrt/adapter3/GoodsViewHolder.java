/*
 * Holds the child views of one goods row. GoodsListAdapter.createView looks them up once, and each
 * later bindView on that row reuses them through the view's tag.
 */
package com.britevel.hrt.adapter3;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

final class GoodsViewHolder {
    final GoodsListAdapter owner;
    GoodsViewHolder(GoodsListAdapter owner) {
        this.owner = owner;
    }
    SimpleDraweeView image;
    TextView indexText;
    TextView nameText;
    TextView priceText;
    TextView quantityText;
    LinearLayout actionsLayout;
    LinearLayout detailArea;
    Button applyRefundButton;
    Button viewRefundButton;
    View divider;
}
