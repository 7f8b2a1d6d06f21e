/*
 * Declares no methods; CouponAdapter only keeps a reference to an instance of it.
 */
package com.britevel.hrt.adapter2;

public interface CouponActionListener {
}
