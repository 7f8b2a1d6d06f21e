/*
 * Lists cards. createView caches the number text, click area and bottom line of item_card_list in
 * a CardViewHolder tag. bindView shows part of the card number, shows the bottom line on the last
 * row and tags the click area with its position. A CardClickListener made on each bind copies that
 * position into the shared position field and passes it to the CardClickCallback.
 */
package com.britevel.hrt.adapter.card;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.adapter.ItemListAdapter;
import com.britevel.hrt.bean.cardpackage.CardInfo;
import com.britevel.sdk.util.StringUtils;

import java.util.List;

public final class CardAdapter extends ItemListAdapter<CardInfo> {

    /**
     * Last clicked row position, written by CardClickListener before it calls the callback.
     */
    int position;

    public CardAdapter(Context context, List<CardInfo> items, CardClickCallback listener) {
        super(context, items);
        this.listener = listener;
    }

    CardClickCallback listener;

    @Override
    protected final View createView() {
        CardViewHolder holder = new CardViewHolder(this);
        View convertView = inflater.inflate(R.layout.item_card_list, null);
        holder.numberView = (TextView) convertView.findViewById(R.id.cardNumberView);
        holder.clickView = convertView.findViewById(R.id.cardClickView);
        holder.bottomLine = convertView.findViewById(R.id.cardBottomLine);
        convertView.setTag(holder);
        return convertView;
    }

    @Override
    protected final void bindView(int position, View convertView) {

        CardInfo item = items.get(position);
        if (item == null) return;
        CardViewHolder holder = (CardViewHolder) convertView.getTag();


        if (!StringUtils.isEmpty(item.getCardNo())) {
            if (holder.numberView != null) {
                String cardNo = item.getCardNo();
                // Four or fewer characters are shown whole, and six or more show the four
                // characters that end two before the end, e.g. "1234567890" shows "5678"; a
                // five-character number leaves the text as it was.
                if (cardNo.length() <= 4) {
                    holder.numberView.setText(cardNo);
                } else {
                    if (cardNo.length() >= 6) {
                        int start = cardNo.length() - 6;
                        int end = cardNo.length() - 2;
                        cardNo = cardNo.substring(start, end);
                        holder.numberView.setText(cardNo);
                    }
                }
            }
        }

        // Only the last row shows the bottom line; other rows are set to GONE on each bind, so a
        // recycled last row is reset.
        if (position == items.size() - 1) {
            holder.bottomLine.setVisibility(View.VISIBLE);
        } else {
            holder.bottomLine.setVisibility(View.GONE);
        }

        holder.clickView.setTag(position);
        holder.clickView.setOnClickListener(new CardClickListener(this));
    }
}
