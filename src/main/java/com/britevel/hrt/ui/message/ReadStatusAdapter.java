package com.britevel.hrt.ui.message;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.adapter.ItemListAdapter;
import com.britevel.hrt.bean.message.MessageModelInfo;

import java.util.List;

/**
 * Adapter for message history rows; like NoticeAdapter, but with a flag image that marks unread
 * items.
 */
public final class ReadStatusAdapter extends ItemListAdapter<MessageModelInfo> {
    public ReadStatusAdapter(final Context context, final List<MessageModelInfo> list) {
        super(context, list);
    }

    @Override protected final View createView() {
        final View view = inflater.inflate(R.layout.ui_message_history_item, null);
        final ReadStatusViewHolder holder = new ReadStatusViewHolder(this);
        // The holder's icon is the unread flag, not an item icon; bindView only switches its
        // visibility.
        holder.icon = (ImageView) view.findViewById(R.id.iv_unread_flag);
        holder.dateView = (TextView) view.findViewById(R.id.tv_title);
        holder.titleView = (TextView) view.findViewById(R.id.tv_date);
        holder.messageView = (TextView) view.findViewById(R.id.tv_message);
        view.setTag(holder);
        return view;
    }

    @Override protected final void bindView(final int position, final View view) {
        final ReadStatusViewHolder holder = (ReadStatusViewHolder) view.getTag();
        final MessageModelInfo item = items.get(position);
        holder.dateView.setText(item.date);
        holder.titleView.setText(item.title);
        holder.messageView.setText(item.message);
        // Visibility is set in both branches, so a reused row never keeps the flag of an earlier
        // item.
        if (item.isRead) {
            holder.icon.setVisibility(View.GONE);
        } else {
            holder.icon.setVisibility(View.VISIBLE);
        }
    }
}
