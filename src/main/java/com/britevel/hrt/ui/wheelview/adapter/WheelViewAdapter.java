package com.britevel.hrt.ui.wheelview.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lightweight interface for the Adapter in WheelView.
 */
public interface WheelViewAdapter {
	/**
	 * How many items are in the data set represented by this Adapter.
	 * 
	 * @return Count of items.
	 */
	public int getItemsCount();

	/**
	 * Register an observer that is called when changes happen to the data used
	 * by this adapter.
	 * 
	 * @param observer
	 *            the object that gets notified when the data set changes.
	 */
	void registerDataSetObserver(DataSetObserver observer);

	/**
	 * Unregister an observer that has previously been registered with this
	 * adapter.
	 * 
	 * @param observer
	 *            the object to unregister.
	 */
	void unregisterDataSetObserver(DataSetObserver observer);

	/**
	 * Returns the view for the item at index. convertView may be an earlier view to reuse, and
	 * parent is the container it goes in.
	 */
	public View getItem(int index, View convertView, ViewGroup parent);
	
	/**
	 * View for a slot that holds no item, using the same reuse convention as getItem.
	 */
	public View getEmptyItem(View convertView, ViewGroup parent);
}
