/*
 * Holds one product specification in public fields, together with a list of its detail values.
 * toString renders both as text, and the item's text embeds the text of each detail. Field names
 * are camelCase while the sample keys above are snake_case, and nothing in this class maps one to
 * the other.
 */
package com.britevel.hrt.bean.product;

import com.britevel.sdk.bean.BaseBean;

import java.util.List;

public class ProductSpecItem extends BaseBean {
    /**
     * gs_id : 15
     * gs_is_search : 0
     * gs_status : 1
     * gs_show_type : 1
     * gs_is_sale_spec : 1
     * gs_is_system_spec : 0
     * top_cid : 13
     * g_id : 0
     * gs_create_time : 2016-10-28 04:22:53
     * thd_indentify : fe6fdc029a11550afd4363ac9da12bf2
     * gs_simple_name :
     * gs_input_type :
     * shop_id : 0
     * gs_name : 头等舱客户
     * gs_remark :
     * gs_order : 50
     * gs_update_time : 2016-10-28 04:22:53
     * thd_gpid : 11
     */

    public String gsIsSearch;
    /**
     * Most flags and ids are ints that read 0 when unset, but gsIsSearch and gsOrder are Strings
     * even though the sample gives digits, so they compare as text.
     */
    public int gsStatus;
    public int gsShowType;
    public int gsIsSaleSpec;
    public int gsIsSystemSpec;
    public int topCid;
    public int gId;
    public String gsCreateTime;
    public String thdIndentify;
    public String gsSimpleName;
    public String gsInputType;
    public int shopId;
    public String gsName;
    public String gsRemark;
    public String gsOrder;
    public String gsUpdateTime;
    public int thdGpid;
    public int gsId;
    /**
     * Null until assigned, and toString then prints null for it rather than an empty list.
     */
    public List<SpecDetailInfo> specDetail;

    /**
     * One detail value of the specification. It does not extend BaseBean; shopID and goodsID are
     * Strings, while status, order and the id fields are ints.
     */
    public static class SpecDetailInfo{
        /**
         * picture_url :
         * thd_indentify : 6f9864cab545e45e86217e77f4957af6
         * shop_id : 0
         * goods_id : 0
         * gsd_status : 1
         * gsd_value : VIP
         * gsd_order : 99
         * thd_cid : 8
         * gsd_id : 48
         * thd_gpid : 11
         * gs_id : 15
         * gsd_rgb_value :
         * thd_gpvid : 382efa9b9ccdd9c9bc8d7456587214d5
         */

        public String picUrl;
        public String thdIndentify;
        public String shopID;
        public String goodsID;
        public int status;
        public String  value;
        public int order;
        public int thdCid;
        public int gsdId;
        public int thdGpid;
        public int gsId;
        public String rgbValue;
        public String thdGpvid;

        /**
         * Prints every field, with String fields single-quoted and int fields bare, so an unset
         * String shows as 'null' and an unset int as 0.
         */
        @Override
        public String toString() {
            return "SpecDetailInfo{" +
                    "picUrl='" + picUrl + '\'' +
                    ", thdIndentify='" + thdIndentify + '\'' +
                    ", shopID='" + shopID + '\'' +
                    ", goodsID='" + goodsID + '\'' +
                    ", status=" + status +
                    ", value='" + value + '\'' +
                    ", order=" + order +
                    ", thdCid=" + thdCid +
                    ", gsdId=" + gsdId +
                    ", thdGpid=" + thdGpid +
                    ", gsId=" + gsId +
                    ", rgbValue='" + rgbValue + '\'' +
                    ", thdGpvid='" + thdGpvid + '\'' +
                    '}';
        }
    }
    /**
     * The specDetail list is appended through List.toString, which calls SpecDetailInfo.toString
     * on each element; the label printed is specDetails, not the field name.
     */
    @Override
    public String toString() {
        return "ProductSpecItem{" +
                "gsIsSearch='" + gsIsSearch + '\'' +
                ", gsStatus=" + gsStatus +
                ", gsShowType=" + gsShowType +
                ", gsIsSaleSpec=" + gsIsSaleSpec +
                ", gsIsSystemSpec=" + gsIsSystemSpec +
                ", topCid=" + topCid +
                ", gId=" + gId +
                ", gsCreateTime='" + gsCreateTime + '\'' +
                ", thdIndentify='" + thdIndentify + '\'' +
                ", gsSimpleName='" + gsSimpleName + '\'' +
                ", gsInputType='" + gsInputType + '\'' +
                ", shopId=" + shopId +
                ", gsName='" + gsName + '\'' +
                ", gsRemark='" + gsRemark + '\'' +
                ", gsOrder='" + gsOrder + '\'' +
                ", gsUpdateTime='" + gsUpdateTime + '\'' +
                ", thdGpid=" + thdGpid +
                ", gsId=" + gsId +
                ", specDetails=" + specDetail +
                '}';
    }
}
