/*
 * Wraps one location client per instance: the constructor builds the client and its options, start
 * registers a LocationReceiver and starts the client, and the receiver calls stop after its first
 * location. stop and the client start in start run under a private lock, so each isStarted check
 * and the state change that follows it happen together.
 */
package com.britevel.sdk.location;

import android.content.Context;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.britevel.sdk.bean.Result;

/**
 * Wrapper around the Baidu location client; the client is stopped again as
 * soon as a location has been received.
 */
public final class LocationManager2 {
	LocationClient client = null;
	LocationCallback<Result> callback;
	private LocationReceiver listener;
	private LocationClientOption option;
	private Object lock = new Object();

	public LocationManager2(Context context) {
		synchronized (lock) {
			if (client == null) {
				client = new LocationClient(context);
				// Initialize location service options
				if (option == null) {
					option = new LocationClientOption();
					// The options ask for battery-saving mode, a scan span of 1000, address,
					// location description and POI list, with GPS left off.
					option.setLocationMode(LocationMode.Battery_Saving);
					option.setCoorType(Utils.CoorType_BD09LL);
					option.setScanSpan(1000);
					option.setIsNeedAddress(true);
					option.setNeedDeviceDirect(false);
					option.setLocationNotify(false);
					option.setOpenGps(false);
					option.setIgnoreKillProcess(true);
					option.setIsNeedLocationDescribe(true);
					option.setIsNeedLocationPoiList(true);
					option.SetIgnoreCacheException(false);
				}
				client.setLocOption(option);
			}
		}
	}

	/**
	 * Stop current location service.
	 */
	public final void stop() {
		synchronized (lock) {
			if (client != null && client.isStarted()) {
				client.stop();
			}
		}
	}

	/**
	 * 启动定位服务
	 */
	public final void start(LocationCallback<Result> callback) {
		// The callback is stored before the client starts, so the receiver can reach it when the
		// first location arrives.
		this.callback = callback;
		if (listener == null) {
			listener = new LocationReceiver(this);
		}
		if (listener != null) {
			client.registerLocationListener(listener);
		}
		synchronized (lock) {
			if (client != null && !client.isStarted()) {
				client.start();
			}
		}
	}
}
