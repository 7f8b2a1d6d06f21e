/*
 * Wraps one spec detail response in three nested levels: the outer bean holds one
 * SpecDetailResponseBean, which holds counts, product text fields and a PdtStockBean with its own
 * counts. Every level is plain getters and setters with no checks. A nested object stays null
 * until its setter is called, so reading through the chain, as in
 * getSpec_detail_response().getPdt_stock().getAva(), needs a null check at each step. Unlike most
 * beans here, none of these three classes extends BaseBean.
 */
package com.britevel.hrt.bean.product;

public class SkuDetailBean {

    /**
     * Spec_detail_response : {"total":2,"ava":2,"freeze":0,"pdt_purchase_num":"1","pdt_stock":{"total":1,"ava":1,"freeze":0},"pdt_id":"766598","pdt_on_way_stock":"0","pdt_memo":"","pdt_sn":"TY826150201","pdt_is_combination_goods":"0","pdt_sale_price":"5000.00","pdt_market_price":"20.0","pdt_weight":""}
     */

    private SpecDetailResponseBean Spec_detail_response;

    /**
     * The accessors use a lowercase s while the field starts with a capital S, so code that
     * matches by field name sees Spec_detail_response and code that matches by accessor sees
     * spec_detail_response.
     */
    public SpecDetailResponseBean getSpec_detail_response() {
        return Spec_detail_response;
    }

    public void setSpec_detail_response(SpecDetailResponseBean Spec_detail_response) {
        this.Spec_detail_response = Spec_detail_response;
    }

    /**
     * Holds total, ava and freeze twice, once directly and once inside pdt_stock. In the sample
     * they differ, 2/2/0 here against 1/1/0 in pdt_stock, so the two sets are separate values and
     * neither is computed from the other.
     */
    public static class SpecDetailResponseBean {
        /**
         * total : 2
         * ava : 2
         * freeze : 0
         * pdt_purchase_num : 1
         * pdt_stock : {"total":1,"ava":1,"freeze":0}
         * pdt_id : 766598
         * pdt_on_way_stock : 0
         * pdt_memo :
         * pdt_sn : TY826150201
         * pdt_is_combination_goods : 0
         * pdt_sale_price : 5000.00
         * pdt_market_price : 20.0
         * pdt_weight :
         */

        private int total;
        private int ava;
        private int freeze;
        /**
         * pdt_purchase_num, pdt_on_way_stock and the prices are Strings, e.g. "1" and "5000.00" in
         * the sample, while total, ava and freeze are ints, so convert before doing arithmetic.
         */
        private String pdt_purchase_num;
        private PdtStockBean pdt_stock;
        private String pdt_id;
        private String pdt_on_way_stock;
        private String pdt_memo;
        private String pdt_sn;
        private String pdt_is_combination_goods;
        private String pdt_sale_price;
        private String pdt_market_price;
        private String pdt_weight;

        public int getAva() {
            return ava;
        }

        public int getFreeze() {
            return freeze;
        }

        public String getPdt_id() {
            return pdt_id;
        }

        public String getPdt_is_combination_goods() {
            return pdt_is_combination_goods;
        }

        public String getPdt_market_price() {
            return pdt_market_price;
        }

        public String getPdt_memo() {
            return pdt_memo;
        }

        public String getPdt_on_way_stock() {
            return pdt_on_way_stock;
        }

        public String getPdt_purchase_num() {
            return pdt_purchase_num;
        }

        public String getPdt_sale_price() {
            return pdt_sale_price;
        }

        public String getPdt_sn() {
            return pdt_sn;
        }

        /**
         * Returns the nested stock object itself, which is null until setPdt_stock is called.
         */
        public PdtStockBean getPdt_stock() {
            return pdt_stock;
        }

        public String getPdt_weight() {
            return pdt_weight;
        }

        public int getTotal() {
            return total;
        }

        public void setAva(int ava) {
            this.ava = ava;
        }

        public void setFreeze(int freeze) {
            this.freeze = freeze;
        }

        public void setPdt_id(String pdt_id) {
            this.pdt_id = pdt_id;
        }

        public void setPdt_is_combination_goods(String pdt_is_combination_goods) {
            this.pdt_is_combination_goods = pdt_is_combination_goods;
        }

        public void setPdt_market_price(String pdt_market_price) {
            this.pdt_market_price = pdt_market_price;
        }

        public void setPdt_memo(String pdt_memo) {
            this.pdt_memo = pdt_memo;
        }

        public void setPdt_on_way_stock(String pdt_on_way_stock) {
            this.pdt_on_way_stock = pdt_on_way_stock;
        }

        public void setPdt_purchase_num(String pdt_purchase_num) {
            this.pdt_purchase_num = pdt_purchase_num;
        }

        public void setPdt_sale_price(String pdt_sale_price) {
            this.pdt_sale_price = pdt_sale_price;
        }

        public void setPdt_sn(String pdt_sn) {
            this.pdt_sn = pdt_sn;
        }

        public void setPdt_stock(PdtStockBean pdt_stock) {
            this.pdt_stock = pdt_stock;
        }

        public void setPdt_weight(String pdt_weight) {
            this.pdt_weight = pdt_weight;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Inner set of total, ava and freeze; nothing here keeps total equal to ava plus freeze,
         * though the sample values 1, 1 and 0 happen to fit.
         */
        public static class PdtStockBean {
            /**
             * total : 1
             * ava : 1
             * freeze : 0
             */

            private int total;
            private int ava;
            private int freeze;

            public int getAva() {
                return ava;
            }

            public int getFreeze() {
                return freeze;
            }

            public int getTotal() {
                return total;
            }

            public void setAva(int ava) {
                this.ava = ava;
            }

            public void setFreeze(int freeze) {
                this.freeze = freeze;
            }

            public void setTotal(int total) {
                this.total = total;
            }
        }
    }
}
