/*
 * Fills a list of coupons from the items and inflater held by ItemListAdapter. createView inflates
 * coupon_item, caches its child views in a CouponViewHolder and stores that holder as the row's
 * tag. bindView casts the tag back and writes one CouponInfo into those views, so a view must come
 * from createView before it is bound. Each bound action view carries its row position as a tag for
 * the CouponClickListener attached to it.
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

public final class CouponAdapter extends ItemListAdapter<CouponInfo> {
   CouponActionListener listener;

   public CouponAdapter(Context context, List<CouponInfo> coups, CouponActionListener listener) {
      super(context, coups);
      this.listener = listener;
   }

   protected final View createView() {
      View view = this.inflater.inflate(R.layout.coupon_item, null);
      CouponViewHolder holder = new CouponViewHolder(this);
      holder.shopNameView = (TextView)view.findViewById(R.id.feed_title);
      holder.dateView = (TextView)view.findViewById(R.id.feed_time);
      holder.couponNameView = (TextView)view.findViewById(R.id.feed_discount);
      holder.ribbon = view.findViewById(R.id.feed_point);
      holder.logoView = (SimpleDraweeView)view.findViewById(R.id.feed_imageview);
      holder.firstBadge = view.findViewById(R.id.feed_item_top);
      holder.actionButton = view.findViewById(R.id.feed_item_root);
      holder.statusView = (TextView)view.findViewById(R.id.feed_stype);
      // The layout's default status text is kept in the tag so bindView can put it back when a
      // recycled row that showed "used" or "expired" is bound to a coupon with another status.
      holder.statusView.setTag(holder.statusView.getText());
      view.setTag(holder);
      return view;
   }

   protected final void bindView(int position, View view) {
      CouponInfo coupon = this.items.get(position);
      // A null item leaves the row showing whatever it was last bound to.
      if(coupon != null) {
         CouponViewHolder holder = (CouponViewHolder)view.getTag();
         holder.shopNameView.setText(coupon.getOwnerShopName());
         holder.couponNameView.setText(coupon.getCouponName());
         // Shows the begin and end dates joined by a hyphen, with no formatting of either value.
         holder.dateView.setText(coupon.getBeginDate() + "-" + coupon.getEndDate());
         // With an empty logo URL the logo view is cleared.
         if(!StringUtils.isEmpty(coupon.getShopLogoUrl())) {
            ApiRequests.displayImage(coupon.getShopLogoUrl(), holder.logoView);
         } else {
            holder.logoView.setImageURI((android.net.Uri)null);
         }

         // Only row 0 shows the badge; the GONE branch is needed because a recycled view may still
         // show it from an earlier first row.
         if(position == 0) {
            holder.firstBadge.setVisibility(View.VISIBLE);
         } else {
            holder.firstBadge.setVisibility(View.GONE);
         }

         // The position tag is read back by CouponClickListener; a new listener is attached on
         // every bind.
         holder.actionButton.setTag(position);
         holder.actionButton.setOnClickListener(new CouponClickListener(this));
         // getCouponStatus must not be null. Statuses other than "3" and "4" restore the status text
         // from the layout.
         if(coupon.getCouponStatus().equals("3")) {
            holder.statusView.setText("已使用");
         } else if(coupon.getCouponStatus().equals("4")) {
            holder.statusView.setText("已过期");
         } else {
            holder.statusView.setText((CharSequence)holder.statusView.getTag());
         }
      }

   }
}
