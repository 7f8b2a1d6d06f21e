/*
 * Debounced click handler for a coupon row's action view: it reads the row position that
 * CouponAdapter.bindView stored in the view's tag and checks that it lies within the adapter's
 * items.
 */
package com.britevel.hrt.adapter2;

import android.view.View;

import com.britevel.hrt.adapter.DebouncedClickListener;

final class CouponClickListener extends DebouncedClickListener {
   final CouponAdapter owner;

   CouponClickListener(CouponAdapter owner) {
      super(owner);
      this.owner = owner;
   }

   public final void onNoDoubleClick(View view) {
      // The tag must be an Integer, which bindView guarantees.
      int position = (Integer)view.getTag();
      if(position >= 0 && position < this.owner.items.size()) {
         ;
      }

   }
}
