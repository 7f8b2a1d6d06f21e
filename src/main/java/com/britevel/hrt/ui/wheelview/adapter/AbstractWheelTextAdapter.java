/*
 * Turns the subclass's getItemText into centred single-line TextViews for a wheel. A TextView
 * passed in is reused; otherwise one is built with fixed size, colour and 10dp vertical padding.
 * It keeps its own list of data observers, and the notify methods call each one so the wheels
 * using it drop and rebuild their rows. Subclasses supply getItemText and getItemsCount.
 */
package com.britevel.hrt.ui.wheelview.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel adapter whose rows are centred TextViews showing getItemText.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {
    protected Context context;
    private final List<DataSetObserver> observers = new ArrayList<>();

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    /**
     * Text of the row at index, or null for none.
     */
    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // An out-of-range index gives null; WheelView's buildItems then asks for an empty row
        // instead.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        TextView textView = convertView instanceof TextView ? (TextView) convertView : createTextView();
        CharSequence text = getItemText(index);
        // A null text shows as an empty row instead of failing.
        textView.setText(text == null ? "" : text);
        return textView;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        TextView textView = convertView instanceof TextView ? (TextView) convertView : createTextView();
        // Empty rows are built the same way, so they get the same padding and height as real ones;
        // WheelView takes every row's height from the first row.
        textView.setText("");
        return textView;
    }

    private TextView createTextView() {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        textView.setTextColor(0xFF333333);
        textView.setSingleLine(true);
        // 10 dip of padding above and below, converted to pixels for the screen density, which
        // sets the row height.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        textView.setPadding(0, padding, 0, padding);
        return textView;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // Registering the same observer twice makes it notified twice.
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }

    /**
     * Makes the wheels showing this adapter draw its rows again.
     */
    public void notifyDataChangedEvent() {
        for (DataSetObserver observer : observers) {
            observer.onChanged();
        }
    }

    /**
     * Reaches every observer as well; WheelView treats it like a change.
     */
    public void notifyDataInvalidatedEvent() {
        for (DataSetObserver observer : observers) {
            observer.onInvalidated();
        }
    }
}
