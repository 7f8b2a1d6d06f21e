/*
 * Wraps the Baidu location client and POI search behind a callback API. The constructor creates
 * one LocationClient set up with the battery-saving default option. getLocation registers an inner
 * listener and starts the client; that listener stops the client on its first fix, maps the fix
 * into a Result and reports success or failure. getCityPoiSearch lazily creates a PoiSearch bound
 * to a second inner listener, which reports the matched POI list. Both paths store the caller's
 * listener in one shared field, so a newer request replaces the listener that an earlier, still
 * pending request will report to.
 */
package com.britevel.sdk.location;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.britevel.sdk.bean.Result;

import java.util.List;

public class LocationService {
	
	//定位基础类
	private LocationClient client = null;
	/**
	 * mOption is the default option, built once. DIYoption is the option last applied through
	 * setLocationOption, or the one built by setDIYOption.
	 */
	private LocationClientOption mOption,DIYoption;
	/**
	 * Lock that guards client creation, start and stop.
	 */
	private Object objLock = new Object();
	private String mLocationType;
	/**
	 * One listener shared by location and POI results; each request overwrites it.
	 */
	private LocationCallbackListener mListener;
	private PoiSearch poiSearch;
	private MyLocationListener mMyLocationListener;
	private MyPoiSearchListener mMyPoiSearchListener;

	public LocationService(Context locationContext){
		//获取locationClient实例并配置定位参数
		synchronized (objLock) {
			if(client == null){
				client = new LocationClient(locationContext); 
				// The default option uses battery-saving mode, BD09LL coordinates and a 3000 ms
				// scan span.
				client.setLocOption(getDefaultLocationClientOption());
			}
		}
	}
	
	/**
	 * 获取当前位置
	 * @param listener
	 */
	public void getLocation(LocationCallbackListener<Result> listener){
		this.mListener = listener;
		// The listener object is created once and reused by later calls.
		if(this.mMyLocationListener == null){
			this.mMyLocationListener = new MyLocationListener();
		}
		locationRegisterListener(this.mMyLocationListener);
		// start only starts the client if it is not already running.
		start();
	}

	/**
	 * 城市内检索
	 * 按城市和关键字检索POI
	 * @param city
	 * @param key
	 * @param listener
	 */
	public void getCityPoiSearch(String city,String key,LocationCallbackListener<Result> listener){
		this.mListener = listener;
		// The POI listener is bound to PoiSearch only when PoiSearch is first created; later calls
		// reuse both. Results arrive later in MyPoiSearchListener.onGetPoiResult.
		if(this.mMyPoiSearchListener == null){
			this.mMyPoiSearchListener = new MyPoiSearchListener();
		}
		try {
			if(poiSearch == null){
				poiSearch = PoiSearch.newInstance();
				poiSearch.setOnGetPoiSearchResultListener(mMyPoiSearchListener);
			}
			poiSearch.searchInCity(new PoiCitySearchOption().city(city).keyword(key));
		}catch (Exception e){
			e.printStackTrace();
			// Exceptions thrown while the search starts go straight to the passed listener with
			// code "Fail". The empty-string concatenation turns a null message into the text
			// "null".
			listener.onFailure("Fail", ""+e.getMessage());
		}
	}

	/**
	 * 注册定位结果监听
	 * @param listener
	 * @return
	 */
	private boolean locationRegisterListener(BDLocationListener listener){
		// Returns true only when a non-null listener was registered.
		boolean isSuccess = false;
		if(listener != null){
			client.registerLocationListener(listener);
			isSuccess = true;
		}
		return isSuccess;
	}

	/**
	 * 停止定位后，将定位结果监听取消
	 * @param listener
	 */
	private void locationUnRegisterListener(BDLocationListener listener){
		if(listener != null){
			client.unRegisterLocationListener(listener);
		}
	}
	
	/**
	 * 设置定位参数
	 * @param option
	 * @return
	 */
	private boolean setLocationOption(LocationClientOption option){
		boolean isSuccess = false;
		if(option != null){
			// A running client is stopped before the new option is applied. It is not restarted
			// here, so start must be called afterwards.
			if(client.isStarted()){
				stop();
			}
			// Storing the option here makes setDIYOption return it instead of building its own.
			DIYoption = option;
			client.setLocOption(option);
			isSuccess = true;
		}
		return isSuccess;
	}

	/**
	 * 获取默认的定位参数
	 * @return
	 */
	private LocationClientOption getDefaultLocationClientOption(){
		// Built lazily the first time; later calls return the same object.
		if(mOption == null){
			mOption = new LocationClientOption();
			mOption.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
			mOption.setCoorType(Utils.CoorType_BD09LL);//可选，默认gcj02，设置返回的定位结果坐标系
			mOption.setScanSpan(3000);//可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
			mOption.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
			mOption.setNeedDeviceDirect(false);//可选，设置是否需要设备方向结果
			mOption.setLocationNotify(false);//可选，默认false，设置是否当GPS有效时按照1S1次频率输出GPS结果
			mOption.setIgnoreKillProcess(true);//可选，默认true，定位SDK内部是一个SERVICE，并放到了独立进程，设置是否在stop的时候杀死这个进程，默认杀死
			mOption.setIsNeedLocationDescribe(true);//可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
			mOption.setIsNeedLocationPoiList(true);//可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
			mOption.SetIgnoreCacheException(false);//可选，默认false，设置是否收集CRASH信息，默认收集
		}
		return mOption;
	}

