/*
 * Order list with every behaviour of BaseOrderListFragment, including the empty order type, plus
 * its own copy of the hosting activity.
 */
package com.britevel.hrt.e.orders;

import android.content.Context;
import android.os.Bundle;

public final class OrderListFragment extends BaseOrderListFragment {
    private Context context = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getActivity();
    }
}
