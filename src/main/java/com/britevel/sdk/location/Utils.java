package com.britevel.sdk.location;

/**
 * The CoorType strings are the names passed to setCoorType; both option builders use BD09LL.
 */
public class Utils {
	
	public static float[] EARTH_WEIGHT ={0.1f,0.2f,0.4f,0.6f,0.8f};
	
	//国测局坐标 (GCJ-02)
	public static final String CoorType_GCJ02 = "gcj02";
	//百度墨卡托坐标系 (BD09) 坐标
	public static final String CoorType_BD09MC = "bd09";
	//百度经纬度坐标 (BD09LL) 坐标
	public static final String CoorType_BD09LL = "bd09ll";
}
