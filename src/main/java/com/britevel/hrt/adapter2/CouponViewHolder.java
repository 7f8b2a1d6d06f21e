/*
 * Caches the child views of one inflated coupon_item so that CouponAdapter.bindView can fill them
 * without looking them up again. createView sets every view field and stores the holder as the
 * row's tag.
 */
package com.britevel.hrt.adapter2;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

public final class CouponViewHolder {
   final CouponAdapter owner;
   View actionButton;
   View ribbon;
   View firstBadge;
   SimpleDraweeView logoView;
   TextView shopNameView;
   TextView couponNameView;
   TextView dateView;
   TextView statusView;

   public CouponViewHolder(CouponAdapter owner) {
      this.owner = owner;
   }
}
