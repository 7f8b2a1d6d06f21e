/*
 * Lists stores with name, distance text and address, and adds two buttons per row whose click
 * handling comes from outside. A button gets the row position as its tag and its listener only
 * when that listener has been set. Listeners set after rows are bound reach those rows only when
 * they bind again.
 */
package com.britevel.hrt.adapter.product;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.adapter.BaseListAdapter;
import com.britevel.hrt.bean.product.StoreInfo;

import java.util.List;

public class StoreAdapter extends BaseListAdapter<StoreInfo.StoreItem> {
    private View.OnClickListener telOnClickListener;
    private View.OnClickListener mapOnClickListener;
    public StoreAdapter(Context context, List<StoreInfo.StoreItem> datas) {
        super(context, datas);
    }

    @Override
    protected void updateViewContent(int position, View view) {
        ViewHolder holder = (ViewHolder) view.getTag();
        StoreInfo.StoreItem info = mData.get(position);
        holder.item_text_01.setText(info.storeName);
        holder.item_text_02.setText(info.distanceStr);
        holder.item_text_03.setText(info.storeAddressDetail);
        // With a null listener this button is skipped, so a row view bound again keeps whatever
        // tag and listener it got from an earlier bind.
        if (mapOnClickListener != null) {
            // The tag is the boxed row position, 3 for the fourth store, and is read back as an
            // Integer to index mData.
            holder.item_btn_01.setTag(new Integer(position));
            holder.item_btn_01.setOnClickListener(mapOnClickListener);
        }
        if (telOnClickListener != null) {
            holder.item_btn_02.setTag(new Integer(position));
            holder.item_btn_02.setOnClickListener(telOnClickListener);
        }

    }

    @Override
    protected View buildView() {
        View convertView = null;
        convertView = mInflater.inflate(R.layout.item_store, null);
        ViewHolder holder = new ViewHolder();
        convertView.setTag(holder);
        holder.item_text_01 = (TextView) convertView.findViewById(R.id.item_text_01);
        holder.item_text_02 = (TextView) convertView.findViewById(R.id.item_text_02);
        holder.item_text_03 = (TextView) convertView.findViewById(R.id.item_text_03);
        holder.item_btn_01 = convertView.findViewById(R.id.item_btn_01);
        holder.item_btn_02 = convertView.findViewById(R.id.item_btn_02);
        return convertView;
    }
    public class ViewHolder {
        public TextView item_text_01;
        public TextView item_text_02;
        public TextView item_text_03;
        public View item_btn_01;
        public View item_btn_02;

    }

    /**
     * Stored only; nothing redraws here, so rows already bound keep their old call button until
     * they bind again.
     */
    public void setTelOnClickListener(View.OnClickListener telOnClickListener) {
        this.telOnClickListener = telOnClickListener;
    }

    /**
     * Stored only, with the same rule: it applies to rows bound after this call.
     */
    public void setMapOnClickListener(View.OnClickListener mapOnClickListener) {
        this.mapOnClickListener = mapOnClickListener;
    }
}
