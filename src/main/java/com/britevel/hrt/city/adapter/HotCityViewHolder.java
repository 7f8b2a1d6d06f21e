/*
 * Holds the name view of one hot_city_item so HotCityAdapter can reuse it.
 */
package com.britevel.hrt.city.adapter;

import android.widget.TextView;

public final class HotCityViewHolder {
   TextView nameView;
}
