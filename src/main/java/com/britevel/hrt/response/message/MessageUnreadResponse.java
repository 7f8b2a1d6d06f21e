/*
 * Holds the unread-message reply: an integer result code, an unread count and an error text, with
 * count staying 0 when never set.
 */
package com.britevel.hrt.response.message;

import com.britevel.sdk.bean.BaseBean;
import com.britevel.sdk.response.BaseResponse2;

public class MessageUnreadResponse extends BaseResponse2 {

    public MessageUnreadItem data;

    public static class MessageUnreadItem extends BaseBean {

        public int resCode;
        public int count;
        public String errMsg;
    }
}
