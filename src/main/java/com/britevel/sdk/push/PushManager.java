/*
 * Singleton whose one instance is created lazily by PushManagerHolder.
 */
package com.britevel.sdk.push;

public final class PushManager {

	PushManager() {
		 
	}
	
	public static PushManager getInstance() {
		return PushManagerHolder.instance;
	}
	
}
