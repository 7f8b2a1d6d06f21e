/*
 * Builds one child view per adapter item and keeps the selected positions in a list that mirrors
 * each child's selected state. Every adapter change rebuilds all tags through reload, which
 * recomputes the first selection from the chosen spec values or the adapter's default hook and
 * drops earlier clicks. A click toggles its position, in single mode first dropping any other,
 * then applies the list to every child and hands the listener a copy. setTagCheckedMode should
 * come before setAdapter, because reload reads the mode when it decides what starts selected.
 */
package com.britevel.hrt.ui.product.standard;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.ListAdapter;

import com.britevel.hrt.bean.product.StandardValueBean;
import com.britevel.hrt.ui.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Flowing row of tags, one per adapter item. In single (1) or multiple (2) checked mode a click
 * selects or unselects a tag and the select listener gets the selected positions; in mode 0 tags
 * are not selected. Tags start selected when their spec value is among the values already chosen,
 * or, with default selection on, when an OnInitSelectedPosition adapter says so.
 */
public class FlowTagLayout extends FlowLayout {
    public static final int FLOW_TAG_CHECKED_NONE = 0;
    public static final int FLOW_TAG_CHECKED_SINGLE = 1;
    public static final int FLOW_TAG_CHECKED_MULTI = 2;

    /**
     * Spec values already chosen; may be null, in which case only the default-selection hook can
     * preselect.
     */
    private final HashMap<String, StandardValueBean> chosenValues;
    private final boolean defaultSelect;
    private ListAdapter adapter;
    private int checkedMode = FLOW_TAG_CHECKED_NONE;
    /**
     * Child index equals adapter position, because reload adds exactly one child per item in
     * order.
     */
    private final List<Integer> selected = new ArrayList<>();
    private OnTagSelectListener selectListener;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            reload();
        }
    };

    public FlowTagLayout(Context context, HashMap<String, StandardValueBean> chosenValues, boolean defaultSelect) {
        super(context);
        this.chosenValues = chosenValues;
        this.defaultSelect = defaultSelect;
    }

    public void setTagCheckedMode(int mode) {
        checkedMode = mode;
    }

    public void setOnTagSelectListener(OnTagSelectListener listener) {
        selectListener = listener;
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    /**
     * The new adapter must not be null: its observer is registered and reload runs on it straight
     * away.
     */
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        reload();
    }

    private boolean initiallySelected(int position) {
        Object item = adapter.getItem(position);
        if (chosenValues != null && item instanceof StandardValueBean) {
            StandardValueBean value = (StandardValueBean) item;
            for (StandardValueBean chosen : chosenValues.values()) {
                // A match needs equal value text and a gsdId that compares == to the tag's, so the
                // same text under another gsdId does not count.
                if (chosen != null && chosen.value != null && chosen.value.equals(value.value) && chosen.gsdId == value.gsdId) {
                    return true;
                }
            }
        }
        // The adapter's own choice is used only when default selection was turned on in the
        // constructor.
        return defaultSelect && adapter instanceof OnInitSelectedPosition
                && ((OnInitSelectedPosition) adapter).isSelectedPosition(position);
    }

    private void reload() {
        removeAllViews();
        selected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // A null convertView is passed, so each reload asks the adapter for fresh views.
            View tag = adapter.getView(i, null, this);
            // In single mode only the first preselected tag wins, because later matches find
            // selected non-empty. E.g. if positions 1 and 3 both match, single mode selects 1, and
            // multi mode selects 1 and 3.
            boolean select = checkedMode != FLOW_TAG_CHECKED_NONE && initiallySelected(i)
                    && (checkedMode == FLOW_TAG_CHECKED_MULTI || selected.isEmpty());
            if (select) {
                selected.add(i);
            }
            tag.setSelected(select);
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClick(position);
                }
            });
            addView(tag, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private void onTagClick(int position) {
        if (checkedMode == FLOW_TAG_CHECKED_NONE) {
            return;
        }
        // Boxed on purpose: remove(Object) removes this value, whereas remove(int) would remove by
        // index.
        Integer key = position;
        if (selected.contains(key)) {
            selected.remove(key);
        } else {
            // Single mode drops any other selection before adding, so at most one position stays;
            // clicking the selected tag again leaves none.
            if (checkedMode == FLOW_TAG_CHECKED_SINGLE) {
                selected.clear();
            }
            selected.add(key);
        }
        // Applied to every child, since a single-mode click may have unselected another tag.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(selected.contains(i));
        }
        if (selectListener != null) {
            // The listener gets a copy, so keeping or changing it does not touch this layout's
            // list.
            selectListener.onItemSelect(this, new ArrayList<>(selected));
        }
    }
}
