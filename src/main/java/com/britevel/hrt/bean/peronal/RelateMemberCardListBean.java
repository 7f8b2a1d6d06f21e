/*
 * Wraps a list of RelateMemberCardBean records so a whole list can be carried as one bean.
 */
package com.britevel.hrt.bean.peronal;

import com.britevel.sdk.bean.BaseBean;

import java.util.List;

public class RelateMemberCardListBean extends BaseBean {

    private List<RelateMemberCardBean> memberList;

    public List<RelateMemberCardBean> getMemberList() {
        return memberList;
    }

    public void setMemberList(List<RelateMemberCardBean> memberList) {
        this.memberList = memberList;
    }
}
