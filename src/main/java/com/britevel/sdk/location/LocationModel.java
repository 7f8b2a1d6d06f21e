package com.britevel.sdk.location;

/**
 * LocationInfo under the name LocationService hands out, with the address accessors spelled
 * getAddStr/setAddStr; they read and write the same addrStr.
 */
public class LocationModel extends LocationInfo {

    public String getAddStr() {
        return getAddrStr();
    }

    public void setAddStr(String addStr) {
        setAddrStr(addStr);
    }
}
