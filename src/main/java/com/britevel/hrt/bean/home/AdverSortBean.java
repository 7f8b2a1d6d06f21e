/*
 * Adds one title string to the fields inherited from AdverBean.
 */
package com.britevel.hrt.bean.home;

public class AdverSortBean extends AdverBean {

    /**
         * advTitle : 2
         */

     private String advTitle;

    public String getAdvTitle() {
        return advTitle;
    }

    public void setAdvTitle(String advTitle) {
        this.advTitle = advTitle;
    }
}
