/*
 * Shows a refund's history as a vertical timeline, each row with an icon, connector lines above
 * and below, and operator, action and time text. createView inflates a row and records the
 * layout's own text colors, icon and line visibilities in adapter fields. bindView resets each row
 * to those defaults before styling it, so a recycled row does not keep the head or foot look of an
 * earlier item. Head rows get #999999 text, the iv_circle_gray icon and a hidden top line; foot
 * rows get #333333 text, the iv_circle_green icon and a hidden bottom line.
 */
package com.britevel.hrt.adapter3;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.adapter.ItemListAdapter;
import com.britevel.hrt.bean.aftersale.RefundLogBean;

import java.util.List;

public final class RefundLogAdapter extends ItemListAdapter<RefundLogBean> {
    private Context context;
    /**
     * These defaults come from the most recently inflated row, since each createView call
     * overwrites them. bindView relies on at least one createView having run before it.
     */
    private ColorStateList defaultNameColors;
    private ColorStateList defaultActionColors;
    private ColorStateList defaultTimeColors;
    private Drawable.ConstantState defaultIconState;
    private int defaultLineTopVisibility;
    private int defaultLineBottomVisibility;
    public RefundLogAdapter(final Context context, final List<RefundLogBean> list) {
        super(context, list);
        this.context = context;
    }

    @Override protected final View createView() {
        final View view = inflater.inflate(R.layout.ui_refund_log_item, null);
        final RefundLogViewHolder holder = new RefundLogViewHolder(this);
        holder.statusIcon = (ImageView) view.findViewById(R.id.iv_refund_icon);
        holder.lineBottom = (ImageView) view.findViewById(R.id.iv_refund_line_b);
        holder.lineTop = (ImageView) view.findViewById(R.id.iv_refund_line_t);
        holder.optNameText = (TextView) view.findViewById(R.id.tv_oroptname_text);
        holder.optActionText = (TextView) view.findViewById(R.id.tv_ropaction_time_text);
        holder.updateTimeText = (TextView) view.findViewById(R.id.tv_orotime_text);
        defaultNameColors = holder.optNameText.getTextColors();
        defaultActionColors = holder.optActionText.getTextColors();
        defaultTimeColors = holder.updateTimeText.getTextColors();
        final Drawable icon = holder.statusIcon.getDrawable();
        // A ConstantState is kept rather than the Drawable, so each bind makes its own drawable
        // through newDrawable instead of sharing one object across rows. A layout without an icon
        // gives null here, and bound rows then show no icon.
        defaultIconState = icon != null ? icon.getConstantState() : null;
        defaultLineTopVisibility = holder.lineTop.getVisibility();
        defaultLineBottomVisibility = holder.lineBottom.getVisibility();
        view.setTag(holder);
        return view;
    }

    @Override protected final void bindView(int position, View view) {
        final RefundLogBean refundLog = items.get(position);
        if (refundLog != null) {
            final RefundLogViewHolder holder = (RefundLogViewHolder) view.getTag();
            holder.optNameText.setText(refundLog.getOrOptName());
            holder.optActionText.setText(refundLog.getOrOptAction());
            holder.updateTimeText.setText(refundLog.getoUpdateTime());
            // Restoring the defaults first matters because the head and foot branches below only
            // change a row when their flag is set.
            holder.lineTop.setVisibility(defaultLineTopVisibility);
            holder.lineBottom.setVisibility(defaultLineBottomVisibility);
            holder.optNameText.setTextColor(defaultNameColors);
            holder.optActionText.setTextColor(defaultActionColors);
            holder.updateTimeText.setTextColor(defaultTimeColors);
            holder.statusIcon.setImageDrawable(defaultIconState != null ? defaultIconState.newDrawable() : null);
            if (refundLog.isHead()) {
                holder.lineTop.setVisibility(View.INVISIBLE);
                holder.lineBottom.setVisibility(View.VISIBLE);
                holder.optNameText.setTextColor(Color.parseColor("#999999"));
                holder.optActionText.setTextColor(Color.parseColor("#999999"));
                holder.updateTimeText.setTextColor(Color.parseColor("#999999"));
                holder.statusIcon.setImageResource(R.drawable.iv_circle_gray);
                
            }
            // This is checked after isHead, so an item flagged as both head and foot ends with
            // foot styling: top line visible, bottom line invisible and #333333 text.
            if (refundLog.isFoot()) {
                holder.lineTop.setVisibility(View.VISIBLE);
                holder.lineBottom.setVisibility(View.INVISIBLE);
                holder.optNameText.setTextColor(Color.parseColor("#333333"));
                holder.optActionText.setTextColor(Color.parseColor("#333333"));
                holder.updateTimeText.setTextColor(Color.parseColor("#333333"));
                holder.statusIcon.setImageResource(R.drawable.iv_circle_green);
            }
        }
    }
}
