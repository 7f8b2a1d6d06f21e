/*
 * Holds a store count and a list of store entries with location, contact and audit fields, and
 * prints both through toString. storeCount is a separate field, not derived from data, so the two
 * can disagree.
 */
package com.britevel.hrt.bean.product;

import java.io.Serializable;
import java.util.List;

public class StoreInfo implements Serializable {
    public int storeCount; // 店铺数
    /**
     * Java serialization of a StoreInfo also writes each element of data, so StoreItem must stay
     * Serializable and the list object itself must be serializable too.
     */
    public List<StoreItem> data; // 数据

    /**
     * Appends data through List.toString, which calls StoreItem.toString on each entry; a null
     * list prints as null.
     */
    @Override
    public String toString() {
        return "StoreInfo{" +
                "storeCount=" + storeCount +
                ", data=" + data +
                '}';
    }

    public static class StoreItem implements Serializable {
        public String shopId; // 商城编码
        public String storeId; // 门店编号
        public String storeName; // 门店名称
        public String storeMobile; // 门店电话
        public String storeAddressProvince; // 门店省
        public String storeAddressCity; // 门店市
        public String storeAddressArea; // 门店区
        public String storeAddressDetail; // 门店地址
        /**
         * Coordinates are Strings, so any distance calculation must parse them first; distanceStr
         * is a separate stored string and is not computed from them here.
         */
        public String storeLongitude; // 地址经度
        public String storeLatitude; // 地址纬度
        public String isDelete; // 是否删除
        public String createUserId; // 创建人
        public String updateUserId; // 更新人
        public String storeAddressProvinceStr; // 门店省字符串
        public String storeAddressCityStr; // 门店市字符串
        public String storeAddressAreaStr; // 门店区字符串
        public String distanceStr; // 距离字符串
        public String createTime; // 创建时间
        public String updateTime; // 更新时间

        /**
         * Prints every field single-quoted, so an unset field shows as 'null' inside quotes.
         */
        @Override
        public String toString() {
            return "StoreItem{" +
                    "shopId='" + shopId + '\'' +
                    ", storeId='" + storeId + '\'' +
                    ", storeName='" + storeName + '\'' +
                    ", storeMobile='" + storeMobile + '\'' +
                    ", storeAddressProvince='" + storeAddressProvince + '\'' +
                    ", storeAddressCity='" + storeAddressCity + '\'' +
                    ", storeAddressArea='" + storeAddressArea + '\'' +
                    ", storeAddressDetail='" + storeAddressDetail + '\'' +
                    ", storeLongitude='" + storeLongitude + '\'' +
                    ", storeLatitude='" + storeLatitude + '\'' +
                    ", isDelete='" + isDelete + '\'' +
                    ", createUserId='" + createUserId + '\'' +
                    ", updateUserId='" + updateUserId + '\'' +
                    ", storeAddressProvinceStr='" + storeAddressProvinceStr + '\'' +
                    ", storeAddressCityStr='" + storeAddressCityStr + '\'' +
                    ", storeAddressAreaStr='" + storeAddressAreaStr + '\'' +
                    ", distanceStr='" + distanceStr + '\'' +
                    ", createTime='" + createTime + '\'' +
                    ", updateTime='" + updateTime + '\'' +
                    '}';
        }
    }
}
