/*
 * Shows the user's purchase records as a pull-to-refresh list grouped by month, fetched a page at
 * a time through HrtHttpManager with this fragment as the Observer. onCreate asks for page 0 of 20
 * before the view exists. Pulling down resets to page 0 and pulling up advances the page; both go
 * through getData, and the reply arrives in update. update picks between showing rows, the empty
 * panel or the network-error panel, and refreshListView either replaces listData or appends to it,
 * joining a month split across two pages. updateView then turns the months into header, order and
 * separator rows for OrderContentAdapter, while the flags isRefresh, isLoadMore and
 * isAllowLoadMore tell update which request a reply belongs to.
 */
package com.britevel.hrt.fragment.order;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.adapter.order.OrderContentAdapter;
import com.britevel.hrt.bean.order.MonthOrder;
import com.britevel.hrt.bean.order.OrderListBean;
import com.britevel.hrt.fragment.HrtBaseFragment;
import com.britevel.hrt.net.HrtHttpManager;
import com.britevel.hrt.fragment.orderlayout.OrderContent;
import com.britevel.hrt.fragment.orderlayout.OrderItemMiddle;
import com.britevel.hrt.fragment.orderlayout.OrderItemTop;
import com.britevel.hrt.fragment.orderlayout.OrderSperatorLine;
import com.britevel.hrt.response.order.GetOrderListResponse;
import com.britevel.hrt.ui.NothingView;
import com.britevel.sdk.netmanager.net.Observable;
import com.britevel.sdk.netmanager.net.Observer;
import com.britevel.sdk.netmanager.response.BaseResponse;
import com.britevel.sdk.ui.PullToRefreshBase;
import com.britevel.sdk.ui.PullToRefreshListView;
import com.britevel.sdk.utils.HrtToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class OrderListFragment extends HrtBaseFragment implements View.OnClickListener, Observer {
    private Context mContext;
    /**
     * 旧版网络层：购物记录经它请求，本页作为 Observer 收结果。
     */
    private HrtHttpManager mManager;
    /**
     * True when the pending reply should replace listData rather than extend it; it starts true so
     * the first page requested from onCreate counts as a refresh.
     */
    private boolean isRefresh = true;
    private ListView mListView;
    private OrderContentAdapter contentAdapter;
    /**
     * Page index sent to the server, starting at 0; a load-more raises it and update lowers it
     * again when that load fails.
     */
    private int page;
    /**
     * Set to 20 in getInitData and sent unchanged with every request.
     */
    private int pageSize;
    private PullToRefreshListView mPullToRefreshListView;
    /**
     * Months loaded so far, in the order the server sent them; every rebuild of the adapter rows
     * starts from this list.
     */
    private List<MonthOrder> listData;
    /**
     * Pull-up gate: it is cleared when a load-more starts and set again only once update handles a
     * reply, so a second pull-up in between just closes its footer.
     */
    private boolean isAllowLoadMore = true;
    /**
     * True from a pull-up request until its reply is handled; refreshData reads it so that a
     * refresh is not sent while a load-more is pending.
     */
    private boolean isLoadMore = false;
    private LinearLayout empty;
    private NothingView netErrorView;
    private FrameLayout rootView;
    private TextView error;

    public OrderListFragment() {
        listData = new ArrayList<>();
    }

    /**
     * Creates the fragment with an empty arguments Bundle.
     */
    public static OrderListFragment getInstance(String param1) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // The manager is built here so that getInitData on the next line has something to send the
        // first request through.
        mManager = HrtHttpManager.createManager(getActivity().getApplication());
        getInitData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = (FrameLayout) inflater.inflate(
                R.layout.fragment_order_list, container, false);

        netErrorView = (NothingView) rootView.findViewById(R.id.order_list_net_error);

        // The error panel reports its refresh clicks to onClick, which reloads page 0.
        netErrorView.setRefreshListener(this);
        netErrorView.setVisibility(View.GONE);

        empty = (LinearLayout) rootView.findViewById(R.id.order_list_empty);
        error = (TextView) rootView.findViewById(R.id.order_list_error_word);
        empty.setVisibility(View.GONE);

        mPullToRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.order_list_listview);

        mListView = mPullToRefreshListView.getRefreshableView();
        mListView.setDividerHeight(0);
        mListView.setVerticalScrollBarEnabled(false);
        // More data loads only on an explicit pull-up gesture, not by scrolling to the end.
        mPullToRefreshListView.setScrollLoadEnabled(false);
        mPullToRefreshListView.setPullLoadEnabled(true);
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshData(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // If a load-more is still pending, this gesture is closed at once and no second
                // request is sent.
                if (isAllowLoadMore) {
                    isAllowLoadMore = false;
                    loadMoreData(false);
                } else {
                    mPullToRefreshListView.onPullUpRefreshComplete();
                }
            }
        });

        return rootView;
    }

    private void getInitData() {
        page = 0;
        pageSize = 20;
        getData(true);
    }

    /**
     * Page numbers go out as strings; with showLoading the manager gets a loading-message
     * resource, otherwise 0 in its place, and nothing is sent while mManager is null.
     */
    private void getData(boolean showLoading) {
        if (mManager != null) {
            if (showLoading) {
                mManager.getOrderList(mContext, R.string.get_order_list_loading, "" + page, "" + pageSize, this);
            } else {
                mManager.getOrderList(mContext, 0, "" + page, "" + pageSize, this);
            }
        }
    }

    private void refreshData(boolean showLoading) {
        // A refresh while a load-more is pending is completed at once without sending a request.
        if (isLoadMore) {
            mPullToRefreshListView.onPullDownRefreshComplete();
            return;
        }
        isRefresh = true;
        isLoadMore = false;
        // Page 0 together with isRefresh makes refreshListView replace listData rather than append
        // to it.
        page = 0;
        getData(showLoading);
    }

    /**
     * The page is raised before sending, so after page 0 the request asks for page 1; update
     * lowers it again if that reply fails.
     */
    private void loadMoreData(boolean showLoading) {
        isLoadMore = true;
        isRefresh = false;
        page++;
        getData(showLoading);
    }

    /**
     * Fetches the next page silently as an append, but leaves isLoadMore unset, so a failed reply
     * does not give the page number back.
     */
    private void preload(int pageNum) {
        page++;
        isRefresh = false;
        getData(false);
    }

    @Override
    public void update(Observable o, BaseResponse rspObj) {
        super.update(o, rspObj);
        // A null response shows a toast and leaves the list untouched; a pending load-more is
        // rolled back and pull-up is re-enabled.
        if (rspObj == null) {
            HrtToast.show(mContext, getString(R.string.network_error));
            if (this.isLoadMore) {
                page--;
                this.isLoadMore = false;
                this.isAllowLoadMore = true;
                mPullToRefreshListView.onPullUpRefreshComplete();
            }
        } else {
            // Only order-list replies touch the list; any other reply goes straight to the shared
            // completion steps at the end.
            if (rspObj instanceof GetOrderListResponse) {
                GetOrderListResponse rsp = (GetOrderListResponse) rspObj;
                if (rsp == null) {
                    return;
                }
                // A failed load-more gives its page back, so the next pull-up asks for the same
                // page again.
                if (!rsp.isSuccess() && isLoadMore) {
                    page--;
                }
                if (rsp.isSuccess()) {
                    try {
                        OrderListBean orderListBean = rsp.getData();
                        // A non-empty bill list makes the list visible and hides both panels
                        // before the months are merged in.
                        if (orderListBean != null && orderListBean.getBillList() != null && orderListBean.getBillList().size() > 0) {
                            mPullToRefreshListView.setVisibility(View.VISIBLE);
                            netErrorView.setVisibility(View.GONE);
                            empty.setVisibility(View.GONE);
                            refreshListView(orderListBean.getBillList());
                        } else {
                            // An empty successful page during load-more: a server message that
                            // contains the no-more-orders phrase becomes a shorter toast, and any
                            // other message is shown as sent.
                            if (isLoadMore) {
                                if (!TextUtils.isEmpty(rsp.getMsg()) && rsp.getMsg().contains("没有更多的订单了")) {
                                    HrtToast.show(mContext, "再没有更多了");
                                } else {
                                    HrtToast.show(mContext, rsp.getMsg());
                                }
                            }
                            // On a refresh with nothing loaded the empty panel appears; if rows
                            // are already showing they stay and only the message is toasted.
                            if (isRefresh) {
                                if (listData.size() == 0) {
                                    netErrorView.setVisibility(View.GONE);
                                    empty.setVisibility(View.VISIBLE);
                                    error.setText("暂无交易明细");
                                } else {
                                    HrtToast.show(mContext, rsp.getMsg());
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (rsp.isNetError()){
                    empty.setVisibility(View.GONE);
                    netErrorView.setVisibility(View.VISIBLE);
                    netErrorView.showNetError();
                } else {
                    if (listData.size() == 0) {
                        netErrorView.setVisibility(View.GONE);
                        empty.setVisibility(View.VISIBLE);
                        error.setText("暂无交易明细");
                    } else {
                        if (!TextUtils.isEmpty(rsp.getMsg()) && rsp.getMsg().contains("没有更多的订单了")) {
                            if (isLoadMore) {
                                HrtToast.show(mContext, "再没有更多了");
                            }
                        } else {
                            HrtToast.show(mContext, rsp.getMsg());
                        }
                    }
                }
            }
            // Runs for every non-null reply, order list or not: it reopens pull-up, stamps the
            // update time and closes both the header and footer indicators.
            if (this.isLoadMore) {
                this.isLoadMore = false;
                this.isAllowLoadMore = true;
            }
            this.setLastUpdateTime();
            mPullToRefreshListView.onPullDownRefreshComplete();
            mPullToRefreshListView.onPullUpRefreshComplete();
        }
    }

    private void refreshListView(List<MonthOrder> orderList) {
        if (orderList != null && orderList.size() > 0) {
            // A refresh, or any page that arrives while nothing is loaded, replaces the data; any
            // other page is appended.
            if (isRefresh || listData.size() == 0) {
                listData.clear();
                listData.addAll(orderList);
            } else {
                // listData is non-empty here, so get() is safe.
                // Example: loaded [A, B] plus page [B, C] gives [A, B with both pages' orders, C].
                // remove(0) changes the caller's list.
                MonthOrder monthOrder = orderList.get(0);
                MonthOrder monthOrderOld = listData.get(listData.size() - 1);
                if (monthOrderOld != null && monthOrderOld.getMonth().equals(monthOrder.getMonth())) {
                    monthOrderOld.getbOOrderList().addAll(monthOrder.getbOOrderList());
                    orderList.remove(0);
                }
                listData.addAll(orderList);
            }
            if (listData.size() > 0) {
                updateView(listData);
            }
        }
    }

    /**
     * Turns months into rows: one OrderItemTop for each month, then an OrderItemMiddle and an
     * OrderSperatorLine for each non-null order, so one month with two orders gives five rows. The
     * first non-empty build creates the adapter, and later builds hand the whole row list to
     * updateListView, so every row is rebuilt each time.
     */
    private void updateView(List<MonthOrder> listData) {
        List<OrderContent> orderContentList = new ArrayList<>();
        for (int i = 0; i < listData.size(); i++) {
            MonthOrder monthOrder = listData.get(i);
            if (monthOrder != null) {
                OrderItemTop orderItemTop = new OrderItemTop(monthOrder);
                orderContentList.add(orderItemTop);
                for (int j = 0; j < monthOrder.getbOOrderList().size(); j++) {
                    MonthOrder.Order order = monthOrder.getbOOrderList().get(j);
                    if (order != null) {
                        OrderItemMiddle orderItemMiddle = new OrderItemMiddle(order);
                        orderContentList.add(orderItemMiddle);
                        OrderSperatorLine orderSperatorLine = new OrderSperatorLine();
                        orderContentList.add(orderSperatorLine);
                    }
                }
            }
        }
        if (orderContentList.size() > 0) {
            if (contentAdapter == null) {
                contentAdapter = new OrderContentAdapter(mContext, orderContentList);
                mListView.setAdapter(contentAdapter);
            } else {
                contentAdapter.updateListView(orderContentList);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the error panel's refresh control is handled here; it reloads page 0 and shows the
        // loading message.
        switch (v.getId()) {
            case R.id.feed_net_refresh:
                refreshData(true);
                break;
        }
    }

    /**
     * Labels the pull header with the current time: two-digit month and day, then the hour and
     * minute on a 24-hour clock.
     */
    private void setLastUpdateTime() {
        String txtTime = formatDateTime(System.currentTimeMillis());
        mPullToRefreshListView.setLastUpdatedLabel(txtTime);
    }

    private String formatDateTime(long time) {

        // A new formatter is made on each call; a time of 0 gives an empty string.
        SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
        return 0 == time ? "" : mDateFormat.format(new Date(time));
    }
}
