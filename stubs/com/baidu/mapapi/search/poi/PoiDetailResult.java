// Stand-in for the Baidu map SDK class com.baidu.mapapi.search.poi.PoiDetailResult; the real SDK
// is not served on Maven Central.
package com.baidu.mapapi.search.poi;

/**
 * The detail of one place; the stand-in search never produces one.
 */
public class PoiDetailResult {
}
