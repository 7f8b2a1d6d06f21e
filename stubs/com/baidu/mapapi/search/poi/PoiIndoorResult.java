// Stand-in for the Baidu map SDK class com.baidu.mapapi.search.poi.PoiIndoorResult; the real SDK
// is not served on Maven Central.
package com.baidu.mapapi.search.poi;

/**
 * An indoor search result; the stand-in search never produces one.
 */
public class PoiIndoorResult {
}
