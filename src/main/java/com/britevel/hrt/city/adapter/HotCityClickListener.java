/*
 * Item click handler for the hot-city grid. It looks up the tapped position in the HotCityAdapter
 * it was created with and reports that name through CityAdapter's listener, if one is set.
 */
package com.britevel.hrt.city.adapter;

import android.view.View;
import android.widget.AdapterView;

final class HotCityClickListener implements AdapterView.OnItemClickListener {
   final CityAdapter owner;
   final HotCityAdapter hotCityAdapter;

   HotCityClickListener(CityAdapter owner, HotCityAdapter hotCityAdapter) {
      this.owner = owner;
      this.hotCityAdapter = hotCityAdapter;
   }

   public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
      if(this.owner.listener != null) {
         // The position is a grid position, so it indexes this HotCityAdapter, not CityAdapter's
         // list.
         this.owner.listener.onCityClick(this.hotCityAdapter.getCityName(position));
      }
   }
}
