/*
 * Toggles the selection of one member card when its button is tapped. It flips the adapter's
 * checkedStates entry for its position and swaps the button drawable to match. It then reports the
 * card's member id and points to the adapter's callback as selected or deselected.
 */
package com.britevel.hrt.relatedmember;

import android.view.View;

import com.britevel.hrt.R;
import com.britevel.hrt.bean.peronal.RelateMemberCardBean;

final class MemberCardClickListener implements android.view.View.OnClickListener {
    MemberCardClickListener(RelatedMemberAdapter adapter, int position, RelatedMemberViewHolder holder, RelateMemberCardBean bean) {
        this.adapter = adapter;
     this.position=position;
     this.holder=holder;
     this.bean=bean;
    }

    @Override
    public void onClick(View v) {
        // A position with no entry returns null, and unboxing it throws NullPointerException; a
        // callback that was never set also throws.
        if(adapter.checkedStates.get(position)) {
            adapter.checkedStates.put(position, false);
            holder.checkBox.setButtonDrawable(R.mipmap.relate_no_selected);
            adapter.listener.onMemberDeselected(bean.getMemberId(), bean.getPoints());
        } else {
            adapter.checkedStates.put(position, true);
            holder.checkBox.setButtonDrawable(R.mipmap.relate_yes_selected);
            adapter.listener.onMemberSelected(bean.getMemberId(), bean.getPoints());
        }
    }

    final RelatedMemberAdapter adapter;
    final int position;
    final RelatedMemberViewHolder holder;
    final RelateMemberCardBean bean;
}
