/*
 * Fills card list rows with a shortened card number and shows a footer view only under the last
 * row. Clicking a row copies its tagged position into mCurrPos, checks it against the list, and
 * passes it to the callback's toDetail. buildView creates each row and tags it with a ViewHolder,
 * which updateViewContent reads back.
 */
package com.britevel.hrt.adapter.cardpackage;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.adapter.BaseListAdapter;
import com.britevel.hrt.bean.cardpackage.CardInfo;
import com.britevel.sdk.utils.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CardPackageAdapter extends BaseListAdapter<CardInfo> {

    private CardPackageAdapterCallback mCallback;
    /**
     * Holds the position of the most recently clicked row.
     */
    private int mCurrPos;

    public CardPackageAdapter(Context context, List<CardInfo> datas, CardPackageAdapterCallback callback) {
        super(context, datas);
        mCallback = callback;
    }

    @Override
    protected void updateViewContent(final int position, final View view) {
        final CardInfo FeedInfo = mData.get(position);

        if (FeedInfo != null) {
            final ViewHolder holder = (ViewHolder) view
                    .getTag();

            //number
            if (!StringUtils.isEmpty(FeedInfo.getCardNo()) && null != holder.mNumber) {
                // Numbers of four characters or fewer are shown whole. Numbers of six or more show
                // the four characters that end two before the end, so "1234567890" becomes "5678".
                // A five-character or empty number leaves the text as it was.
                String strNo = FeedInfo.getCardNo();
                if (strNo.length() <= 4) {
                    holder.mNumber.setText(strNo);
                } else if (strNo.length() >= 6) {
                    strNo = strNo.substring(strNo.length() - 6, strNo.length() - 2);
                    holder.mNumber.setText(strNo);
                }
            }

            //BottomView
            if (position == mData.size() - 1) {
                // Visibility is set both ways because a reused row may have been the last row
                // before.
                holder.mBottom.setVisibility(View.VISIBLE);
            } else {
                holder.mBottom.setVisibility(View.GONE);
            }

            // The tag is refreshed on each bind so a reused row reports the position it now shows.
            holder.mRoot.setTag(position);
            holder.mRoot.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    mCurrPos = (int) v.getTag();
                    // The range check stops toDetail from getting a position outside the current
                    // list.
                    if (mCurrPos >= 0
                            && mCurrPos < mData.size()
                            && null != mCallback) {
                        mCallback.toDetail(mCurrPos);
                    }
                }
            });
        }
    }

    @Override
    protected View buildView() {
        ViewHolder holder = new ViewHolder();
        // A null parent inflates the row without attaching it to a view group.
        View convertView = mInflater.inflate(R.layout.listitem_cardpackage, null);
        holder.mNumber = (TextView) convertView.findViewById(R.id.feed_card_number);
        holder.mRoot = convertView.findViewById(R.id.feed_item_root);
        holder.mBottom = convertView.findViewById(R.id.feed_item_bottom);
        // The holder kept as the tag lets updateViewContent reach the number, root and footer
        // views directly.
        convertView.setTag(holder);
        return convertView;
    }

    public interface CardPackageAdapterCallback {
        void toDetail(int position);
    }

    public class ViewHolder {
        TextView mTitle;
        TextView mDiscount;
        TextView mNumber;

        SimpleDraweeView mImage;
        View mGo;
        View mRoot;
        View mBottom;
    }
}
