/*
 * Plain mutable holder for one resolved location, filled field by field by LocationReceiver and
 * carried as the data of a Result. Every accessor is final and only stores or returns its field,
 * with no checks, so any field may be null or zero if the source left it unset. countryCode and
 * poiList can be set but have no getter here.
 */
package com.britevel.sdk.location;

import com.baidu.location.Poi;

import java.util.List;

public class LocationInfo {
	private String addrStr;
	/**
	 * Latitude and longitude are in the coordinate type chosen in LocationManager2's options; both
	 * stay 0.0 until set.
	 */
	private double latitude;
	private double longitude;
	private String country;
	private String countryCode;
	private String street;
	private String streetNumber;
	private String province;
	private String city;
	private String cityCode;
	private String district;
	/**
	 * Keeps the list reference passed to setPoiList as it is given.
	 */
	private List<Poi> poiList;

	public final String getAddrStr() {
		return addrStr;
	}

	public final void setAddrStr(String addrStr) {
		this.addrStr = addrStr;
	}

	public final double getLatitude() {
		return latitude;
	}

	public final void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public final double getLongitude() {
		return longitude;
	}

	public final void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public final String getCountry() {
		return country;
	}

	public final void setCountry(String country) {
		this.country = country;
	}

	public final String getProvince() {
		return province;
	}

	public final void setProvince(String province) {
		this.province = province;
	}

	public final String getCity() {
		return city;
	}

	public final void setCity(String city) {
		this.city = city;
	}

	public final String getCityCode() {
		return this.cityCode;
	}

	public final void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public final String getDistrict() {
		return this.district;
	}

	public final void setDistrict(String district) {
		this.district = district;
	}

	public final String getStreet() {
		return street;
	}

	public final void setStreet(String street) {
		this.street = street;
	}

	public final String getStreetNumber() {
		return streetNumber;
	}

	public final void setStreetNumber(String streetNumber) {
		this.streetNumber = streetNumber;
	}

	public final void setPoiList(List<Poi> poiList) {
		this.poiList = poiList;
	}

	public final void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

}
