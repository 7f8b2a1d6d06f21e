/*
 * Backs a sectioned city list. The constructor inserts three marker entries at positions 0–2, so
 * the real cities start at position 3. getItemViewType maps those first three positions to a
 * location header, a hot-city grid and a title row; every later position is a regular city row of
 * type 3. updateLocation changes state and currentCity and redraws; the header text and the check
 * marks on city rows depend on those two fields. Taps in any row are reported through the
 * CityListener given to setListener, and section lookups compare the first character of each
 * entry's section.
 */
package com.britevel.hrt.city.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.city.CityEntry;
import com.britevel.hrt.activity.city.CustomGridViewForCity;
import com.britevel.hrt.activity.city.LocateState;

import java.util.ArrayList;
import java.util.List;

public final class CityAdapter extends BaseAdapter implements SectionIndexer {
   private Context context;
   private List<CityEntry> cities;
   /**
    * Name shown in the location header when state is SUCCESS.
    */
   String currentCity;
   /**
    * SUCCESS shows currentCity, LOCATING and FAILED show their own header text; starts at SUCCESS.
    */
   int state = LocateState.SUCCESS;
   /**
    * Stays null until setListener is called; every click handler checks for null and then does
    * nothing.
    */
   CityListener listener;
   private LayoutInflater inflater;

   public CityAdapter(Context context, List<CityEntry> cities, String currentCity) {
      this.context = context;
      this.cities = cities;
      this.currentCity = currentCity;
      this.inflater = LayoutInflater.from(this.context);
      if(this.cities == null) {
         // A null list is replaced, so getCount and getView can assume a list exists.
         this.cities = new ArrayList();
      }

      // When a list is passed in, these entries go into that same list, shifting the caller's
      // cities by three.
      this.cities.add(0, new CityEntry("定位", "0"));
      this.cities.add(1, new CityEntry("热门", "1"));
      this.cities.add(2, new CityEntry("所有", "2"));
   }

   public final void updateLocation(int state, String city) {
      this.state = state;
      // Any name that contains "香港" is shortened to exactly "香港" before it is stored and the list
      // is redrawn.
      if(!TextUtils.isEmpty(city) && city.contains("香港")) {
         city = "香港";
      }

      this.currentCity = city;
      this.notifyDataSetChanged();
   }

   public final void setListener(CityListener listener) {
      this.listener = listener;
   }

   public final int getCount() {
      return this.cities == null?0:this.cities.size();
   }

   public final Object getItem(int position) {
      return this.cities == null?null:this.cities.get(position);
   }

   public final long getItemId(int position) {
      return (long)position;
   }

   public final int getItemViewType(int position) {
      // Positions 0, 1 and 2 keep their own type and all later positions share type 3; for
      // example, position 7 gives 3. This must agree with the count of 4 below.
      return position >= 3?3:position;
   }

   public final int getViewTypeCount() {
      return 4;
   }

   public final int getPositionForSection(int sectionIndex) {
      // Scans from position 0, including the marker entries, and compares the character code of
      // the upper-cased first section letter with sectionIndex. For example, 66 finds the first
      // entry whose section starts with b or B. Returns -1 when nothing matches.
      for(int i = 0; i < this.getCount(); ++i) {
         if(this.cities.get(i).getSection().toUpperCase().charAt(0) == sectionIndex) {
            return i;
         }
      }

      return -1;
   }

   public final int getSectionForPosition(int position) {
      // Returns the character code of the section's first letter, not a sequential index; an empty
      // section string throws.
      return this.cities.get(position).getSection().charAt(0);
   }

   public final Object[] getSections() {
      return null;
   }

   public final View getView(int position, View convertView, ViewGroup parent) {
      final CityEntry city = this.cities.get(position);
      switch(this.getItemViewType(position)) {
         case 0:
            // The header, hot and title rows are inflated fresh each time and ignore convertView;
            // only type 3 rows are recycled.
            convertView = this.inflater.inflate(R.layout.city_list_item_locate, parent, false);
            ViewGroup locateLayout = (ViewGroup)convertView.findViewById(R.id.city_current_city_lay);
            TextView tv = (TextView)convertView.findViewById(R.id.city_current_city);
            // An empty city name forces FAILED and stores it in the field, so HeaderClickListener
            // then asks for a retry instead of selecting a city.
            if(TextUtils.isEmpty(this.currentCity)) {
               this.state = LocateState.FAILED;
            }

            switch(this.state) {
               case LocateState.LOCATING:
                  tv.setText("正在定位…");
                  break;
               case LocateState.FAILED:
                  tv.setText("定位失败");
                  break;
               case LocateState.SUCCESS:
                  tv.setText(this.currentCity);
            }

            locateLayout.setOnClickListener(new HeaderClickListener(this));
            break;
         case 1:
            convertView = this.inflater.inflate(R.layout.city_list_item_hot, parent, false);
            CustomGridViewForCity view = (CustomGridViewForCity)convertView.findViewById(R.id.city_hot_city_gridview);
            // A new hot-city adapter and click listener are created every time this row is built.
            HotCityAdapter cityHotAdapter = new HotCityAdapter(this.context);
            view.setAdapter(cityHotAdapter);
            view.setOnItemClickListener(new HotCityClickListener(this, cityHotAdapter));
            break;
         case 2:
            convertView = this.inflater.inflate(R.layout.city_list_item_title, parent, false);
            break;
         case 3:
            CityViewHolder holder;
            if(convertView == null) {
               convertView = this.inflater.inflate(R.layout.city_list_item, parent, false);
               holder = new CityViewHolder(this);
               holder.nameView = (TextView)convertView.findViewById(R.id.city_title);
               holder.letterView = (TextView)convertView.findViewById(R.id.city_group);
               holder.checkView = (TextView)convertView.findViewById(R.id.city_selected);
               convertView.setTag(holder);
            } else {
               holder = (CityViewHolder)convertView.getTag();
            }

            // The letter shows only on the first row of its section. For example, if rows 3 and 4
            // both have sections starting with B, getPositionForSection returns 3, so row 3 shows
            // B and row 4 hides it.
            int section = this.getSectionForPosition(position);
            if(position == this.getPositionForSection(section)) {
               holder.letterView.setVisibility(View.VISIBLE);
               holder.letterView.setText(city.getSection());
            } else {
               holder.letterView.setVisibility(View.GONE);
            }

            String cityName = this.cities.get(position).getName();
            holder.nameView.setText(cityName);
            // Uses a substring match, so a current city of "上海市" puts the check mark on the row
            // named "上海".
            if(!TextUtils.isEmpty(this.currentCity) && !TextUtils.isEmpty(cityName) && this.currentCity.contains(cityName)) {
               holder.checkView.setVisibility(View.VISIBLE);
            } else {
               holder.checkView.setVisibility(View.GONE);
            }

            // Each bind attaches a new listener that carries this row's name.
            holder.nameView.setOnClickListener(new CityNameClickListener(this, cityName));
            break;
         default:
            break;
      }

      return convertView;
   }
}
