/*
 * Adapter for the member cards a user can link. Each card has a background and title chosen by org
 * id, a points line, a member name and a selection button. checkedStates maps each row position to
 * its checked state and starts with every row checked. bindView draws the button from that map,
 * and MemberCardClickListener flips the entry and notifies the RelatedMemberCallback set through
 * setListener. Because the state is keyed by position, it belongs to whichever item sits at that
 * index.
 */
package com.britevel.hrt.relatedmember;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.adapter.ItemListAdapter;
import com.britevel.hrt.bean.peronal.RelateMemberCardBean;

import java.util.HashMap;
import java.util.List;

public final class RelatedMemberAdapter extends ItemListAdapter<RelateMemberCardBean> {

    /**
     * Filled only in the constructor; bindView throws on unboxing for a position that has no
     * entry.
     */
    HashMap<Integer, Boolean> checkedStates = new HashMap<Integer, Boolean>();
    RelatedMemberCallback listener;

    private Context context;

    public RelatedMemberAdapter(Context context, List<RelateMemberCardBean> items) {
        super(context, items);
        this.context = context;
        // A null or empty list leaves checkedStates empty.
        if (items == null || items.size() <= 0) {
            return ;
        }
        // For example, three items give entries 0, 1 and 2, all true, so every card starts
        // selected.
        for (int i=0; i<items.size(); i++) {
            checkedStates.put(i, true);
        }
    }

    @Override
    protected View createView() {
        View root = inflater.inflate(R.layout.related_member_item, null);
        RelatedMemberViewHolder holder = new RelatedMemberViewHolder(this);
        holder.layout = (LinearLayout) root.findViewById(R.id.member_layout);
        holder.titleView = (TextView) root.findViewById(R.id.title);
        holder.pointsView = (TextView) root.findViewById(R.id.points);
        holder.nameView = (TextView) root.findViewById(R.id.user);
        holder.checkBox = (RadioButton) root.findViewById(R.id.radiobtn);
        root.setTag(holder);
        return root;
    }

    @Override
    protected void bindView(final int position, View convertView) {
        RelateMemberCardBean data = items.get(position);
        if(data != null) {
            RelatedMemberViewHolder holder = (RelatedMemberViewHolder) convertView.getTag();
            if(holder != null) {
                String orgId = data.getOrgId();
                // Visibility is reset first because a recycled row may have been hidden for an
                // unknown org id.
                holder.layout.setVisibility(View.VISIBLE);
                // Each listed org id picks its own background and title. "A0000000" and "C0000000"
                // share the last branch. A null org id reaches the hidden branch, because equals
                // on a literal returns false for null.
                if("20000000".equals(orgId)) {
                    holder.layout.setBackgroundResource(R.mipmap.card_crsupermarket_com);
                    holder.titleView.setText(R.string.relate_member_orgname_vanguard);
                } else if("Q0001000".equals(orgId)) {
                    holder.layout.setBackgroundResource(R.mipmap.card_crhotel_com);
                    holder.titleView.setText(R.string.relate_member_orgname_crchotel);
                } else if("70000000".equals(orgId)) {
                    holder.layout.setBackgroundResource(R.mipmap.card_crland_com);
                    holder.titleView.setText(R.string.relate_member_orgname_crland);
                } else if("10001000".equals(orgId)) {
                    holder.layout.setBackgroundResource(R.mipmap.card_crcofee_com);
                    holder.titleView.setText(R.string.relate_member_orgname_crcoffee);
                } else if("Q0002000".equals(orgId)) {
                    holder.layout.setBackgroundResource(R.mipmap.card_caczyi_com);
                    holder.titleView.setText(R.string.relate_member_orgname_caczy);
                } else if (!"A0000000".equals(orgId) && !"C0000000".equals(orgId))
                {
                    // cards of any other org id are hidden
                    holder.layout.setVisibility(View.INVISIBLE);
                } else {
                    holder.layout.setBackgroundResource(R.mipmap.card_crhealth_com);
                    holder.titleView.setText(R.string.relate_member_orgname_crhealth);
                }
                // Shows the points number followed by a fixed suffix.
                holder.pointsView.setText(data.getPoints()+"积分");
                holder.nameView.setText(data.getMemberName());
                // The drawable follows checkedStates, not the RadioButton's own checked state.
                holder.checkBox.setButtonDrawable(checkedStates.get(position)
                        ? R.mipmap.relate_yes_selected : R.mipmap.relate_no_selected);

                // A new listener on each bind captures this row's position, holder and bean, so a
                // recycled view acts on the row it now shows.
                holder.checkBox.setOnClickListener(new MemberCardClickListener(this, position, holder, data));
            }
        }
    }
    /**
     * Must be set before any tap, since the click listener calls it without a null check.
     */
    public void setListener(RelatedMemberCallback listener){
        this.listener = listener;
    }
}
