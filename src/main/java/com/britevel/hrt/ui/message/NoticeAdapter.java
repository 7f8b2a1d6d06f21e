/*
 * Lists notices as rows of date, title and message text. Each row is inflated once and its three
 * text views are cached in a NoticeViewHolder tag for bindView to refill.
 */
package com.britevel.hrt.ui.message;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.adapter.ItemListAdapter;
import com.britevel.hrt.bean.message.MessageModelInfo;

import java.util.List;

public final class NoticeAdapter extends ItemListAdapter<MessageModelInfo> {
    public NoticeAdapter(final Context context, final List<MessageModelInfo> list) {
        super(context, list);
    }

    @Override protected final View createView() {
        final View view = inflater.inflate(R.layout.ui_notice_item, null);
        final NoticeViewHolder holder = new NoticeViewHolder(this);
        holder.dateView = (TextView) view.findViewById(R.id.tv_title);
        holder.titleView = (TextView) view.findViewById(R.id.tv_date);
        holder.messageView = (TextView) view.findViewById(R.id.tv_message);
        view.setTag(holder);
        return view;
    }

    @Override protected final void bindView(final int position, final View view) {
        final NoticeViewHolder holder = (NoticeViewHolder) view.getTag();
        // Values are set as they are, with no null or empty checks, and every list entry must be
        // non-null.
        final MessageModelInfo item = items.get(position);
        holder.dateView.setText(item.date);
        holder.titleView.setText(item.title);
        holder.messageView.setText(item.message);
    }
}
