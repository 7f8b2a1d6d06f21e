/*
 * Lists message categories, each row with an icon, title, latest message text, date and an unread
 * mark. createView inflates the row and keeps its children in a MessageViewHolder tag. bindView
 * sets every one of these views on each call, so a recycled row carries nothing over. A null or
 * empty message or date becomes an empty string, and the unread mark shows only while the item is
 * unread.
 */
package com.britevel.hrt.ui.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.adapter.ItemListAdapter;
import com.britevel.hrt.bean.message.MessageModelInfo;

import java.util.List;

public final class MessageAdapter extends ItemListAdapter<MessageModelInfo> {
    public MessageAdapter(final Context context, final List<MessageModelInfo> list) {
        super(context, list);
    }

    @Override protected final View createView() {
        final View view = inflater.inflate(R.layout.ui_message_model_item, null);
        final MessageViewHolder holder = new MessageViewHolder(this);
        holder.icon = (ImageView) view.findViewById(R.id.iv_icon);
        holder.unreadMark = (ImageView) view.findViewById(R.id.iv_unread_mark);
        holder.titleView = (TextView) view.findViewById(R.id.tv_title);
        holder.dateView = (TextView) view.findViewById(R.id.tv_date);
        holder.messageView = (TextView) view.findViewById(R.id.tv_message);
        view.setTag(holder);
        return view;
    }
    
    @Override protected final void bindView(final int position, final View view) {
        final MessageViewHolder holder = (MessageViewHolder) view.getTag();
        // Items are used without a null check, so the list must hold no null entries.
        final MessageModelInfo item = items.get(position);
        // resId is a drawable resource id, set directly on the icon.
        holder.icon.setImageResource(item.resId);
        holder.titleView.setText(item.title);
        if (TextUtils.isEmpty(item.message)) {
            holder.messageView.setText("");
        } else {
            holder.messageView.setText(item.message);
        }
        if (TextUtils.isEmpty(item.date)) {
            holder.dateView.setText("");
        } else {
            holder.dateView.setText(item.date);
        }
        if (item.isRead) {
            holder.unreadMark.setVisibility(View.GONE);
        } else {
            holder.unreadMark.setVisibility(View.VISIBLE);
        }
    }
}
