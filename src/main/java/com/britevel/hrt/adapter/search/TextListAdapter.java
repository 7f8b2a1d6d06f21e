/*
 * Shows a list of strings, one per row. createView inflates item_text and stores its tv_text view
 * in a TextListHolder tag, and bindView sets that label to the string at the position.
 */
package com.britevel.hrt.adapter.search;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.adapter.ItemListAdapter;

import java.util.List;

public final class TextListAdapter extends ItemListAdapter<String> {

    public TextListAdapter(Context context, List<String> items) {
        super(context, items);
    }

    @Override
    protected final View createView() {
        View view = inflater.inflate(R.layout.item_text, null);

        TextListHolder holder = new TextListHolder(this);
        holder.label = (TextView) view.findViewById(R.id.tv_text);

        // bindView reads this tag back, so every created view must carry a holder.
        view.setTag(holder);
        return view;
    }

    @Override
    protected final void bindView(int position, View view) {
        TextListHolder holder = (TextListHolder) view.getTag();

        String item = items.get(position);
        holder.label.setText(item);
    }
}
