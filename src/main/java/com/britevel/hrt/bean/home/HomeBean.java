/*
 * Holds the home page's ad floors; accessors are named getData/setData, so the bean property is
 * data.
 */
package com.britevel.hrt.bean.home;

import java.util.List;

public class HomeBean {

    private List<AdverFloor> adverFloors;

    public List<AdverFloor> getData() {
        return adverFloors;
    }

    public void setData(List<AdverFloor> adverFloors) {
        this.adverFloors = adverFloors;
    }

}
