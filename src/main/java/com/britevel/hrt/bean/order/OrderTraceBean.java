/*
 * Carries one logistics trace entry through plain getters and setters: trace text, accept time,
 * phone, logistic code and name, state and heightType, plus head and foot flags.
 */
package com.britevel.hrt.bean.order;

import com.britevel.sdk.bean.BaseBean;

public class OrderTraceBean extends BaseBean {

    private static final long serialVersionUID = -6081783378259512534L;

    /**
     * The capitalised field names differ from the setter parameters only in case, so the setters
     * assign without this.
     */
    private String Traces;
    private String AcceptTime;
    /**
     * Boolean flags default to false; the accessors are named isHead/setHead and isFoot/setFoot,
     * which gives bean properties head and foot.
     */
    private boolean isHead;
    private boolean isFoot;

    private String Phone;
    private String LogisticCode;
    private String State;
    private String LogisticName;

    /**
     * Unlike the fields above, this field name is lower case, so its setter needs this to reach
     * it.
     */
    private String heightType;

    public String getAcceptTime() {
        return AcceptTime;
    }

    public String getHeightType() {
        return heightType;
    }

    public String getLogisticCode() {
        return LogisticCode;
    }

    public String getLogisticName() {
        return LogisticName;
    }

    public String getPhone() {
        return Phone;
    }

    public String getState() {
        return State;
    }

    public String getTraces() {
        return Traces;
    }

    public boolean isFoot() {
        return isFoot;
    }

    public boolean isHead() {
        return isHead;
    }

    public void setAcceptTime(String acceptTime) {
        AcceptTime = acceptTime;
    }

    public void setFoot(boolean foot) {
        isFoot = foot;
    }

    public void setHead(boolean head) {
        isHead = head;
    }

    public void setHeightType(String heightType) {
        this.heightType = heightType;
    }

    public void setLogisticCode(String logisticCode) {
        LogisticCode = logisticCode;
    }

    public void setLogisticName(String logisticName) {
        LogisticName = logisticName;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public void setState(String state) {
        State = state;
    }

    public void setTraces(String traces) {
        Traces = traces;
    }
}
