/*
 * Caches the section letter, name and check-mark views of one recycled city row.
 */
package com.britevel.hrt.city.adapter;

import android.widget.TextView;

final class CityViewHolder {
   final CityAdapter owner;
   TextView letterView;
   TextView nameView;
   TextView checkView;

   CityViewHolder(CityAdapter owner) {
      this.owner = owner;
   }
}
