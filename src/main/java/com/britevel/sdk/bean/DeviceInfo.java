/*
 * Plain holder of device width, height, model, OS and version strings, printed as JSON.
 */
package com.britevel.sdk.bean;

/**
 * 设备信息
 */
public class DeviceInfo extends BaseBean{
	public String width;
	
	public String height;
	
	public String model;
	
	public String os;
	
	public String version;
}
