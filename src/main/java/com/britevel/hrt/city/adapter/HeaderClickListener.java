package com.britevel.hrt.city.adapter;

import android.view.View;

/**
 * Handles taps on the location header according to the adapter's state at tap time.
 */
final class HeaderClickListener implements View.OnClickListener {
   final CityAdapter owner;

   HeaderClickListener(CityAdapter owner) {
      this.owner = owner;
   }

   public final void onClick(View view) {
      // In the failure state a tap asks for a retry; in 888888 it selects the current city; any
      // other state is ignored.
      if(this.owner.state == 666666) {
         if(this.owner.listener != null) {
            this.owner.listener.onRetryLocate();
         }
      } else if(this.owner.state == 888888 && this.owner.listener != null) {
         this.owner.listener.onCityClick(this.owner.currentCity);
      }

   }
}
