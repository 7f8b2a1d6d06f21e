/*
 * Holds the parameters of a message query as public fields: paging, a date range, channel,
 * recipient and filters. channel, chnannel and sendChnannel are separate fields, so setting one
 * does not fill the others.
 */
package com.britevel.hrt.bean.message;

import com.britevel.sdk.bean.BaseBean;

public class MessageInfo extends BaseBean {

    public String endDate;
    public String channel;
    public String scope;
    public String chnannel;
    public String recipientNo;
    public int pageSize;
    public String operation;
    public String isHistory;
    public int pageNo;
    public String msgId;
    public String eventId;
    public String sendChnannel;
    public String startDate;
    public String memberNo;
    public String businessType;
}
