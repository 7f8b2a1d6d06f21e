/*
 * Fills list rows from PointInfo records with a time, a title and a points text. buildView
 * inflates the row layout and tags it with a ViewHolder. updateViewContent casts that tag back, so
 * it expects a view that buildView produced. Empty fields set blank text, so a reused row shows
 * nothing from its earlier record.
 */
package com.britevel.hrt.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.bean.PointInfo;
import com.britevel.sdk.utils.StringUtils;

import java.util.List;

public class PointDetailListAdapter extends BaseListAdapter<PointInfo>
{
    public PointDetailListAdapter(Context context, List<PointInfo> datas)
    {
        super(context, datas);

    }

    @Override
    protected void updateViewContent(int position, View view)
    {
        PointInfo FeedInfo = mData.get(position);

        if (FeedInfo != null)
        {
            ViewHolder holder = (ViewHolder) view.getTag();

            //set time
            if (StringUtils.isEmpty(FeedInfo.getTransactionTime()))
            {
                holder.mTime.setText("");
            } else
            {
                // The last three characters are cut, so an eight-character "12:30:45" shows as
                // "12:30"; strings of three characters or fewer are shown whole.
                String time = FeedInfo.getTransactionTime();
                if (time.length() > 3)
                {
                    time = time.substring(0, time.length() - 3);
                }
                holder.mTime.setText(time);
            }

            //set title
            if (!StringUtils.isEmpty(FeedInfo.getStoreName()))
            {
                // Store name wins over merchant name, and the title is blanked when both are
                // empty.
                holder.mTitle.setText(FeedInfo.getStoreName());
            } else if (!StringUtils.isEmpty(FeedInfo.getMerchantName()))
            {
                holder.mTitle.setText(FeedInfo.getMerchantName());
            } else
            {
                holder.mTitle.setText("");
            }

            //set point
            if (FeedInfo.getPoints() > 0
                    && !StringUtils.isEmpty(FeedInfo.getDirectionOpt()))
            {
                // The direction text is put before the number, so "-" with 20 points shows "-20";
                // zero or negative points, or no direction text, leave the field blank.
                holder.mPoint.setText(FeedInfo.getDirectionOpt()
                        + FeedInfo.getPoints());
            } else
            {
                holder.mPoint.setText("");
            }
        }
    }

    @Override
    protected View buildView()
    {
        // A null parent inflates the row without attaching it to any view group.
        View convertView = mInflater.inflate(R.layout.listitem_point_detail, null);
        PointDetailListAdapter.ViewHolder holder = new PointDetailListAdapter.ViewHolder();
        holder.mTitle = (TextView) convertView.findViewById(R.id.feed_title);
        holder.mTime = (TextView) convertView.findViewById(R.id.feed_time);
        holder.mPoint = (TextView) convertView.findViewById(R.id.feed_point);
        // Keeping the holder as the tag lets updateViewContent reach the three text views without
        // looking them up again.
        convertView.setTag(holder);
        return convertView;
    }

    public class ViewHolder
    {
        TextView mTitle;
        TextView mTime;
        TextView mPoint;
    }
}
