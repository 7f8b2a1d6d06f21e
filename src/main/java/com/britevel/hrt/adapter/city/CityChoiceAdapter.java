/*
 * Drives a city picker list whose first three rows are fixed headers, the located city, a grid of
 * hot cities and an all-cities caption, followed by city entries. The constructor inserts those
 * three header models at the front of the given list, so positions 0 to 2 map to view types 0 to 2
 * and every later position to type 3. getView builds header rows fresh on each call and reuses
 * holders only for city rows, which show a letter header where their sort letter first appears,
 * found through the SectionIndexer methods. Taps on any row are reported through the optional
 * OnCityClickListener, with locateState deciding what the locate row does.
 */
package com.britevel.hrt.adapter.city;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.city.CitySortModel;
import com.britevel.hrt.activity.city.CustomGridViewForCity;
import com.britevel.hrt.activity.city.LocateState;
import com.britevel.hrt.city.adapter.HotCityAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 同城adapter
 */

public class CityChoiceAdapter extends BaseAdapter implements SectionIndexer {
    private Context mContext;

    /**
     * Backing list, the caller's own list when one is passed, holding the three header models at
     * indices 0 to 2 followed by the cities.
     */
    private List<CitySortModel> mCitys;

    // 设置item布局的枚举
    private static final int VIEW_TYPE_COUNT = 4;

    private LayoutInflater inflater;

    // 定位状态
    private int locateState = LocateState.SUCCESS;

    /**
     * Name shown on the locate row; when it is empty, getView forces locateState to FAILED.
     */
    private String locatedCity;

    public CityChoiceAdapter(Context context, List<CitySortModel> data, String locatedCity) {
        this.mContext = context;
        this.mCitys = data;
        this.locatedCity = locatedCity;

        inflater = LayoutInflater.from(mContext);

        // A null list becomes an empty one so the header inserts below succeed and later code
        // never sees null.
        if (mCitys == null) {
            mCitys = new ArrayList<CitySortModel>();
        }

        // 加入第一个模块，定位
        mCitys.add(0, new CitySortModel("定位", "0"));
        // 加入第二个模块：热门
        mCitys.add(1, new CitySortModel("热门", "1"));
        // 加入第三个模块：所有
        mCitys.add(2, new CitySortModel("所有", "2"));
    }

    /**
     * 更新定位状态
     *
     * @param state
     */
    public void updateLocateState(int state, String city) {
        // The refresh rebuilds the locate row, which getView recreates on every call, so the new
        // state and name show at once.
        locateState = state;
        locatedCity = city;
        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        // One layout each for the locate row, the hot-city grid, the all-cities caption and a city
        // row.
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // 由于此处的position是从0开始的，而mnu list中第一个被固定为定位、热门、所有。因此ItemViewType需要对3考虑
        return position < 3 ? position : VIEW_TYPE_COUNT - 1;
    }

    @Override
    public int getCount() {
        return (mCitys == null ? 0 : mCitys.size());
    }

