/*
 * Holds one product attribute: a gsName, its aliases and a list of detail values, where each
 * detail pairs a gsdValue string with an int gsdId as in the sample below.
 */
package com.britevel.hrt.bean.product;

import com.britevel.sdk.bean.BaseBean;

import java.util.List;

public class ProductAttrBean extends BaseBean {

    /**
     * gsName : 警戒值
     * aliases : 警戒值
     * specDetails : [{"gsdValue":"70％","gsdId":1}]
     */

    private String gsName;
    private String aliases;
    private List<SpecDetailsBean> specDetails;

    public String getAliases() {
        return aliases;
    }

    public String getGsName() {
        return gsName;
    }

    public List<SpecDetailsBean> getSpecDetails() {
        return specDetails;
    }

    public void setAliases(String aliases) {
        this.aliases = aliases;
    }

    public void setGsName(String gsName) {
        this.gsName = gsName;
    }

    public void setSpecDetails(List<SpecDetailsBean> specDetails) {
        this.specDetails = specDetails;
    }

    /**
     * Unlike the outer class, this nested type does not extend BaseBean, so whatever BaseBean adds
     * is absent on the detail objects.
     */
    public static class SpecDetailsBean {
        /**
         * gsdValue : 70％
         * gsdId : 1
         */

        private String gsdValue;
        private int gsdId;

        public int getGsdId() {
            return gsdId;
        }

        public String getGsdValue() {
            return gsdValue;
        }

        public void setGsdId(int gsdId) {
            this.gsdId = gsdId;
        }

        /**
         * Stores the value as given; sample values such as 70％ keep their percent sign, so numeric
         * use needs the sign removed first.
         */
        public void setGsdValue(String gsdValue) {
            this.gsdValue = gsdValue;
        }
    }
}
