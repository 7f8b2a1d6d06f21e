package com.britevel.hrt.bean;

import com.britevel.sdk.bean.BaseBean;

/**
 * A delivery address of the member (mId) as the address API returns and takes it: receiver name,
 * mobile and phone, post code, street detail, the region names and ids, the full region name
 * (fullName) and raIsDefault ("1" for the default address). All fields are strings and may be
 * null.
 */
public class AddressInfo extends BaseBean {

    private String mId;
    private String raId;
    private String raName;
    private String raMobilePhone;
    private String raPhone;
    private String raPostCode;
    private String raDetail;
    private String raIsDefault;
    private String province;
    private String provinceId;
    private String city;
    private String cityId;
    private String district;
    private String districtId;
    private String fullName;

    /**
     * The lower-case m after get/set keeps the bean property name "mId".
     */
    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }

    public String getRaId() {
        return raId;
    }

    public void setRaId(String raId) {
        this.raId = raId;
    }

    public String getRaName() {
        return raName;
    }

    public void setRaName(String raName) {
        this.raName = raName;
    }

    public String getRaMobilePhone() {
        return raMobilePhone;
    }

    public void setRaMobilePhone(String raMobilePhone) {
        this.raMobilePhone = raMobilePhone;
    }

    public String getRaPhone() {
        return raPhone;
    }

    public void setRaPhone(String raPhone) {
        this.raPhone = raPhone;
    }

    public String getRaPostCode() {
        return raPostCode;
    }

    public void setRaPostCode(String raPostCode) {
        this.raPostCode = raPostCode;
    }

    public String getRaDetail() {
        return raDetail;
    }

    public void setRaDetail(String raDetail) {
        this.raDetail = raDetail;
    }

    public String getRaIsDefault() {
        return raIsDefault;
    }

    public void setRaIsDefault(String raIsDefault) {
        this.raIsDefault = raIsDefault;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }
}
