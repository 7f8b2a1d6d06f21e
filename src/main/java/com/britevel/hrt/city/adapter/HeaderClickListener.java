package com.britevel.hrt.city.adapter;

import android.view.View;

import com.britevel.hrt.activity.city.LocateState;

/**
 * Handles taps on the location header according to the adapter's state at tap time.
 */
final class HeaderClickListener implements View.OnClickListener {
   final CityAdapter owner;

   HeaderClickListener(CityAdapter owner) {
      this.owner = owner;
   }

   public final void onClick(View view) {
      // In the failure state a tap asks for a retry; in SUCCESS it selects the current city; any
      // other state is ignored.
      if(this.owner.state == LocateState.FAILED) {
         if(this.owner.listener != null) {
            this.owner.listener.onRetryLocate();
         }
      } else if(this.owner.state == LocateState.SUCCESS && this.owner.listener != null) {
         this.owner.listener.onCityClick(this.owner.currentCity);
      }

   }
}
