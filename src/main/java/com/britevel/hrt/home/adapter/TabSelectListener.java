/*
 * Receives the list index of a clicked tab before the adapter marks it selected.
 */
package com.britevel.hrt.home.adapter;

public interface TabSelectListener {
    void onSelectTab(int index);
}
