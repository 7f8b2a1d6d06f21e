// Stand-in for the Baidu location SDK interface com.baidu.location.BDLocationListener; the real
// SDK is not served on Maven Central.
package com.baidu.location;

/**
 * Receives each location fix of a started LocationClient.
 */
public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
