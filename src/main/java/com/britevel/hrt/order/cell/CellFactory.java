package com.britevel.hrt.order.cell;

import android.content.Context;
import android.view.View;

/**
 * A simple cell factory.
 */
public interface CellFactory {
    /**
     * Create a view to show the content of this cell.
     */
    public View createView(Context context);

    /**
     * Whether the cell can be selected.
     */
    public boolean isSelectable();
}
