/*
 * Binds a list of search-history strings to rows: buildView inflates item_search_history and
 * caches its TextView in a ViewHolder set as the view's tag, and updateViewContent casts that tag
 * back to write the string at the given position.
 */
package com.britevel.hrt.adapter.search;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.adapter.BaseListAdapter;

import java.util.List;

public class SearchHistoryAdapter extends BaseListAdapter<String> {

	public SearchHistoryAdapter(Context context, List<String> datas) {
		super(context, datas);
	}

	@Override
	protected void updateViewContent(int position, View view) {
		ViewHolder holder = (ViewHolder) view.getTag();
		holder.item_text.setText(this.mData.get(position));
	}

	@Override
	protected View buildView() {
		View convertView = this.mInflater.inflate(R.layout.item_search_history,
				null);
		ViewHolder holder = new ViewHolder();
		holder.item_text = (TextView) convertView.findViewById(R.id.item_text);
		convertView.setTag(holder);

		return convertView;
	}

	public class ViewHolder {
		TextView item_text;
	}
}
