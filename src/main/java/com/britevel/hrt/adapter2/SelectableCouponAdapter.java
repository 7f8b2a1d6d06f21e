/*
 * Lists coupons the same way as CouponAdapter, but uses the selectable_coupon_item layout.
 * createView caches the child views in a SelectableCouponViewHolder that is kept as the row's tag.
 * bindView fills those views from one CouponInfo. Tapping a row's action view runs a
 * SelectableCouponClickListener, which records the row in selectedPosition and reports it to the
 * CouponSelectListener.
 */
package com.britevel.hrt.adapter2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.adapter.ItemListAdapter;
import com.britevel.hrt.api.ApiRequests;
import com.britevel.hrt.bean.coupon.CouponInfo;
import com.britevel.sdk.util.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public final class SelectableCouponAdapter extends ItemListAdapter<CouponInfo> {
   /**
    * Written only by SelectableCouponClickListener from the tapped view's tag; it is 0 until the
    * first tap.
    */
   int selectedPosition;
   CouponSelectListener listener;

   public SelectableCouponAdapter(Context context, List<CouponInfo> coups, CouponSelectListener listener) {
      super(context, coups);
      this.listener = listener;
   }

   protected final View createView() {
      View view = this.inflater.inflate(R.layout.selectable_coupon_item, null);
      SelectableCouponViewHolder holder = new SelectableCouponViewHolder(this);
      holder.shopNameView = (TextView)view.findViewById(R.id.feed_title);
      holder.dateView = (TextView)view.findViewById(R.id.feed_time);
      holder.couponNameView = (TextView)view.findViewById(R.id.feed_discount);
      // Here feed_point is the tappable action view, whereas CouponAdapter uses feed_point as the
      // ribbon and feed_item_root as the action view.
      holder.actionButton = view.findViewById(R.id.feed_point);
      holder.logoView = (SimpleDraweeView)view.findViewById(R.id.feed_imageview);
      holder.firstBadge = view.findViewById(R.id.feed_item_top);
      holder.selectButton = view.findViewById(R.id.feed_item_root);
      view.setTag(holder);
      return view;
   }

   protected final void bindView(int position, View view) {
      CouponInfo coupon = this.items.get(position);
      // A null item leaves the row as it was last bound.
      if(coupon != null) {
         SelectableCouponViewHolder holder = (SelectableCouponViewHolder)view.getTag();
         holder.shopNameView.setText(coupon.getOwnerShopName());
         holder.couponNameView.setText(coupon.getCouponName());
         holder.dateView.setText(coupon.getBeginDate() + "-" + coupon.getEndDate());
         if(!StringUtils.isEmpty(coupon.getShopLogoUrl())) {
            ApiRequests.displayImage(coupon.getShopLogoUrl(), holder.logoView);
         } else {
            holder.logoView.setImageURI((android.net.Uri)null);
         }

         // The GONE branch clears the badge on recycled views that were once row 0.
         if(position == 0) {
            holder.firstBadge.setVisibility(View.VISIBLE);
         } else {
            holder.firstBadge.setVisibility(View.GONE);
         }

         // The click listener reads this position tag back to find which coupon was chosen.
         holder.actionButton.setTag(position);
         holder.actionButton.setOnClickListener(new SelectableCouponClickListener(this));
         holder.selectButton.setTag(position);
      }

   }
}
