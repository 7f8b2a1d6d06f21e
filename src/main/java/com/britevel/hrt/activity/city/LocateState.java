/*
 * Integer codes for the locating, failed and successful location states.
 */
package com.britevel.hrt.activity.city;

public class LocateState {
	/**正在定位*/
	public static final int LOCATING = 111111;
	/**定位失败*/
	public static final int FAILED = 666666;
	/**定位成功*/
	public static final int SUCCESS = 888888;
}
