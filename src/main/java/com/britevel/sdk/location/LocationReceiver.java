/*
 * Turns each location delivered by the client into a Result holding a LocationInfo and reports it
 * to the callback last given to LocationManager2.start. It stops the client first, so one start
 * normally yields one report. A null location still stops the client but calls neither callback
 * method.
 */
package com.britevel.sdk.location;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.britevel.sdk.bean.Result;

final class LocationReceiver implements BDLocationListener {
	final LocationManager2 manager;

	LocationReceiver(LocationManager2 manager) {
		this.manager = manager;
	}

	@Override
	public final void onReceiveLocation(BDLocation location) {
		// Stop location service request whenever received a location content.
		if (manager.client != null) {
			manager.stop();
		}
		if (location != null) {

			boolean isSuccess = false;

			Result res = new Result<LocationInfo>();
			LocationInfo info = new LocationInfo();
			res.setData(info);
			// The code is the location type as decimal text, so a type value of 5 becomes "5";
			// onFailure receives the same text as its error argument.
			res.setCode(location.getLocType() + "");
			info.setAddrStr(location.getAddrStr());
			info.setCountry(location.getCountry());
			info.setCountryCode(location.getCountryCode());
			info.setStreet(location.getStreet());
			info.setStreetNumber(location.getStreetNumber());
			info.setProvince(location.getProvince());
			info.setCity(location.getCity());
			info.setCityCode(location.getCityCode());
			info.setDistrict(location.getDistrict());
			info.setLatitude(location.getLatitude());
			info.setLongitude(location.getLongitude());
			info.setPoiList(location.getPoiList());

			// GPS, network and offline results count as success; every other code is a failure.
			if (location.getLocType() == BDLocation.TypeGpsLocation) {
				res.setMsg("gps定位成功");
				isSuccess = true;
			} else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
				res.setMsg("网络定位成功");
				isSuccess = true;
			} else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
				res.setMsg("离线定位成功，离线定位结果也是有效的");
				isSuccess = true;
			} else if (location.getLocType() == BDLocation.TypeServerError) {
				res.setMsg("服务端网络定位失败");
				isSuccess = false;
			} else if (location.getLocType() == BDLocation.TypeNetWorkException) {
				res.setMsg("网络不同导致定位失败，请检查网络是否通畅");
				isSuccess = false;
			} else if (location.getLocType() == BDLocation.TypeCriteriaException) {
				res.setMsg("无法获取有效定位依据导致定位失败，一般是由于手机的原因，例如处于飞行模式下一般会造成这种结果，可以试着重启手机");
				isSuccess = false;
			} else {
				res.setMsg("定位失败");
				isSuccess = false;
			}
			// Success passes the whole Result; failure passes only the code text and the message,
			// so the filled LocationInfo is not delivered on that path.
			if (isSuccess) {
				// manager.callback must already be set, which start does before the client runs.
				manager.callback.onSuccess(res);
			} else {
				manager.callback.onFailure(location.getLocType() + "", res.getMsg());
			}
		}
	}
}
