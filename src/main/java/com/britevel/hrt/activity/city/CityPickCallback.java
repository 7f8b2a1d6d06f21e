package com.britevel.hrt.activity.city;

import android.text.TextUtils;

import com.britevel.hrt.city.adapter.CityListener;
import com.britevel.hrt.event.HrtEvent;
import com.britevel.sdk.bean.Result;
import com.britevel.sdk.location.LocationManager2;

import org.greenrobot.eventbus.EventBus;

// 选择城市回调
final class CityPickCallback implements CityListener {

	final CityChoiceActivity activity;

	CityPickCallback(CityChoiceActivity citychoiceactivity) {
		activity = citychoiceactivity;
	}

	@Override
	public final void onRetryLocate() {
		// 定位
		activity.cityAdapter.updateLocation(LocateState.LOCATING, null);
		new LocationManager2(activity).start(
				new CityLocationCallback(activity));
	}

	@Override
	public final void onCityClick(String city) {

		// Any name containing "香港" is reduced to exactly "香港" before posting.
		if (!TextUtils.isEmpty(city) && city.contains("香港")) {
			city = "香港";
		}

		Result result = new Result();
		result.setData(city);
		// The chosen city travels as the data of an EVENT_CITY_CHOICE_COMPLETE event on the default EventBus.
		// The screen closes right after posting.
		HrtEvent event = new HrtEvent(HrtEvent.EVENT_CITY_CHOICE_COMPLETE);
		event.setResult(result);
		EventBus.getDefault().post(event);

		activity.finish();
	}
}
