// Stand-in for the Baidu map SDK class com.baidu.mapapi.search.core.PoiInfo; the real SDK is not
// served on Maven Central.
package com.baidu.mapapi.search.core;

/**
 * One place a POI search found.
 */
public class PoiInfo {
    public String uid;
    public String name;
    public String address;
    public String city;
}
