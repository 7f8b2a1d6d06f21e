/*
 * Holds the reply to sending a message to users: the data part has an integer result code and an
 * error text.
 */
package com.britevel.hrt.response.message;

import com.britevel.sdk.bean.BaseBean;
import com.britevel.sdk.response.BaseResponse2;

public class MessageSendByUsersResponse extends BaseResponse2 {

    public MessageUpdateItem data;

    public static class MessageUpdateItem extends BaseBean {

        public int resCode;
        public String errMsg;
    }
}
