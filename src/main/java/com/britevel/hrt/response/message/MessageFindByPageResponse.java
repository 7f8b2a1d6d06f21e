/*
 * Describes the reply to a paged message query as public fields: a result holder carries paging
 * counters, a result code, a text and a list of message entries. Each entry may hold one nested
 * parameter object with a single code string.
 */
package com.britevel.hrt.response.message;

import com.britevel.sdk.bean.BaseBean;
import com.britevel.sdk.response.BaseResponse2;

import java.util.List;

public class MessageFindByPageResponse extends BaseResponse2 {

    public MessageResultInfo data;

    public static class MessageItem extends BaseBean {

        public String  applicableScope;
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

    /**
     * The paging values and resCode are int fields, so any that are never set stay 0, and a
     * missing page number cannot be told apart from page 0.
     */
    public static class MessageResultInfo extends BaseBean {
        public int          pageNo;//第几页
        public int          totalPage;
        public int          pageSize;
        public int          resCode;
        public String       msg;
        public List<MessageItem> dataList;//消息列表
    }
}
