package com.britevel.hrt.activity.personal;

final class RelateMemberCardListCallback implements com.britevel.hrt.adapter.member.OnMemberCardListener {
    final RelateMemberCardList list;

    RelateMemberCardListCallback(RelateMemberCardList list) {
        this.list = list;
    }

    /**
     * Passes adapter selection events on to the list's static helpers, with the card number and
     * row position unchanged.
     */
    public final void onMemberSelected(String cardNumber, int position) {
        RelateMemberCardList.selectMember(this.list, cardNumber, position);
    }

    public final void onMemberDeselected(String cardNumber, int position) {
        RelateMemberCardList.deselectMember(this.list, cardNumber, position);
    }
}
