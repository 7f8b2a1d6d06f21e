package com.britevel.hrt.activity.personal;

final class RelateMemberCardListCallback implements com.britevel.hrt.relatedmember.RelatedMemberCallback {
    final RelateMemberCardList list;

    RelateMemberCardListCallback(RelateMemberCardList list) {
        this.list = list;
    }

    /**
     * Passes adapter selection events on to the list's static helpers, with the member id and
     * points unchanged.
     */
    public final void onMemberSelected(String memberId, int points) {
        RelateMemberCardList.onCardSelected(this.list, memberId, points);
    }

    public final void onMemberDeselected(String memberId, int points) {
        RelateMemberCardList.onCardUnselected(this.list, memberId, points);
    }
}
