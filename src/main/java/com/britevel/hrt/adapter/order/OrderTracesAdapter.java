/*
 * Renders the logistics trace of an order as a vertical timeline, one row per trace entry with its
 * text and time. Each entry's head and foot flags decide the row's text color and which connector
 * lines are visible. Its height type sets the length of the lower connector. buildView saves the
 * layout's default text colors in the ViewHolder, so updateViewContent can restore them when a
 * reused row no longer shows the head entry.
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
import com.britevel.hrt.bean.order.OrderTraceBean;

import java.util.List;

public class OrderTracesAdapter extends BaseListAdapter<OrderTraceBean> {

    private Context mContext;

    /**
     * These are assigned to LayoutParams.height, so they are pixels, not dp.
     */
    private static final int SMALL_HEIGHT = 210;//小图标的线
    private static final int NORMAL_HEIGHT = 270;//普通图标的线
    private static final int LARGE_HEIGHT = 300;//大图标的线

    public OrderTracesAdapter(Context context, List<OrderTraceBean> datas) {
        super(context, datas);
        mContext = context;
    }

    @Override
    protected void updateViewContent(int position, View view) {
        OrderTraceBean orderTraceBean = mData.get(position);

        if (orderTraceBean != null) {
            ViewHolder holder = (ViewHolder) view.getTag();
            holder.traces.setText(orderTraceBean.getTraces());
            holder.time.setText(orderTraceBean.getAcceptTime());

            // The head entry gets dark text and no upper connector. Every other entry gets the
            // saved default colors back, which matters because rows are reused.
            if (orderTraceBean.isHead()) {
                holder.traces.setTextColor(Color.parseColor("#333333"));
                holder.time.setTextColor(Color.parseColor("#333333"));
                holder.short_line.setVisibility(View.INVISIBLE);
            } else {
                holder.traces.setTextColor(holder.tracesColors);
                holder.time.setTextColor(holder.timeColors);
                holder.short_line.setVisibility(View.VISIBLE);
            }

            // The foot entry hides its lower connector, so no line runs below the last entry.
            if (orderTraceBean.isFoot()) {
                holder.line.setVisibility(View.INVISIBLE);
            } else {
                holder.line.setVisibility(View.VISIBLE);
            }

            // The cast needs the lower line to sit directly inside a RelativeLayout. An unknown or
            // null height type falls back to the normal height, so "MEDIUM" gives 270.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.line.getLayoutParams();
            if ("SMALL".equals(orderTraceBean.getHeightType())) {
                layoutParams.height = SMALL_HEIGHT;
                holder.line.setLayoutParams(layoutParams);
            } else if ("NORMAL".equals(orderTraceBean.getHeightType())) {
                layoutParams.height = NORMAL_HEIGHT;
                holder.line.setLayoutParams(layoutParams);
            } else if ("LARGE".equals(orderTraceBean.getHeightType())) {
                layoutParams.height = LARGE_HEIGHT;
                holder.line.setLayoutParams(layoutParams);
            } else {
                layoutParams.height = NORMAL_HEIGHT;//默认赋值是NORMAL_HEIGHT
                holder.line.setLayoutParams(layoutParams);
            }
        }

    }

    @Override
    protected View buildView() {
        View convertView = mInflater.inflate(R.layout.order_traces_time_line, null);
        ViewHolder holder = new ViewHolder();
        holder.image = (ImageView) convertView.findViewById(R.id.order_traces_image1);
        holder.line = (ImageView) convertView.findViewById(R.id.order_traces_down_line);
        holder.short_line = (ImageView) convertView.findViewById(R.id.order_traces_up_line);
        holder.traces = (TextView) convertView.findViewById(R.id.order_traces_content);
        holder.time = (TextView) convertView.findViewById(R.id.order_traces_time);
        // Captured once from the inflated layout, so non-head rows use the colors from the XML
        // rather than a hard-coded value.
        holder.tracesColors = holder.traces.getTextColors();
        holder.timeColors = holder.time.getTextColors();
        convertView.setTag(holder);
        return convertView;
    }


    private class ViewHolder {
        ImageView image;
        ImageView line;
        ImageView short_line;
        TextView traces;
        TextView time;
        ColorStateList tracesColors;
        ColorStateList timeColors;
    }
}