	private LocationClientOption setDIYOption(){
		// Returns DIYoption if it is already set. Otherwise it builds a high-accuracy option that
		// matches the default in every other setting. Building it does not apply it to the client.
		if(DIYoption == null){
			DIYoption = new LocationClientOption();
			DIYoption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
			DIYoption.setCoorType(Utils.CoorType_BD09LL);//可选，默认gcj02，设置返回的定位结果坐标系
			DIYoption.setScanSpan(3000);//可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
			DIYoption.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
			DIYoption.setNeedDeviceDirect(false);//可选，设置是否需要设备方向结果
			DIYoption.setLocationNotify(false);//可选，默认false，设置是否当GPS有效时按照1S1次频率输出GPS结果
			DIYoption.setIgnoreKillProcess(true);//可选，默认true，定位SDK内部是一个SERVICE，并放到了独立进程，设置是否在stop的时候杀死这个进程，默认杀死
			DIYoption.setIsNeedLocationDescribe(true);//可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
			DIYoption.setIsNeedLocationPoiList(true);//可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
			DIYoption.SetIgnoreCacheException(false);//可选，默认false，设置是否收集CRASH信息，默认收集
		}
		return DIYoption;
	}

	/**
	 * 开始定位
	 */
	public void start(){
		synchronized (objLock) {
			// The null and isStarted checks make repeated start calls harmless.
			if(client != null && !client.isStarted()){
				client.start();
			}
		}
	}
	
	/**
	 * 结束定位
	 */
	public void stop(){
		synchronized (objLock) {
			// The same checks make stop do nothing when the client is absent or idle.
			if(client != null && client.isStarted()){
				client.stop();
			}
		}
	}

	/**
	 * Turns one location fix into a single success or failure callback on mListener.
	 */
	private class MyLocationListener implements BDLocationListener{
		@Override
		public void onReceiveLocation(BDLocation location) {
			// Stopping on the first callback means each getLocation call yields one fix, not one
			// every 3000 ms.
			if(client != null){
				stop();
			}
			// A null location produces no callback at all.
			if (location != null){
				Result<LocationModel> result = null;
				LocationModel locationModel = null;
				boolean isLocationOk = false;
				result = new Result<LocationModel>();
				locationModel = new LocationModel();
				result.setData(locationModel);
				// The code is the numeric location type as text, set for both success and failure.
				result.setCode(""+location.getLocType());
				locationModel.setAddStr(location.getAddrStr());
				locationModel.setCountry(location.getCountry());
				locationModel.setCountryCode(location.getCountryCode());
				locationModel.setStreet(location.getStreet());
				locationModel.setStreetNumber(location.getStreetNumber());
				locationModel.setProvince(location.getProvince());
				locationModel.setCity(location.getCity());
				locationModel.setCityCode(location.getCityCode());
				locationModel.setDistrict(location.getDistrict());
				locationModel.setLatitude(location.getLatitude());
				locationModel.setLongitude(location.getLongitude());
				locationModel.setPoiList(location.getPoiList());

				// Only the GPS, network and offline types count as success. For example,
				// TypeServerError leads to onFailure with the location type as the code and the
				// server-error message.
				if(location.getLocType() == BDLocation.TypeGpsLocation){
					result.setMsg("gps定位成功");
					isLocationOk = true;
				}else if(location.getLocType() == BDLocation.TypeNetWorkLocation){
					result.setMsg("网络定位成功");
					isLocationOk = true;
				}else if(location.getLocType() == BDLocation.TypeOffLineLocation){
					result.setMsg("离线定位成功，离线定位结果也是有效的");
					isLocationOk = true;
				}else if(location.getLocType() == BDLocation.TypeServerError){
					result.setMsg("服务端网络定位失败");
				}else if(location.getLocType() == BDLocation.TypeNetWorkException){
					result.setMsg("网络不同导致定位失败，请检查网络是否通畅");
				}else if(location.getLocType() == BDLocation.TypeCriteriaException){
					result.setMsg("无法获取有效定位依据导致定位失败，一般是由于手机的原因，例如处于飞行模式下一般会造成这种结果，可以试着重启手机");
				}else{
					result.setMsg("定位失败");
				}

				if(isLocationOk){
					// The success path hands over the Result whose data is the filled
					// LocationModel.
					mListener.onSuccess(result);
				}else{
					mListener.onFailure(""+location.getLocType(), result.getMsg());
				}
			}


		}
	}

	/**
	 * Handles city-search results only; the detail and indoor callbacks do nothing.
	 */
	public class MyPoiSearchListener implements OnGetPoiSearchResultListener{

		@Override
		public void onGetPoiResult(PoiResult result) {
			Result<List<PoiInfo>> res = new Result<List<PoiInfo>>();
			List<PoiInfo> poiInfos = result.getAllPoi();
			// Any non-null list counts as success, even an empty one. A null list leads to
			// onFailure with code "Fail" and a no-results message.
			if(poiInfos != null){
				res.setData(poiInfos);
				mListener.onSuccess(res);
			}else{
				res.setMsg("未查询到结果");
				mListener.onFailure("Fail", res.getMsg());
			}
		}

		@Override
		public void onGetPoiDetailResult(PoiDetailResult result) {

		}

		@Override
		public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

		}

	}
}
