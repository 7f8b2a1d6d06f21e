/*
 * Binds address rows and routes their actions. createView caches a row's views in an
 * AddressViewHolder tag, and bindView fills them, puts the row position as a tag on each clickable
 * view and attaches new listeners that read that tag back. The click listeners write
 * selectedPosition before acting, and showDeleteConfirm opens a dialog whose submit uses that
 * value, so a delete click has to set it first. Actions go out through the AddressActionListener
 * given at construction.
 */
package com.britevel.hrt.adapter.address;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.adapter.ItemListAdapter;
import com.britevel.hrt.bean.AddressInfo;
import com.britevel.sdk.ui2.ConfirmDialog;

import java.util.List;

public final class AddressAdapter extends ItemListAdapter<AddressInfo> {


    /**
     * -1 means nothing has been picked yet; the click listeners set it from a view tag, and the
     * delete confirm and checked-change listeners read it.
     */
    protected int selectedPosition = -1;

    AddressActionListener listener;

    public AddressAdapter(Context context, List<AddressInfo> items, AddressActionListener listener) {
        super(context, items);
        this.listener = listener;
    }

    @Override
    protected final View createView() {
        View convertView = inflater.inflate(R.layout.item_address_list, null);
        AddressViewHolder holder = new AddressViewHolder(this);
        holder.nameView = (TextView) convertView.findViewById(R.id.addressName);
        holder.phoneView = (TextView) convertView.findViewById(R.id.addressPhone);
        holder.addressView = (TextView) convertView.findViewById(R.id.addressDetail);
        holder.deleteView = convertView.findViewById(R.id.addressDeleteAction);
        holder.selectView = convertView.findViewById(R.id.addressSelectLayout);
        holder.defaultCheckBox = (CheckBox) convertView.findViewById(R.id.addressSelectCheckBox);
        holder.defaultView = (TextView) convertView.findViewById(R.id.addressSelectView);
        holder.editView = convertView.findViewById(R.id.addressEditAction);
        convertView.setTag(holder);
        return convertView;
    }

    @Override
    protected final void bindView(int position, View view) {

        AddressInfo item = items.get(position);
        if (item == null) return;
        AddressViewHolder holder = (AddressViewHolder) view.getTag();
        // The position is tagged again on every bind because a recycled row can be showing a
        // different position.
        holder.position = position;
        holder.nameView.setText(item.getRaName());
        holder.phoneView.setText(item.getRaMobilePhone());
        holder.addressView.setText(item.getFullName() + " " + item.getRaDetail());

        holder.deleteView.setTag(position);

        // The value "1" marks the default address; it sets both the checkbox state and the
        // selected state of defaultView.
        if (item.getRaIsDefault().equals("1")) {
            holder.defaultCheckBox.setChecked(true);
            holder.defaultView.setSelected(true);
        } else {
            holder.defaultCheckBox.setChecked(false);
            holder.defaultView.setSelected(false);
        }
        // New listeners are made on each bind, so each one's 1000 ms debounce window starts over.
        holder.deleteView.setOnClickListener(new AddressDeleteClickListener(this));
        holder.selectView.setTag(position);
        holder.selectView.setOnClickListener(new AddressSelectClickListener(this));
        holder.editView.setTag(position);
        holder.editView.setOnClickListener(new AddressEditClickListener(this));

        holder.defaultView.setTag(position);
        holder.defaultView.setOnClickListener(new AddressDefaultClickListener(this));

        holder.defaultCheckBox.setOnCheckedChangeListener(new AddressCheckedChangeListener(this));
    }

    public final void showDeleteConfirm() {
        AddressDeleteConfirmListener cancelableCallback = new AddressDeleteConfirmListener(this);
        if (contextRef != null) {
            Context context = contextRef.get();
            // The dialog is built from the weakly held context; confirming goes to
            // AddressDeleteConfirmListener, which deletes the row at selectedPosition.
            ConfirmDialog dialog = new ConfirmDialog(context, R.style.Dialog);
            dialog.setContentText("确定删除该地址？");
            dialog.setOkText(context.getString(R.string.ok));
            dialog.setCancelText(context.getString(R.string.cancel));
            dialog.setConfirmCallback(cancelableCallback);
            dialog.show();
        }
    }
}
