/*
 * Receives a member id and points whenever a card is selected or deselected.
 */
package com.britevel.hrt.relatedmember;

public abstract interface RelatedMemberCallback {
    public abstract void onMemberSelected(String uid, int point);
    public abstract void onMemberDeselected(String uid, int point);
}
