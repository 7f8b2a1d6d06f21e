/*
 * Called by SelectableCouponClickListener with a position already checked against the adapter's
 * items.
 */
package com.britevel.hrt.adapter2;

public interface CouponSelectListener {
   void onCouponSelected(int position);
}
