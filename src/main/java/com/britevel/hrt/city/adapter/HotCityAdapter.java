/*
 * Supplies a fixed list of three hot-city names to the grid in CityAdapter's hot-city row. getView
 * reuses convertView when one is passed in and keeps the name view in a HotCityViewHolder tag.
 * HotCityClickListener calls getCityName to turn a tapped grid position back into a name.
 */
package com.britevel.hrt.city.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.britevel.hrt.R;

public final class HotCityAdapter extends BaseAdapter {
   private Context context;
   private List<String> cityNames;

   public HotCityAdapter(Context context) {
      this.context = context;
      this.cityNames = new ArrayList();
      this.cityNames.add("深圳");
      this.cityNames.add("上海");
      this.cityNames.add("成都");
   }

   public final String getCityName(int position) {
      // Valid positions are 0 to 2; any other position throws IndexOutOfBoundsException from the
      // list.
      return this.cityNames == null?null:this.cityNames.get(position);
   }

   public final int getCount() {
      return this.cityNames == null?0:this.cityNames.size();
   }

   public final Object getItem(int position) {
      return this.getCityName(position);
   }

   public final long getItemId(int position) {
      return (long)position;
   }

   public final View getView(int position, View convertView, ViewGroup parent) {
      HotCityViewHolder holder;
      // A new row is inflated only when there is no view to recycle; otherwise the cached holder
      // is reused.
      if(convertView == null) {
         convertView = LayoutInflater.from(this.context).inflate(R.layout.hot_city_item, parent, false);
         holder = new HotCityViewHolder();
         holder.nameView = (TextView)convertView.findViewById(R.id.city_hot_city);
         convertView.setTag(holder);
      } else {
         holder = (HotCityViewHolder)convertView.getTag();
      }

      holder.nameView.setText(this.cityNames.get(position));
      return convertView;
   }
}
