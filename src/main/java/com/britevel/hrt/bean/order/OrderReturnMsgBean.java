/*
 * Holds one returnMsg of type Object, so any value fits and readers must check its type before
 * casting.
 */
package com.britevel.hrt.bean.order;

import com.britevel.sdk.bean.BaseBean;

public class OrderReturnMsgBean extends BaseBean {

    private Object returnMsg;

    public Object getReturnMsg() {
        return returnMsg;
    }

    public void setReturnMsg(Object returnMsg) {
        this.returnMsg = returnMsg;
    }
}
