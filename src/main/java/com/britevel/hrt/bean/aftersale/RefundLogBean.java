/*
 * Holds one entry of a refund's operation log. The entry is the action name, its status code and
 * the update time, all as strings, plus two flags.
 */
package com.britevel.hrt.bean.aftersale;

import com.britevel.sdk.bean.BaseBean;

public class RefundLogBean extends BaseBean{

    /**
     * "orOptName": "增加退货申请", //操作记录
     * "orOptAction": "COMPLETED_SERVICE_ORDER", //操作状态代码
     * "oUpdateTime":"2016-02-21 13:48" //操作时间
     */

    private String orOptName;
    private String orOptAction;
    private String oUpdateTime;

    /**
     * isHead and isFoot are not among the logged fields described above; they are set only through
     * setHead and setFoot and default to false.
     */
    private boolean isHead;
    private boolean isFoot;

    public String getOrOptAction() {
        return orOptAction;
    }

    public String getOrOptName() {
        return orOptName;
    }

    /**
     * The lower-case o after get follows the field's lower-case first letter under bean naming.
     */
    public String getoUpdateTime() {
        return oUpdateTime;
    }

    public boolean isFoot() {
        return isFoot;
    }

    public boolean isHead() {
        return isHead;
    }

    public void setFoot(boolean foot) {
        isFoot = foot;
    }

    public void setHead(boolean head) {
        isHead = head;
    }

    public void setOrOptAction(String orOptAction) {
        this.orOptAction = orOptAction;
    }

    public void setOrOptName(String orOptName) {
        this.orOptName = orOptName;
    }

    public void setoUpdateTime(String oUpdateTime) {
        this.oUpdateTime = oUpdateTime;
    }
}
