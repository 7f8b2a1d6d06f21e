/*
 * Shows shipment trace entries as a timeline of rows, each with a status dot, connector lines, and
 * trace and time text. createView stores each row's layout defaults in the child views' own tags.
 * bindView either applies head styling or restores those stored defaults. It then sets each line's
 * visibility and sizes the bottom line from the entry's height type.
 */
package com.britevel.hrt.adapter3;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.adapter.ItemListAdapter;
import com.britevel.hrt.bean.order.OrderTraceBean;

import java.util.List;

public final class TraceAdapter extends ItemListAdapter<OrderTraceBean> {
    private Context context;
    public TraceAdapter(final Context context, final List<OrderTraceBean> list) {
        super(context, list);
        this.context = context;
    }

    @Override protected final View createView() {
        final View view = inflater.inflate(R.layout.ui_trace_item, null);
        final TraceViewHolder holder = new TraceViewHolder(this);
        holder.statusIcon = (ImageView) view.findViewById(R.id.iv_status_icon);
        holder.lineBottom = (ImageView) view.findViewById(R.id.iv_vertical_line_b);
        holder.lineTop = (ImageView) view.findViewById(R.id.iv_vertical_line_t);
        holder.traceText = (TextView) view.findViewById(R.id.tv_trace_text);
        holder.acceptTimeText = (TextView) view.findViewById(R.id.tv_accept_time_text);
        // Keep the layout's own dot and text colors so non-head rows can restore them.
        holder.statusIcon.setTag(holder.statusIcon.getDrawable());
        holder.traceText.setTag(holder.traceText.getTextColors());
        holder.acceptTimeText.setTag(holder.acceptTimeText.getTextColors());
        view.setTag(holder);
        return view;
    }

    @Override protected final void bindView(int position, View view) {
        final OrderTraceBean traces = items.get(position);
        if (traces != null) {
            final TraceViewHolder holder = (TraceViewHolder) view.getTag();
            holder.traceText.setText(traces.getTraces());
            holder.acceptTimeText.setText(traces.getAcceptTime());
            // The head entry gets the iv_circle_green dot, #333333 text and no top line. Every
            // other entry gets back the drawable and colors stored at inflation, so a recycled row
            // loses any earlier head styling.
            if (traces.isHead()) {
                holder.statusIcon.setImageResource(R.drawable.iv_circle_green);
                holder.traceText.setTextColor(Color.parseColor("#333333"));
                holder.acceptTimeText.setTextColor(Color.parseColor("#333333"));
                holder.lineTop.setVisibility(View.INVISIBLE);
            } else {
                holder.statusIcon.setImageDrawable((Drawable) holder.statusIcon.getTag());
                holder.traceText.setTextColor((ColorStateList) holder.traceText.getTag());
                holder.acceptTimeText.setTextColor((ColorStateList) holder.acceptTimeText.getTag());
                holder.lineTop.setVisibility(View.VISIBLE);
            }
            // The foot entry hides the bottom line. Combined with the head check above, a single
            // entry flagged as both head and foot shows neither line.
            if (traces.isFoot()) {
                holder.lineBottom.setVisibility(View.INVISIBLE);
            } else {
                holder.lineBottom.setVisibility(View.VISIBLE);
            }
            // The cast requires the bottom line's parent to be a RelativeLayout. Heights are raw
            // pixels: "SMALL" gives 210, "NORMAL" 270 and "LARGE" 300. Any other or null height
            // type falls back to 270.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.lineBottom.getLayoutParams();
            if ("SMALL".equals(traces.getHeightType())) {
                layoutParams.height = 210;
                holder.lineBottom.setLayoutParams(layoutParams);
            } else if ("NORMAL".equals(traces.getHeightType())) {
                layoutParams.height = 270;
                holder.lineBottom.setLayoutParams(layoutParams);
            } else if ("LARGE".equals(traces.getHeightType())) {
                layoutParams.height = 300;
                holder.lineBottom.setLayoutParams(layoutParams);
            } else {
                layoutParams.height = 270;
                holder.lineBottom.setLayoutParams(layoutParams);
            }
        }

    }
}
