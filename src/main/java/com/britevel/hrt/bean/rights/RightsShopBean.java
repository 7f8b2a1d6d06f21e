/*
 * Describes one shop in a rights listing as plain public fields: location text, coordinates,
 * phone, address and several counts. Only goodsCount is an int. The other counts and both
 * coordinates are Strings, so callers parse them before comparing or computing.
 */
package com.britevel.hrt.bean.rights;

public class RightsShopBean {


    public String lsiProvinceStr;
    public String lsDesc;
    public String lsiPic;
    public String lsiAreaStr;
    public String lsiCityStr;
    public int goodsCount;
    /**
     * Latitude and longitude are Strings; parse them first, e.g. with Double.parseDouble, which
     * throws NumberFormatException on empty or non-numeric text.
     */
    public String lsiLatitude;
    public String lsiLongitude;
    public String lsiAddr;
    public String lsId;
    public String lsName;
    public String lsType;
    public String activityCount;
    public String lsiPhone;
    public String lsaActivityCount;
    public String lsgGoodsCount;
    public String distanceStr;

    @Override
    public String toString() {
        // Prints every field except distanceStr. goodsCount is printed bare, while String fields
        // are quoted, so a null String shows as 'null'.
        return "RightsShopBean{" +
                "lsiProvinceStr='" + lsiProvinceStr + '\'' +
                ", lsDesc='" + lsDesc + '\'' +
                ", lsiPic='" + lsiPic + '\'' +
                ", lsiAreaStr='" + lsiAreaStr + '\'' +
                ", lsiCityStr='" + lsiCityStr + '\'' +
                ", goodsCount=" + goodsCount +
                ", lsiLatitude='" + lsiLatitude + '\'' +
                ", lsiLongitude='" + lsiLongitude + '\'' +
                ", lsiAddr='" + lsiAddr + '\'' +
                ", lsId='" + lsId + '\'' +
                ", lsName='" + lsName + '\'' +
                ", lsType='" + lsType + '\'' +
                ", activityCount='" + activityCount + '\'' +
                ", lsiPhone='" + lsiPhone + '\'' +
                ", lsaActivityCount='" + lsaActivityCount + '\'' +
                ", lsgGoodsCount='" + lsgGoodsCount + '\'' +
                '}';
    }
}
