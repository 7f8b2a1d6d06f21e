/*
 * Binds coupon history rows. buildView inflates a row and stores its ViewHolder in the view's tag,
 * and updateViewContent reads that holder back to show shop name, coupon name, a begin-end date
 * range, the shop logo and a status label. Only the first row also shows a top view.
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

public class CouponHistoryAdapter extends BaseListAdapter<CouponInfo> {
    CouponHistoryAdapterCallback mCallback;

    public CouponHistoryAdapter(Context context, List<CouponInfo> datas, CouponHistoryAdapterCallback callback) {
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
            // With begin A and end B the label reads A-B, with no spacing added.
            holder.mTime.setText(FeedInfo.getBeginDate() + "-" + FeedInfo.getEndDate());

            // Views are recycled, so an empty URL must clear the image or the previous row's logo
            // would stay; the Uri cast picks the setImageURI(Uri) overload over the String one.
            if (!StringUtils.isEmpty(FeedInfo.getShopLogoUrl())) {
                mManager.loadImgae(FeedInfo.getShopLogoUrl(), holder.mImage, this);
            } else {
                holder.mImage.setImageURI((Uri) null);
            }

            // Both branches set visibility because a recycled view may still carry the state of
            // the row it showed before.
            if (0 == position) {
                holder.mTop.setVisibility(View.VISIBLE);
            } else {
                holder.mTop.setVisibility(View.GONE);
            }

            // The position goes in the tag so the handler reads it back from the clicked view, and
            // it is checked against the current list size in case the data shrank after binding.
            holder.mRoot.setTag(position);
            holder.mRoot.setOnClickListener(new BaseListAdapter<CouponInfo>.NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    int mCurrPos = (int) v.getTag();
                    if (mCurrPos >= 0 && mCurrPos < mData.size()) {
                        if (null != mCallback) {
                        }
                    }
                }
            });

            // Status "3" shows as used and "4" as expired. Any other status clears the
            // label.
            if (FeedInfo.getCouponStatus().equals("3")) {
                holder.mType.setText("已使用");
            } else if (FeedInfo.getCouponStatus().equals("4")) {
                holder.mType.setText("已过期");
            } else {
                holder.mType.setText("");
            }
        }
    }

    @Override
    protected View buildView() {
        View convertView = mInflater.inflate(R.layout.listitem_coupon_history, null);
        ViewHolder holder = new ViewHolder();
        holder.mTitle = (TextView) convertView.findViewById(R.id.feed_title);
        holder.mTime = (TextView) convertView.findViewById(R.id.feed_time);
        holder.mDiscount = (TextView) convertView.findViewById(R.id.feed_discount);
        holder.mGo = convertView.findViewById(R.id.feed_point);
        holder.mImage = (SimpleDraweeView) convertView.findViewById(R.id.feed_imageview);
        holder.mTop = convertView.findViewById(R.id.feed_item_top);
        holder.mRoot = convertView.findViewById(R.id.feed_item_root);
        holder.mType = (TextView) convertView.findViewById(R.id.feed_stype);
        // updateViewContent casts the tag back to ViewHolder, so every view it gets must have come
        // from this method.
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
        TextView mType;
    }

    public interface CouponHistoryAdapterCallback {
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
