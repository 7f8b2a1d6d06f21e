/*
 * Caches the child views of one selectable_coupon_item, filled by
 * SelectableCouponAdapter.createView and kept as the row's tag for bindView.
 */
package com.britevel.hrt.adapter2;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

public final class SelectableCouponViewHolder {
   final SelectableCouponAdapter owner;
   View actionButton;
   View firstBadge;
   View selectButton;
   SimpleDraweeView logoView;
   TextView shopNameView;
   TextView dateView;
   TextView couponNameView;

   public SelectableCouponViewHolder(SelectableCouponAdapter owner) {
      this.owner = owner;
   }
}
