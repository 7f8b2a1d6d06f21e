/*
 * Holds a pay check reply whose data bean declares no fields, so nothing can be read from data
 * beyond whether it is set.
 */
package com.britevel.hrt.response.order;

import com.britevel.hrt.response.HrtBaseResponse;

public class GetPayCheckResponse extends HrtBaseResponse {

    private DataBean data;


    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data ) {
        this.data = data;
    }

    public static class DataBean {
    }
}
