/*
 * Renders the operation log of an after-sale request as a vertical timeline, each row showing the
 * operator, the action and the update time. Every bind first resets the colors and both connector
 * lines to their defaults. The entry's head and foot flags then adjust them, so a reused row
 * carries nothing over from its previous entry. buildView keeps the child views and default text
 * colors in the ViewHolder that updateViewContent reads from the view's tag.
 */
package com.britevel.hrt.adapter.order;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.adapter.BaseListAdapter;
import com.britevel.hrt.bean.aftersale.RefundLogBean;

import java.util.List;

public class RefundLogListAdapter extends BaseListAdapter<RefundLogBean> {

    private Context mContext;

    private static final int SMALL_HEIGHT = 210;//小图标的线
    private static final int NORMAL_HEIGHT = 270;//普通图标的线
    private static final int LARGE_HEIGHT = 300;//大图标的线

    public RefundLogListAdapter(Context context, List<RefundLogBean> datas) {
        super(context, datas);
        mContext = context;
    }

    @Override
    protected void updateViewContent(int position, View view) {
        RefundLogBean refundLogBean = mData.get(position);

        if (refundLogBean != null) {
            ViewHolder holder = (ViewHolder) view.getTag();
            holder.optname.setText(refundLogBean.getOrOptName());
            holder.optlog.setText(refundLogBean.getOrOptAction());
            holder.time.setText(refundLogBean.getoUpdateTime());

            holder.optname.setTextColor(holder.optnameColor);
            holder.time.setTextColor(holder.timeColor);
            holder.short_line.setVisibility(View.VISIBLE);
            holder.line.setVisibility(View.VISIBLE);
            // A head entry gets dark text and no upper connector, and it keeps its lower connector
            // even when it is also the foot. Only a foot entry that is not the head hides the
            // lower connector.
            if (refundLogBean.isHead()) {
                holder.optname.setTextColor(Color.parseColor("#333333"));
                holder.time.setTextColor(Color.parseColor("#333333"));
                holder.short_line.setVisibility(View.INVISIBLE);
            } else if (refundLogBean.isHead() && refundLogBean.isFoot()) {
                holder.line.setVisibility(View.VISIBLE);
            } else if (!refundLogBean.isHead() && refundLogBean.isFoot()) {
                holder.line.setVisibility(View.INVISIBLE);
            } else {
                holder.line.setVisibility(View.VISIBLE);
            }


            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.line.getLayoutParams();
        }

    }

    @Override
    protected View buildView() {
        // The row is inflated without a parent, and its ViewHolder is stored as the tag that
        // updateViewContent casts back.
        View convertView = mInflater.inflate(R.layout.refund_log_list_item, null);
        ViewHolder holder = new ViewHolder();
        holder.image = (ImageView) convertView.findViewById(R.id.refund_log_image1);
        holder.line = (ImageView) convertView.findViewById(R.id.refund_log_down_line);
        holder.short_line = (ImageView) convertView.findViewById(R.id.refund_log_up_line);
        holder.optname = (TextView) convertView.findViewById(R.id.refund_log_optname);
        holder.optlog = (TextView) convertView.findViewById(R.id.refund_log_optlog);
        holder.time = (TextView) convertView.findViewById(R.id.refund_log_time);
        // Saved from the inflated layout, so each bind can restore these colors after a head entry
        // made them dark.
        holder.optnameColor = holder.optname.getTextColors();
        holder.timeColor = holder.time.getTextColors();
        convertView.setTag(holder);
        return convertView;
    }


    private class ViewHolder {
        ImageView image;
        ImageView line;
        ImageView short_line;
        TextView optname;//操作人
        TextView optlog; //操作的内容
        TextView time;
        ColorStateList optnameColor;
        ColorStateList timeColor;
    }
}
