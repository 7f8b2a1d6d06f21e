/*
 * Click handler for one city row. It passes that row's name, fixed when the handler is created, to
 * the CityAdapter's listener if one is set.
 */
package com.britevel.hrt.city.adapter;

import android.view.View;

final class CityNameClickListener implements View.OnClickListener {
   final CityAdapter owner;
   final String cityName;

   CityNameClickListener(CityAdapter owner, String cityName) {
      this.owner = owner;
      this.cityName = cityName;
   }

   public final void onClick(View view) {
      if(this.owner.listener != null) {
         this.owner.listener.onCityClick(this.cityName);
      }
   }
}
