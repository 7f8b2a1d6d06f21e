/*
 * Holds the reply to a message operation, whose data part carries an integer result code and two
 * text fields, resMsg and msg.
 */
package com.britevel.hrt.response.message;

import com.britevel.sdk.bean.BaseBean;
import com.britevel.sdk.response.BaseResponse2;

public class MessageOperationResponse extends BaseResponse2 {

    public MessageUpdateItem data;

    public static class MessageUpdateItem extends BaseBean {

        public int resCode;
        public String resMsg;
        public String msg;
    }
}
