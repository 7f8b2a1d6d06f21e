package com.britevel.hrt.activity.personal;

final class RelateMemberCardListCallback implements com.britevel.hrt.relatedmember.RelatedMemberCallback {
    final RelateMemberCardList list;

    RelateMemberCardListCallback(RelateMemberCardList list) {
        this.list = list;
    }

    /**
     * Passes adapter selection events on to the list's static helpers, with the member id and
     * points (named cardNumber and position here) unchanged.
     */
    public final void onMemberSelected(String cardNumber, int position) {
        RelateMemberCardList.onCardSelected(this.list, cardNumber, position);
    }

    public final void onMemberDeselected(String cardNumber, int position) {
        RelateMemberCardList.onCardUnselected(this.list, cardNumber, position);
    }
}
