package com.britevel.hrt.bean.peronal;

import com.britevel.sdk.bean.BaseBean;

/**
 * One member to combine into the current one, sent in the memberList of the combine request.
 */
public class CommitRelateDataBean extends BaseBean {

    private String memberId;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