    @Override
    public CitySortModel getItem(int position) {
        return mCitys == null ? null : mCitys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CitySortModel mContent = mCitys.get(position);

        // Header rows inflate a new view on every call instead of reusing convertView, so their
        // content and listeners always match the current state.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0: // 定位城市
                convertView = inflater.inflate(R.layout.hrt_city_current_layout, parent, false);
                final ViewGroup container = (ViewGroup) convertView.findViewById(R.id.city_current_city_lay);
                TextView locateCityTv = (TextView) convertView.findViewById(R.id.city_current_city);
                // An empty located name overrides any state, so the row reads as failed and a tap
                // asks to locate again instead of returning an empty city; the change lasts until
                // updateLocateState sets a new state.
                if (TextUtils.isEmpty(locatedCity))
                    locateState = LocateState.FAILED;
                switch (locateState) {
                    case LocateState.LOCATING:
                        locateCityTv.setText("正在定位…");
                        break;
                    case LocateState.FAILED:
                        locateCityTv.setText("定位失败");
                        break;
                    case LocateState.SUCCESS:
                        locateCityTv.setText(locatedCity);
                        break;
                }
                container.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Taps while LOCATING do nothing; only FAILED and SUCCESS reach the
                        // listener.
                        if (locateState == LocateState.FAILED) { // 判断定位状态，如果是定位失败，代码逻辑即可
                            // 如果有定位监听事件传进来则调用
                            if (onCityClickListener != null)
                                onCityClickListener.onLocateClick();
                        } else if (locateState == LocateState.SUCCESS) {
                            // 如果正确定位到了，则将定位到的城市返回
                            if (onCityClickListener != null)
                                onCityClickListener.onCityClick(locatedCity);
                        }
                    }
                });
                break;
            case 1:
                convertView = inflater.inflate(R.layout.hrt_city_hot_layout, parent, false);
                CustomGridViewForCity gridView = (CustomGridViewForCity) convertView.findViewById(R.id.city_hot_city_gridview);
                // A new HotCityAdapter is created each time this row is built, and it turns the
                // tapped grid position into a city name.
                final HotCityAdapter hotCityGridAdapter = new HotCityAdapter(mContext);
                gridView.setAdapter(hotCityGridAdapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // 如果有定位监听事件传进来则调用
                        if (onCityClickListener != null)
                            onCityClickListener.onCityClick(hotCityGridAdapter.getCityName(position));
                    }
                });
                break;
            case 2:
                // The caption row has no data to bind.
                convertView = inflater.inflate(R.layout.hrt_city_allcity_textview, parent, false);
                break;
            case 3:
                final CityViewHolder viewHolder;
                // Only city rows reuse convertView; the list recycles views by view type, so a
                // type-3 convertView carries a CityViewHolder tag set here.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.city_choice_list_item, parent, false);
                    viewHolder = new CityViewHolder();
                    viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.city_title);
                    viewHolder.tvLetter = (TextView) convertView.findViewById(R.id.city_group);
                    viewHolder.tvSelected = (TextView) convertView.findViewById(R.id.city_selected);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (CityViewHolder) convertView.getTag();
                }

                // 根据position获取分类的首字母的Char ascii值
                int section = getSectionForPosition(position);

                // 如果当前位置等于该分类首字母的Char的位置，则认为是第一次出现
                if (position == getPositionForSection(section)) {
                    viewHolder.tvLetter.setVisibility(View.VISIBLE);
                    viewHolder.tvLetter.setText(mContent.getSortLetters());
                } else {
                    viewHolder.tvLetter.setVisibility(View.GONE);
                }

                final String city = mCitys.get(position).getName();
                viewHolder.tvTitle.setText(city);
                // 当前城市为定位到的城市时显示选中标记
                if (!TextUtils.isEmpty(locatedCity) && !TextUtils.isEmpty(city) && locatedCity.contains(city))
                    viewHolder.tvSelected.setVisibility(View.VISIBLE);
                else
                    viewHolder.tvSelected.setVisibility(View.GONE);
                // The listener is reattached on each bind so it captures the city for the row now
                // shown in this recycled view.
                viewHolder.tvTitle.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (onCityClickListener != null)
                            onCityClickListener.onCityClick(city);
                    }
                });
                break;
        }
        return convertView;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section is the code of the first sort character as stored, with no upper-casing;
        // each entry needs a non-empty sort string or charAt throws.
        return mCitys.get(position).getSortLetters().charAt(0);
    }

    @Override
    public int getPositionForSection(int section) {
        // Linear scan for the first row whose upper-cased first sort character equals the section,
        // returning -1 when none match; it runs once per city row bind, so cost grows with the
        // list.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = mCitys.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * Optional; while it is null every tap is ignored.
     */
    private OnCityClickListener onCityClickListener;

    public void setOnCityClickListener(OnCityClickListener onCityClickListener) {
        this.onCityClickListener = onCityClickListener;
    }

    /**
     * onCityClick carries the chosen name from the locate, hot-city and city rows; onLocateClick
     * comes only from the locate row in the FAILED state.
     */
    public interface OnCityClickListener {
        void onCityClick(String cityName);

        void onLocateClick();
    }

    /**
     * Cached views of a city row, stored as its tag and read back when that view is recycled.
     */
    private class CityViewHolder {
        TextView tvLetter;
        TextView tvTitle;
        TextView tvSelected;
    }
}
