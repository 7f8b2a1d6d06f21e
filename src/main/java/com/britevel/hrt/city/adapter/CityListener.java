package com.britevel.hrt.city.adapter;

/**
 * Receives choices from CityAdapter. onRetryLocate is called only from the header in state FAILED.
 */
public interface CityListener {
   void onCityClick(String cityName);

   void onRetryLocate();
}
