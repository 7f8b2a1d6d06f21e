/*
 * Holds the details of one goods item in the shape of the sample below: names, prices, score, shop
 * fields, sale count, stock, sale state, pictures and a list of base-info pairs. Each field is a
 * private property whose getter and setter store and return the value unchanged. Field names copy
 * the snake_case keys of that sample, so renaming a field breaks the match with those keys. The
 * nested GoodsBaseInfoBean carries each entry of goods_base_info.
 */
package com.britevel.hrt.bean.product;

import com.britevel.sdk.bean.BaseBean;

import java.util.List;

public class GoodSInfoBean extends BaseBean{
    /**
     * One entry of goods_base_info, holding a gs_name and a gsd_aliases string; in the sample both
     * carry the same text, but nothing here keeps them equal.
     */
    public static class GoodsBaseInfoBean extends BaseBean{
        /**
         * gs_name : 平台服务用途
         * gsd_aliases : 平台服务用途
         */

        private String gs_name;
        private String gsd_aliases;

        public String getGs_name() {
            return gs_name;
        }

        public String getGsd_aliases() {
            return gsd_aliases;
        }

        public void setGs_name(String gs_name) {
            this.gs_name = gs_name;
        }

        public void setGsd_aliases(String gsd_aliases) {
            this.gsd_aliases = gsd_aliases;
        }
    }

    /**
     * g_overseas_purchase_limit : 0
     * g_id : 744690
     * g_overseas_purchase : 0
     * max_price : 6.00
     * avg_score : 4.6
     * min_market_price : 6.0
     * min_price : 6.00
     * shop_id : 714950
     * shop_name : 正品店铺
     * max_market_price : 6.0
     * g_desc
     * g_name : 【特惠】水饺速冻
     * g_salenum : 14
     * g_stock : 0
     * g_on_sale : 1
     * goods_base_info : [{"gs_name":"平台服务用途","gsd_aliases":"平台服务用途"},{"gs_name":"生产日期","gsd_aliases":"生产日期"}]
     */

    private String g_overseas_purchase_limit;
    private String g_id;
    /**
     * Flags such as g_overseas_purchase and g_on_sale are Strings holding digits in the sample
     * ("0", "1"), so tests on them must compare text.
     */
    private String g_overseas_purchase;
    /**
     * Prices are kept as text such as "6.00", with no parsing or rounding here; arithmetic needs a
     * conversion first, and a string comparison puts "10.00" before "6.00".
     */
    private String max_price;
    private String avg_score;
    private String min_market_price;
    private String min_price;
    /**
     * si_kefu_mobile, shop_logo, si_kefu_qq, g_picture and sub_pictures do not appear in the
     * sample above, and they stay null until their setters are called.
     */
    private String si_kefu_mobile;
    private String shop_id;
    private String shop_logo;
    private String shop_name;
    private String max_market_price;
    private String g_name;
    private String si_kefu_qq;
    /**
     * The sale count is a String while stock is an int, so g_stock reads 0 when never set, which
     * cannot be told apart from a real stock of 0.
     */
    private String g_salenum;
    private int g_stock;
    private String g_on_sale;
    private String g_picture;
    private String g_desc;
    /**
     * Both lists are stored and returned by reference; a getter hands out the same list object, so
     * changes made through it show up in this bean.
     */
    private List<String> sub_pictures;
    private List<GoodsBaseInfoBean> goods_base_info;

    public String getAvg_score() {
        return avg_score;
    }

    public String getG_desc() {
        return g_desc;
    }

    public String getG_id() {
        return g_id;
    }

    public String getG_name() {
        return g_name;
    }

    public String getG_on_sale() {
        return g_on_sale;
    }

    public String getG_overseas_purchase() {
        return g_overseas_purchase;
    }

    public String getG_overseas_purchase_limit() {
        return g_overseas_purchase_limit;
    }

    public String getG_picture() {
        return g_picture;
    }

    public String getG_salenum() {
        return g_salenum;
    }

    public int getG_stock() {
        return g_stock;
    }

    public List<GoodsBaseInfoBean> getGoods_base_info() {
        return goods_base_info;
    }

    public String getMax_market_price() {
        return max_market_price;
    }

    public String getMax_price() {
        return max_price;
    }

    public String getMin_market_price() {
        return min_market_price;
    }

    public String getMin_price() {
        return min_price;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getShop_logo() {
        return shop_logo;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getSi_kefu_mobile() {
        return si_kefu_mobile;
    }

    public String getSi_kefu_qq() {
        return si_kefu_qq;
    }

    public List<String> getSub_pictures() {
        return sub_pictures;
    }

    public void setAvg_score(String avg_score) {
        this.avg_score = avg_score;
    }

    public void setG_desc(String g_desc) {
        this.g_desc = g_desc;
    }

    public void setG_id(String g_id) {
        this.g_id = g_id;
    }

    public void setG_name(String g_name) {
        this.g_name = g_name;
    }

    public void setG_on_sale(String g_on_sale) {
        this.g_on_sale = g_on_sale;
    }

    public void setG_overseas_purchase(String g_overseas_purchase) {
        this.g_overseas_purchase = g_overseas_purchase;
    }

    public void setG_overseas_purchase_limit(String g_overseas_purchase_limit) {
        this.g_overseas_purchase_limit = g_overseas_purchase_limit;
    }

    public void setG_picture(String g_picture) {
        this.g_picture = g_picture;
    }

    public void setG_salenum(String g_salenum) {
        this.g_salenum = g_salenum;
    }

    public void setG_stock(int g_stock) {
        this.g_stock = g_stock;
    }

    public void setGoods_base_info(List<GoodsBaseInfoBean> goods_base_info) {
        this.goods_base_info = goods_base_info;
    }

    public void setMax_market_price(String max_market_price) {
        this.max_market_price = max_market_price;
    }

    public void setMax_price(String max_price) {
        this.max_price = max_price;
    }

    public void setMin_market_price(String min_market_price) {
        this.min_market_price = min_market_price;
    }

    public void setMin_price(String min_price) {
        this.min_price = min_price;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setShop_logo(String shop_logo) {
        this.shop_logo = shop_logo;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setSi_kefu_mobile(String si_kefu_mobile) {
        this.si_kefu_mobile = si_kefu_mobile;
    }

    public void setSi_kefu_qq(String si_kefu_qq) {
        this.si_kefu_qq = si_kefu_qq;
    }

    public void setSub_pictures(List<String> sub_pictures) {
        this.sub_pictures = sub_pictures;
    }
}
