/*
 * Debounced click handler for a selectable coupon row. It copies the tapped view's position tag
 * into the adapter's selectedPosition. It then notifies the adapter's listener only when that
 * position is within the items and a listener is set.
 */
package com.britevel.hrt.adapter2;

import android.view.View;

import com.britevel.hrt.adapter.DebouncedClickListener;

final class SelectableCouponClickListener extends DebouncedClickListener {
   final SelectableCouponAdapter owner;

   SelectableCouponClickListener(SelectableCouponAdapter owner) {
      super(owner);
      this.owner = owner;
   }

   public final void onNoDoubleClick(View view) {
      // selectedPosition is updated before the bounds check, so it changes even when no callback
      // follows.
      this.owner.selectedPosition = (Integer)view.getTag();
      if(this.owner.selectedPosition >= 0 && this.owner.selectedPosition < this.owner.items.size() && this.owner.listener != null) {
         this.owner.listener.onCouponSelected(this.owner.selectedPosition);
      }

   }
}
