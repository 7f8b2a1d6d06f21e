package com.renlavik.model;

import com.renlavik.base.result.Result2;

public final class AppInfo implements Result2 {

	public String appName;
	public String appPackage;
	public String appVersion;

	/**
	 * appVersion is left out of this text, and the trailing newline lets entries be joined one per
	 * line.
	 */
	@Override
	public String toString() {
		return "appName:" + appName + ",packageName:" + appPackage + "\n";
	}
}
