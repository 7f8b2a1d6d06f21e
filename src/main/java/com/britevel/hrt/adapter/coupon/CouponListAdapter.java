/*
 * Binds the active coupon list. buildView inflates a row and keeps its ViewHolder in the tag, and
 * updateViewContent fills shop name, coupon name, date range and logo from a CouponInfo. Each row
 * has two click targets: the mGo view reports toUseDiscount and the row root reports toDetail,
 * both with the row position read back from the clicked view's tag. When the callback is null,
 * clicks do nothing.
 */
package com.britevel.hrt.adapter.coupon;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.adapter.BaseListAdapter;
import com.britevel.hrt.bean.coupon.CouponInfo;
import com.britevel.sdk.utils.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CouponListAdapter extends BaseListAdapter<CouponInfo> {
    private CouponListAdapterCallback mCallback;
    /**
     * Shared by both click handlers and overwritten on every click, so it only holds the position
     * of the most recent click.
     */
    private int mCurrPos;

    public CouponListAdapter(Context context, List<CouponInfo> datas, CouponListAdapterCallback callback) {
        super(context, datas);
        mCallback = callback;
    }

    @Override
    protected void updateViewContent(final int position, View view) {
        CouponInfo FeedInfo = mData.get(position);

        if (null != FeedInfo) {
            ViewHolder holder = (ViewHolder) view.getTag();

            holder.mTitle.setText(FeedInfo.getOwnerShopName());
            holder.mDiscount.setText(FeedInfo.getCouponName());
            // With begin A and end B the label reads A-B.
            holder.mTime.setText(FeedInfo.getBeginDate() + "-" + FeedInfo.getEndDate());

            // An empty URL clears the image so a recycled row does not keep the previous logo; the
            // Uri cast selects the setImageURI(Uri) overload.
            if (!StringUtils.isEmpty(FeedInfo.getShopLogoUrl())) {
                mManager.loadImgae(FeedInfo.getShopLogoUrl(), holder.mImage, this);
            } else {
                holder.mImage.setImageURI((Uri) null);
            }

            // Only position 0 shows the top view, and the else branch resets recycled views.
            if (0 == position) {
                holder.mTop.setVisibility(View.VISIBLE);
            } else {
                holder.mTop.setVisibility(View.GONE);
            }



            // Positions are stored on the views and checked against mData.size() on click, so if
            // the list shrank after binding the callback is skipped.
            holder.mGo.setTag(position);
            holder.mGo.setOnClickListener(new BaseListAdapter<CouponInfo>.NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    mCurrPos = (int) v.getTag();
                    if (mCurrPos >= 0 && mCurrPos < mData.size()) {
                        if (null != mCallback) {
                            mCallback.toUseDiscount(mCurrPos);
                        }
                    }
                }
            });

            holder.mRoot.setTag(position);
            holder.mRoot.setOnClickListener(new BaseListAdapter<CouponInfo>.NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    mCurrPos = (int) v.getTag();
                    if (mCurrPos >= 0 && mCurrPos < mData.size()) {
                        if (null != mCallback) {
                            mCallback.toDetail(mCurrPos);
                        }
                    }
                }
            });
        }
    }

    @Override
    protected View buildView() {
        View convertView = mInflater.inflate(R.layout.listitem_coupon, null);
        ViewHolder holder = new ViewHolder();
        holder.mTitle = (TextView) convertView.findViewById(R.id.feed_title);
        holder.mTime = (TextView) convertView.findViewById(R.id.feed_time);
        holder.mDiscount = (TextView) convertView.findViewById(R.id.feed_discount);
        holder.mGo = convertView.findViewById(R.id.feed_point);
        holder.mImage = (SimpleDraweeView) convertView.findViewById(R.id.feed_imageview);
        holder.mTop = convertView.findViewById(R.id.feed_item_top);
        holder.mRoot = convertView.findViewById(R.id.feed_item_root);
        // updateViewContent casts this tag back to ViewHolder, so it must be set before any view
        // is bound.
        convertView.setTag(holder);

        return convertView;
    }


    public class ViewHolder {
        TextView mTitle;
        TextView mTime;
        TextView mDiscount;
        View mGo;
        SimpleDraweeView mImage;
        View mTop;
        View mRoot;
    }

    public interface CouponListAdapterCallback {
        /**
         * 去使用优惠卷
         *
         * @param pos
         */
        void toUseDiscount(int pos);

        /**
         * 优惠卷详情
         *
         * @param pos
         */
        void toDetail(int pos);


    }
}
