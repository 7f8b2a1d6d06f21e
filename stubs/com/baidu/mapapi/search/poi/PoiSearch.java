// Stand-in for the Baidu map SDK class com.baidu.mapapi.search.poi.PoiSearch; the real SDK is
// not served on Maven Central.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;

/**
 * Without the Baidu search service nothing can be found: every search reports an empty result
 * to the listener on the main thread.
 */
public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /**
     * Returns whether the search was started; false without a listener to report to.
     */
    public boolean searchInCity(PoiCitySearchOption option) {
        final OnGetPoiSearchResultListener target = listener;
        if (target == null || option == null) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onGetPoiResult(new PoiResult(new ArrayList<PoiInfo>()));
            }
        });
        return true;
    }
}
