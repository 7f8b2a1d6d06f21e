/*
 * Lists the order center's WAIT_BUYER_CONFIRM_GOODS orders and keeps its own page counter. Each
 * time the fragment becomes visible to the user it refreshes from page 1 with 20 per page. A
 * load-more increments the page before requesting, so the first load-more after a refresh asks for
 * page 2. refresh also sets the inherited refreshing flag.
 */
package com.britevel.hrt.e.orders;

import android.content.Context;
import android.os.Bundle;

import com.britevel.hrt.R;
import com.britevel.hrt.api.ApiRequests;

/**
 * 功能: 待买家收货
 * <p/>
 */
public final class WaitBuyerConfirmGoodsFragment extends BaseOrderListFragment {

    /**
     * page and pageSize stay 0 until refresh() runs, so an earlier loadOrders(false) sends "1" for
     * the page and "0" for the page size.
     */
    private int page;
    private int pageSize;

    private Context context;

    @Override
    public final String getOrderType() {
        return "WAIT_BUYER_CONFIRM_GOODS";
    }

    @Override
    public final void loadOrders(boolean refresh) {
        // With no manager nothing is sent and page does not advance.
        if (manager != null) {
            if (refresh) {
                ApiRequests.getOrderCenterList(context, R.string.order_center_loading, getOrderType(), page + "", pageSize + "",
                        this);
            } else {
                page++;
                ApiRequests.getOrderCenterList(context, 0, getOrderType(), page + "", pageSize + "",
                        this);
            }
        }
    }

    @Override
    public final void refresh() {
        refreshing = true;
        page = 1;
        pageSize = 20;
        loadOrders(true);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            refresh();
        }
    }
}
