/*
 * Holds the reply to a station message update, whose data part carries an integer result code and
 * an error text.
 */
package com.britevel.hrt.response.message;

import com.britevel.sdk.bean.BaseBean;
import com.britevel.sdk.response.BaseResponse2;

public class MessageUpdateStationResponse extends BaseResponse2 {

    public MessageUpdateItem data;

    public static class MessageUpdateItem extends BaseBean {

        public int resCode;
        public String errMsg;
    }
}
