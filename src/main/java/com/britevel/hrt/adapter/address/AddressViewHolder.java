/*
 * Per-row cache set as the view tag by AddressAdapter. It holds the views found once in createView
 * and the row's last bound position, so bindView need not call findViewById again.
 */
package com.britevel.hrt.adapter.address;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

public final class AddressViewHolder {
    int position;
    TextView nameView ;
    TextView phoneView ;
    TextView addressView ;
    View deleteView ;
    View selectView ;
    CheckBox defaultCheckBox ;
    TextView defaultView ;
    View editView ;


    public AddressViewHolder(AddressAdapter adapter) {
        this.adapter = adapter;
    }

    final AddressAdapter adapter;

}
