// Stand-in for the Baidu location SDK class com.baidu.location.BDLocation; the real SDK is not
// served on Maven Central.
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

/**
 * One location fix; getLocType tells whether it succeeded.
 */
public class BDLocation {
    /** Fix from GPS. */
    public static final int TypeGpsLocation = 61;
    /** No usable basis for a fix, e.g. in flight mode. */
    public static final int TypeCriteriaException = 62;
    /** The network failed. */
    public static final int TypeNetWorkException = 63;
    /** Fix from the offline data. */
    public static final int TypeOffLineLocation = 66;
    /** Fix from the network. */
    public static final int TypeNetWorkLocation = 161;
    /** The location server failed. */
    public static final int TypeServerError = 167;

    private int locType;
    /** Double.MIN_VALUE marks a missing coordinate, as in the SDK. */
    private double latitude = Double.MIN_VALUE;
    private double longitude = Double.MIN_VALUE;
    private String addrStr;
    private String country;
    private String countryCode;
    private String province;
    private String city;
    private String cityCode;
    private String district;
    private String street;
    private String streetNumber;
    private List<Poi> poiList = new ArrayList<Poi>();

    public BDLocation() {
    }

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public List<Poi> getPoiList() {
        return poiList;
    }
}
