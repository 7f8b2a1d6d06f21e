// Stand-in for the Baidu map SDK interface
// com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener; the real SDK is not served on Maven
// Central.
package com.baidu.mapapi.search.poi;

/**
 * Receives the results of a PoiSearch.
 */
public interface OnGetPoiSearchResultListener {

    void onGetPoiResult(PoiResult result);

    void onGetPoiDetailResult(PoiDetailResult result);

    void onGetPoiIndoorResult(PoiIndoorResult result);
}
