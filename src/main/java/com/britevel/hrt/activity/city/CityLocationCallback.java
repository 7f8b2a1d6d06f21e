package com.britevel.hrt.activity.city;

import android.text.TextUtils;

import com.britevel.hrt.config.AppConfig;
import com.britevel.sdk.bean.Result;
import com.britevel.sdk.location.LocationCallback;
import com.britevel.sdk.location.LocationInfo;
import com.britevel.sdk.util.ToastUtils;

//  定位回调
final class CityLocationCallback implements
		LocationCallback<Result> {

	final CityChoiceActivity activity;

	CityLocationCallback(CityChoiceActivity citychoiceactivity) {
		activity = citychoiceactivity;
	}

	@Override
	public final void onFailure(String errorCode, String errorMsg) {

		ToastUtils.showToastTextIfContext(activity, "定位失败");
		// On failure the adapter gets status FAILED and no city name.
		activity.cityAdapter.updateLocation(LocateState.FAILED, null);
	}

	@Override
	public final void onSuccess(Result result) {
		LocationInfo info = (LocationInfo) result.getData();
		// A result without a city name changes nothing.
		if (info != null && !TextUtils.isEmpty(info.getCity())) {
			// "市" is stripped as in onCreate. The new location also replaces the shared
			// AppConfig.lastLocation.
			activity.cityName = info.getCity().replace("市", "");

			AppConfig.lastLocation = info;
			// 更新城市
			activity.cityAdapter.updateLocation(LocateState.SUCCESS, activity.cityName);
		}
	}

}
