/*
 * Holds one member card record as plain properties, including member id, name, mobile, points,
 * status, orgId, orgZhname, registration time and level; each getter and setter pair stores and
 * returns its value with no checks or conversion.
 */
package com.britevel.hrt.bean.peronal;

import com.britevel.sdk.bean.BaseBean;

public class RelateMemberCardBean extends BaseBean {

    /**
     * Fixed serialization version number; if instances go through Java serialization, changing it
     * makes earlier serialized forms unreadable.
     */
    private static final long serialVersionUID = 6939357520127204526L;

    /**
     * memberId : 20000000
     * points : 1000
     * memberStatus : 1
     * registerTime : 2017/03/23 16:25:00 CST
     * memberLevel : 1
     */

    private String memberId;
    private String memberName;
    private String mobile;
    /**
     * This is the only numeric field, so it reads 0 when never set, while every String field reads
     * null.
     */
    private int points;
    /**
     * Status and level are Strings even though the sample values are digits, so compare them as
     * text, e.g. "1", not 1.
     */
    private String memberStatus;
    private String orgZhname;
    private String orgId;
    /**
     * Kept as text exactly as given; nothing here parses or checks it, so callers that need a time
     * value must parse it themselves.
     */
    private String registerTime;
    private String memberLevel;

    public String getMemberId() {
        return memberId;
    }

    public String getMemberLevel() {
        return memberLevel;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMemberStatus() {
        return memberStatus;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getOrgZhname() {
        return orgZhname;
    }

    public int getPoints() {
        return points;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMemberLevel(String memberLevel) {
        this.memberLevel = memberLevel;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setMemberStatus(String memberStatus) {
        this.memberStatus = memberStatus;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setOrgZhname(String orgZhname) {
        this.orgZhname = orgZhname;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }
}
