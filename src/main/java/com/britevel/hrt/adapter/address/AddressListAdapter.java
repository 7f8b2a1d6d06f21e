/*
 * Fills address list rows with name, phone, full address text and a default-address mark, and
 * turns clicks into calls on AddressAdapterCallback. Each clickable view is tagged with its row
 * position when bound. Its click handler copies that tag into the shared mCurrPos, checks it
 * against the list, then calls the callback. Deleting goes through a confirmation dialog whose
 * submit step reads mCurrPos, so the position must be stored before showDelDialog is called.
 */
package com.britevel.hrt.adapter.address;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.adapter.BaseListAdapter;
import com.britevel.hrt.bean.AddressInfo;
import com.britevel.sdk.ui.ConfirmDialog;

import java.util.List;

public class AddressListAdapter extends BaseListAdapter<AddressInfo>
{

    /**
     * Checked for null before the edit, send and delete calls are made.
     */
    private AddressAdapterCallback mCallback;
    /**
     * -1 means no row has been clicked yet, and the range checks reject it.
     */
    protected int mCurrPos = -1;

    public AddressListAdapter(Context context, List<AddressInfo> datas,
                              AddressAdapterCallback callback)
    {
        super(context, datas);
        mCallback = callback;

    }

    @Override
    protected void updateViewContent(final int position, final View view)
    {
        final AddressInfo FeedInfo = mData.get(position);

        if (FeedInfo != null)
        {
            final AddressListAdapter.ViewHolder holder = (AddressListAdapter.ViewHolder) view
                    .getTag();
            // Stores the position this recycled row is now showing.
            holder.Index = position;

            //Name;
            holder.mName.setText(FeedInfo.getRaName());

            //Tel
            holder.mTel.setText(FeedInfo.getRaMobilePhone());

            //mDetail
            holder.mDetail.setText(FeedInfo.getFullName()
                    + " " + FeedInfo.getRaDetail());

            //mVwDel
            holder.mVwDel.setTag(position);

            // The value "1" marks the default address; the checkbox and its label are both set
            // either way, so a reused row drops the previous record's state.
            if (FeedInfo.getRaIsDefault().equals("1"))
            {
                holder.mCbAddressDefult.setChecked(true);
                holder.mTvAddressDefult.setSelected(true);

            } else
            {
                holder.mCbAddressDefult.setChecked(false);
                holder.mTvAddressDefult.setSelected(false);
            }

            // Listeners and tags are replaced on every bind because rows are reused for other
            // positions, and each handler reads the tag at click time rather than the bind-time
            // position.
            holder.mVwDel.setOnClickListener(new NoDoubleClickListener()
            {
                @Override
                public void onNoDoubleClick(View v)
                {
                    // Must be set before the dialog opens, since its submit step deletes whatever
                    // row mCurrPos names.
                    mCurrPos = (int) v.getTag();

                    showDelDialog();
                }
            });

            //mVwEidt
            holder.mVwEidt.setTag(position);
            holder.mVwEidt.setOnClickListener(new NoDoubleClickListener()
            {
                @Override
                public void onNoDoubleClick(View v)
                {
                    mCurrPos = (int) v.getTag();
                    // The bounds check rejects a tag that no longer fits the list, for example
                    // after items were removed since the row was bound.
                    if (mCurrPos >= 0
                            && mCurrPos < mData.size()
                            && null != mCallback)
                    {
                        mCallback.editAddress(mCurrPos);
                    }
                }
            });

            //mVwRoot
            holder.mVwRoot.setTag(position);
            holder.mVwRoot.setOnClickListener(new NoDoubleClickListener()
            {
                @Override
                public void onNoDoubleClick(View v)
                {
                    // A click anywhere on the row passes its position to sendAddress.
                    mCurrPos = (int) v.getTag();
                    if (mCurrPos >= 0
                            && mCurrPos < mData.size()
                            && null != mCallback)
                    {
                        mCallback.sendAddress(mCurrPos);
                    }
                }
            });

            holder.mTvAddressDefult.setTag(position);
            holder.mTvAddressDefult.setOnClickListener(new NoDoubleClickListener()
            {
                @Override
                public void onNoDoubleClick(View v)
                {
                    // Clicking the label only asks receiveAddress to act when the address is not
                    // already the default, so clicking the current default does nothing.
                    mCurrPos = (int) v.getTag();

                    if (mCurrPos >= 0
                            && mCurrPos < mData.size())
                    {
                        AddressInfo FeedInfo = mData.get(mCurrPos);
                        if (!FeedInfo.getRaIsDefault().equals("1"))
                        {
                            mCallback.receiveAddress(mCurrPos);
                        }
                    }
                }
            });

            holder.mCbAddressDefult.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b)
                {
                    if (mCurrPos >= 0
                            && mCurrPos < mData.size()
                            && null != mCallback)
                    {

                    }
                }
            });
        }
    }

    @Override
    protected View buildView()
    {
        // Views are looked up once here and kept on the holder for each later bind.
        View convertView = mInflater.inflate(R.layout.listitem_address, null);
        ViewHolder holder = new ViewHolder();
        holder.mName = (TextView) convertView.findViewById(R.id.feed_address_name);
        holder.mTel = (TextView) convertView.findViewById(R.id.feed_address_tel);
        holder.mDetail = (TextView) convertView.findViewById(R.id.feed_address_detail);
        holder.mVwDel = convertView.findViewById(R.id.feed_address_del_layout);
        holder.mVwEidt = convertView.findViewById(R.id.feed_address_edit_layout);
        holder.mCbAddressDefult = (CheckBox) convertView.findViewById(R.id.feed_address_default);
        holder.mTvAddressDefult = (TextView) convertView.findViewById(R.id.feed_address_default_text);
        holder.mVwRoot = convertView.findViewById(R.id.address_item_root);
        convertView.setTag(holder);
        return convertView;
    }

    /**
     * Shows a two-button confirmation; the right button calls deleteAddress with the stored
     * position if it is still in range, and the left button closes it with no action.
     */
    public void showDelDialog()
    {
        ConfirmDialog.DialogCallback cacheCallback = new ConfirmDialog.DialogCallback()
        {
            @Override
            public void submit()
            {
                if (mCurrPos >= 0
                        && mCurrPos < mData.size()
                        && null != mCallback)
                {
                    mCallback.deleteAddress(mCurrPos);
                }
            }

            @Override
            public void cancel()
            {
            }
        };

        ConfirmDialog confirmDialog = new ConfirmDialog(mContext, R.style.dialog);
        confirmDialog.setText("确定删除该地址？");
        confirmDialog.setLeftBtn(mContext.getString(R.string.dialog_context_no));
        confirmDialog.setRigthBtn(mContext.getString(R.string.dialog_context_confirm));
        confirmDialog.setCallback(cacheCallback);
        confirmDialog.show();
    }

    /**
     * Every method receives the index of the clicked row in the adapter's list.
     */
    public interface AddressAdapterCallback
    {

        void editAddress(int position);

        void deleteAddress(int position);

        void sendAddress(int position);

        void receiveAddress(int position);
    }

    public class ViewHolder
    {
        TextView mName;
        TextView mTel;
        TextView mDetail;

        View mVwDel;
        View mVwEidt;
        View mVwRoot;

        CheckBox mCbAddressDefult;

        TextView mTvAddressDefult;

        int Index;
    }
}
