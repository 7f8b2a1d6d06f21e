/*
 * Gives the nested shape of a message request. REQUEST holds an item that pairs the query data in
 * REQUEST_DATA with signing and app attributes in HRT_ATTRS.
 */
package com.britevel.hrt.bean.message;

import com.britevel.sdk.bean.BaseBean;

public class MessageRequestInfo extends BaseBean {

    public MessageRequestItem REQUEST;

    public static class MessageRequestAttrs extends BaseBean {

        public String Sign;
        public String App_Pub_ID;
        public String App_Sub_ID;
        public String Format;
        public String Sys_ID;
        public String Api_ID;
        public String Partner_ID;
        public String Time_Stamp;
        public String Api_Version;
        public String App_Token;
        public String Sign_Method;

    }

    /**
     * Nothing here creates the two parts; each stays null until a caller assigns it.
     */
    public static class MessageRequestItem extends BaseBean {
        public  MessageInfo REQUEST_DATA;
        public MessageRequestAttrs HRT_ATTRS;
    }

}
