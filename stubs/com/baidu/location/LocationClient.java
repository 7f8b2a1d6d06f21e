// Stand-in for the Baidu location SDK class com.baidu.location.LocationClient; the real SDK is
// not served on Maven Central.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The position comes from system properties instead of the Baidu service: hrt.location.lat and
 * hrt.location.lng (degrees), hrt.location.city and hrt.location.citycode. After start() the
 * registered listeners get a fix on the main thread, again every scan span (when it is at least
 * 1000 ms) until stop(). The fix has loc type TypeNetWorkLocation, or TypeCriteriaException
 * (and no coordinates) when lat/lng are unset or not numbers.
 */
public class LocationClient {
    public static final String PROP_LAT = "hrt.location.lat";
    public static final String PROP_LNG = "hrt.location.lng";
    public static final String PROP_CITY = "hrt.location.city";
    public static final String PROP_CITY_CODE = "hrt.location.citycode";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = readLocation();
            List<BDLocationListener> copy;
            synchronized (listeners) {
                copy = new ArrayList<BDLocationListener>(listeners);
            }
            for (BDLocationListener listener : copy) {
                listener.onReceiveLocation(location);
            }
            int span = option.getScanSpan();
            if (started && span >= 1000) {
                mainHandler.postDelayed(this, span);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    /**
     * A listener registered twice still gets each fix once.
     */
    public void registerLocationListener(BDLocationListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        mainHandler.post(deliver);
    }

    public void stop() {
        started = false;
        mainHandler.removeCallbacks(deliver);
    }

    private static BDLocation readLocation() {
        BDLocation location = new BDLocation();
        Double lat = parse(System.getProperty(PROP_LAT));
        Double lng = parse(System.getProperty(PROP_LNG));
        if (lat == null || lng == null) {
            location.setLocType(BDLocation.TypeCriteriaException);
            return location;
        }
        location.setLocType(BDLocation.TypeNetWorkLocation);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setCity(System.getProperty(PROP_CITY));
        location.setCityCode(System.getProperty(PROP_CITY_CODE));
        return location;
    }

    private static Double parse(String value) {
        if (value == null || value.trim().length() == 0) {
            return null;
        }
        try {
            double d = Double.parseDouble(value.trim());
            return Double.isNaN(d) || Double.isInfinite(d) ? null : d;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
