// Stand-in for the Baidu map SDK class com.baidu.mapapi.search.poi.PoiCitySearchOption; the real
// SDK is not served on Maven Central.
package com.baidu.mapapi.search.poi;

/**
 * City and keyword of a POI search in a city.
 */
public class PoiCitySearchOption {
    String city;
    String keyword;

    public PoiCitySearchOption() {
    }

    public PoiCitySearchOption city(String city) {
        this.city = city;
        return this;
    }

    public PoiCitySearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }
}
