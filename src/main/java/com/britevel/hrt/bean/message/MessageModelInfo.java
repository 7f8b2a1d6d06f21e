/*
 * One message for display: read flag, id, title, date, body, icon link and two int ids.
 */
package com.britevel.hrt.bean.message;

import com.britevel.sdk.bean.BaseBean;

public class MessageModelInfo extends BaseBean {
    public boolean isRead;
    public String msgId;
    public  String title;
    public String date;
    public String message;
    public  String icoURL;
    public int resId;
    public int actionId;
}
