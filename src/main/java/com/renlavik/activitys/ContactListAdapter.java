/*
 * Supplies the rows of a contact list from the given BaseSelectContactActivity: count and items
 * come from activity.contactInfo.sets, and each row is a TextView showing the item's toString. A
 * row is built only when the list passes no old view to reuse; it is 50dp tall, vertically
 * centred, with 15dp left padding on a white background.
 */
package com.renlavik.activitys;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

final class ContactListAdapter extends BaseAdapter {

    final BaseSelectContactActivity activity;
    final DisplayMetrics metrics;


    ContactListAdapter(BaseSelectContactActivity activity, DisplayMetrics metrics) {
        this.activity = activity;
        this.metrics = metrics;
    }

    @Override
    public final int getCount() {
        return activity.contactInfo.sets.size();
    }

    @Override
    public final Object getItem(int position) {
        // The set is copied into a new list on every call so it can be indexed, which means
        // positions follow the set's iteration order and the set must not change between getCount
        // and getItem calls.
        return (new ArrayList<>(activity.contactInfo.sets)).get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewgroup) {
        TextView textview = null;
        if (view == null) {
            textview = new TextView(viewgroup.getContext());
            // applyDimension converts dp to pixels with the screen density taken from the metrics
            // passed in: at density 2.0, 50dp gives 100 px and the 15dp padding gives 30 px.
            textview.setHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, metrics));
            textview.setGravity(Gravity.CENTER_VERTICAL);
            textview.setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, metrics), 0, 0, 0);
            textview.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            view = textview;
        }
        textview = (TextView) view;
        textview.setText(this.getItem(position).toString());
        return view;
    }
}
