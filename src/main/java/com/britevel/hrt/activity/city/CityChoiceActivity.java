/*
 * Shows a city picker. Cities loaded by AddressDBManager become CityEntry rows with a one-letter
 * section, are sorted by SectionComparator and are shown in a CityAdapter that is also given the
 * last located city. initView sets up the list, the letter index bar, the pinyin helper and the
 * comparator. onCreate uses all of these, so they must already be set when it reaches the data
 * step. City taps and location retries go through CityPickCallback, and letter touches through
 * LetterScrollListener.
 */
package com.britevel.hrt.activity.city;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.HrtBaseActivity;
import com.britevel.hrt.city.adapter.CityAdapter;
import com.britevel.hrt.config.AppConfig;
import com.britevel.sdk.location.LocationInfo;
import com.britevel.hrt.ui.pickaddress.AddressDBManager;
import com.britevel.hrt.ui.pickaddress.AddressListItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 选择城市
 * 
 */
public class CityChoiceActivity extends HrtBaseActivity implements
		View.OnClickListener {

	private TextView titleView;
	ListView cityList;
	private List<AddressListItem> cityAddresses;// 所有城市数据集合
	private List<CityEntry> cityItems;// 所有城市数据集合
	private QuickLocationBar locationBar; // 快速定位
	private PinyinHelper pinyinHelper;
	private SectionComparator sectionComparator;
	/**
	 * Stays null unless the last known location has a city; every "市" in that city name is
	 * removed.
	 */
	String cityName = null;// 当前所在城市
	CityAdapter cityAdapter;// 城市适配器

	@Override
	protected void initView() {
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("选择城市");
		findViewById(R.id.backward_layout).setVisibility(View.VISIBLE);
		findViewById(R.id.backward_layout).setOnClickListener(this);

		cityList = (ListView) findViewById(R.id.city_list);
		locationBar = (QuickLocationBar) findViewById(R.id.locationBar);

		pinyinHelper = PinyinHelper.getInstance();
		sectionComparator = new SectionComparator();

		locationBar.setOnLetterSelectListener(new LetterScrollListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backward_layout:
		case R.id.backward:
			finish();
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city_choice);

		if (AppConfig.lastLocation != null) {
			LocationInfo info = AppConfig.lastLocation;
			if (info != null) {
				if (!TextUtils.isEmpty(info.getCity())) {
					cityName = info.getCity().replace("市", "");
				}
			}
		}

		cityAddresses = new AddressDBManager(this).getCityAddress();
		// With no rows, no adapter is created and cityAdapter stays null.
		if (cityAddresses.size() > 0) {
			cityItems = addSectionPosition(cityAddresses);
			Collections.sort(cityItems, sectionComparator);
			cityAdapter = new CityAdapter(this, cityItems, cityName);
			cityList.setAdapter(cityAdapter);
			cityAdapter.setListener(new CityPickCallback(this));
		}

	}

	/**
	 * 为城市数据列表添加section字段
	 * 
	 * @param addressListItems
	 * @return
	 */
	private List<CityEntry> addSectionPosition(
			List<AddressListItem> addressListItems) {

		List<CityEntry> cities = new ArrayList<CityEntry>();

		if (addressListItems != null && addressListItems.size() > 0) {
			for (int index = 0; index < addressListItems.size(); index++) {
				CityEntry cityEntry = new CityEntry();

				String name = addressListItems.get(index).getCr_name();
				// Names that are empty are skipped and get no entry.
				if (!TextUtils.isEmpty(name)) {
					// Every "市" in the name is removed, not only a trailing one.
					if (name.contains("市")) {
						name = name.replace("市", "");
					}

					String section = "";
					// Any name containing "重庆" gets section "C" without asking the pinyin helper.
					if (name.contains("重庆")) {
						section = "C";
					} else {
						// 首字符获取拼音
						String pinyin = pinyinHelper.getPinyin(name);
						if (!TextUtils.isEmpty(pinyin)) {
							// The section is the upper-cased first letter of the pinyin; for
							// example, a pinyin of "xian" gives "X".
							section = pinyin.substring(0, 1).toUpperCase();
						}
					}

					cityEntry.setName(name);

					// Anything that is not one letter A–Z, such as a leading digit or an empty
					// pinyin, goes into the "#" section, which SectionComparator sorts last.
					if (!TextUtils.isEmpty(section)
							&& section.matches("[A-Z]")) {
						cityEntry.setSection(section.toUpperCase());
					} else {
						cityEntry.setSection("#");
					}
					cities.add(cityEntry);
				}
			}
		}
		return cities;
	}

}
