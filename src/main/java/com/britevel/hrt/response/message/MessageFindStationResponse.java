/*
 * Holds the reply to a station message query as public fields: the data holder has page number,
 * total pages, page size, a result code, a text and a list of message entries. Each entry can
 * carry a nested parameter object with one code string.
 */
package com.britevel.hrt.response.message;

import com.britevel.sdk.bean.BaseBean;
import com.britevel.sdk.response.BaseResponse2;

import java.util.List;

public class MessageFindStationResponse extends BaseResponse2 {

    public MessageResultInfo data;

    public static class MessageItem extends BaseBean {

        public String  applicableScope;
        /**
         * businessId is an int, unlike the other identifiers, which are strings, so an unset value
         * stays 0 rather than null.
         */
        public int     businessId;
        public String  businessType;
        public String  content;
        public String  createDate;
        public String  icoURL;
        public String  jumpURL;
        public String  modelId;
        public String  modelTeamId;
        public String  msgId;
        public String  newReadDate;
        public String  recipientNo;
        public String  sendChnannel ;
        public String  status;
        public String  title;
        public ModelItem parameter;
    }

    public static class ModelItem extends  BaseBean{
        public String code  ;//代码
    }

    public static class MessageResultInfo extends BaseBean {
        public int          pageNo;//第几页
        public int          totalPage;
        public int          pageSize;
        public int          resCode;
        public String       msg;
        public List<MessageItem> dataList;//消息列表
    }
}
