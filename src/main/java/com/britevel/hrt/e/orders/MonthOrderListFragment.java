/*
 * Shows the user's orders grouped by month in a pull-to-refresh list, loading pages of 20 from the
 * order list API. onCreate requests page 0. Pulling down, or tapping the error view's button,
 * calls refresh. Pulling up goes through OrderListRefreshListener2, which sets loadingMore, clears
 * firstPage and hasMore and increments page before calling requestOrders. Replies land in update,
 * which replaces or extends the held months and flattens them into header, order and spacer cells.
 * Otherwise it shows the error view, the empty view or a toast. Finally it resets the load-more
 * flags so another pull-up is allowed.
 */
package com.britevel.hrt.e.orders;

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
import com.britevel.hrt.adapter3.OrderItemAdapter;
import com.britevel.hrt.api.ApiRequests;
import com.britevel.hrt.bean.order.MonthOrder;
import com.britevel.hrt.bean.order.OrderListBean;
import com.britevel.hrt.fragment.HrtBaseFragment;
import com.britevel.hrt.order.cell.BlankMonthCell;
import com.britevel.hrt.order.cell.MonthHeaderCell;
import com.britevel.hrt.order.cell.MonthListItem;
import com.britevel.hrt.order.cell.MonthOrderCell;
import com.britevel.hrt.response.order.GetOrderListResponse;
import com.britevel.hrt.ui.NothingView;
import com.britevel.sdk.j.request.Observable2;
import com.britevel.sdk.response.BaseResponse2;
import com.britevel.sdk.ui2.PullToRefreshListView;
import com.britevel.sdk.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 订单中心-月账单列表
 */
public final class MonthOrderListFragment extends HrtBaseFragment implements View.OnClickListener {

    /**
     * The hosting activity, captured in onCreate and used for requests and toasts; it is null
     * before then.
     */
    private Context context;

    /*** PullToRefresh加载listView */
    PullToRefreshListView refreshList;
    private FrameLayout rootLayout;
    //错误网络显示
    private NothingView errorView;
    //空布局显示
    private LinearLayout emptyLayout;
    private TextView emptyText;
    /**
     * 当前请求的页数
     */
    int page;
    /**
     * 每页条数
     */
    private int pageSize;
    /**
     * 是否第一页（刷新）
     */
    boolean firstPage = true;
    /**
     * 是否允许上拉加载更多（加载请求未返回时为false）
     */
    boolean hasMore = true;

    /**
     * listview 显示
     */
    private ListView listView;
    /**
     * All months loaded so far, in server order. A first-page reply replaces it and later pages
     * append to it, and the whole list is flattened into cells again after each successful
     * non-empty reply.
     */
    private List<MonthOrder> orders = new ArrayList<MonthOrder>();

    /**
     * Created on the first non-empty result and attached to the list view; later results swap its
     * items through setItems.
     */
    private OrderItemAdapter adapter;

    /**
     * 加载更多数据
     */
    boolean loadingMore = false;



    public static MonthOrderListFragment newInstance() {
        MonthOrderListFragment fragment = new MonthOrderListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public MonthOrderListFragment() {

    }

    /**
     * A request is sent only when manager is non-null; otherwise nothing happens. A refresh passes
     * R.string.dataing as the second argument and a load-more passes 0. page and pageSize go as
     * decimal strings, so page 1 with size 20 becomes "1" and "20".
     */
    void requestOrders(boolean isRefresh) {
        if (manager != null) {
            if (isRefresh) {
                ApiRequests.getOrderList(context, R.string.dataing, page + "", pageSize + "", this);
            } else {
                ApiRequests.getOrderList(context, 0, page + "", pageSize + "", this);
            }
        }
    }


    /**
     * Resets paging to page 0 and asks for it again; firstPage makes the reply replace the held
     * months rather than add to them.
     */
    final void refresh() {
        // A refresh while a load-more is pending is completed at once without sending a request.
        if (loadingMore) {
            refreshList.onPullDownRefreshComplete();
            return;
        }
        firstPage = true;
        loadingMore = false;
        page = 0;
        requestOrders(true);
    }

    @Override
    public final void onClick(final View v) {
        switch (v.getId()) {
            // Tapping the error view's refresh button reloads from the first page.
            case R.id.btn_net_nothing_refresh:
                refresh();
                break;
        }
    }


    /**
     * The first page is requested here, before onCreateView builds the list, so page and pageSize
     * must be set before the call; page 0 counts as the first page.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        page = 0;
        pageSize = 20;
        requestOrders(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The error and empty views start hidden and update reveals them as needed; the error
        // view's refresh button routes to onClick.
        rootLayout = (FrameLayout) inflater.inflate(R.layout.order_fragment, container, false);
        errorView = (NothingView) rootLayout.findViewById(R.id.error_view);
        errorView.setRefreshListener(this);
        errorView.setVisibility(View.GONE);
        emptyLayout = (LinearLayout) rootLayout.findViewById(R.id.nodata);
        emptyText = (TextView) rootLayout.findViewById(R.id.nodata_text);
        emptyLayout.setVisibility(View.GONE);
        refreshList = (PullToRefreshListView) rootLayout.findViewById(R.id.order_list);
        listView = refreshList.refreshableView;
        listView.setDividerHeight(0);
        listView.setVerticalScrollBarEnabled(false);
        // More pages load only by pulling up past the end, not by scrolling.
        refreshList.setScrollLoadEnabled(false);
        refreshList.setPullLoadEnabled(true);
        refreshList.setOnRefreshListener(new OrderListRefreshListener2(this));
        return rootLayout;
    }

    @Override
    public final void update(Observable2 observable, BaseResponse2 response) {
        super.update(observable, response);
        //网络没连接的情况
        if (response == null) {
            ToastUtils.showToastTextIfContext(context, getString(R.string.network_error));
            // A lost load-more undoes the page increment made on pull-up and re-enables pull-up,
            // so the same page is requested next time.
            if (loadingMore) {
                page--;
                loadingMore = false;
                hasMore = true;
            }
            if (refreshList != null) {
                refreshList.onPullDownRefreshComplete();
                refreshList.onPullUpRefreshComplete();
            }
        } else {
            // Other response types skip to the flag reset and timestamp below.
            if (response instanceof GetOrderListResponse) {
                GetOrderListResponse orderListResponse = (GetOrderListResponse) response;
                if (orderListResponse == null) {
                    return;
                }
                if (orderListResponse.isSuccess()) {//成功的情况
                    try {
                        OrderListBean listBean = orderListResponse.getData();
                        // A non-empty bill list shows the list and hides the error and empty
                        // views; an empty or missing list falls to the no-data branch below.
                        if (listBean != null && listBean.getBillList() != null && listBean.getBillList().size() > 0) {
                            refreshList.setVisibility(View.VISIBLE);
                            errorView.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.GONE);
                            List<MonthOrder> billList = listBean.getBillList();
                            if (billList != null && billList.size() > 0) {
                                // A first-page reply replaces everything held, which also drops
                                // months loaded by earlier pull-ups.
                                if (firstPage) {
                                    orders.clear();
                                    orders.addAll(billList);
                                } else {
                                    // A month split across two pages is joined. If the new page's
                                    // first month equals the last held month, its orders are
                                    // appended to that month and the entry is removed from the
                                    // reply's list. For example, held A with 3 orders plus new A
                                    // with 2 and B with 4 gives A with 5 and B with 4, under one A
                                    // header. The merge needs the held month to have an order
                                    // list.
                                    MonthOrder first = billList.get(0);
                                    MonthOrder last = orders.isEmpty() ? null : orders.get(orders.size() - 1);
                                    if (last != null && last.getbOOrderList() != null && last.getMonth().equals(first.getMonth())) {
                                        if (first.getbOOrderList() != null) {
                                            last.getbOOrderList().addAll(first.getbOOrderList());
                                        }
                                        billList.remove(0);
                                    }
                                    orders.addAll(billList);
                                }
                                //开始处理数据
                                if (orders.size() > 0) {
                                    // Each non-null month becomes a header cell, then an order
                                    // cell and a blank spacer cell for each non-null order, so a
                                    // month with 2 orders yields 5 cells. The cells are rebuilt
                                    // from every held month each time, not just from the new page.
                                    List<MonthOrder> months = orders;
                                    List<MonthListItem> items = new ArrayList<MonthListItem>();
                                    for (int i = 0; i < months.size(); i++) {
                                        MonthOrder monthOrder = months.get(i);
                                        if (monthOrder != null) {
                                            items.add(new MonthHeaderCell(monthOrder));
                                            for (int m = 0; monthOrder.getbOOrderList() != null && m < monthOrder.getbOOrderList().size(); m++) {
                                                MonthOrder.Order item = monthOrder.getbOOrderList().get(m);
                                                if (item != null) {
                                                    items.add(new MonthOrderCell(item));
                                                    items.add(new BlankMonthCell());
                                                }
                                            }
                                        }
                                    }
                                    if (items.size() > 0) {
                                        if (adapter == null) {
                                            adapter = new OrderItemAdapter(context, items);
                                            listView.setAdapter(adapter);
                                        } else {
                                            adapter.setItems(items);
                                        }
                                    }
                                }
                            }
                        } else {
                            // During load-more, a message containing the server's no-more-orders
                            // text becomes a short "no more" toast; any other message is shown as
                            // it is.
                            if (loadingMore) {//加载更多的情况  报错
                                if (!TextUtils.isEmpty(orderListResponse.getMsg()) && orderListResponse.getMsg().contains("没有更多的订单了")) {
                                    ToastUtils.showToastTextIfContext(context, "再没有更多了");
                                } else {
                                    ToastUtils.showToastTextIfContext(context, orderListResponse.getMsg());
                                }
                            }
                            // On a first page with nothing held, the empty layout is shown; if
                            // months are already held they stay on screen and only the message is
                            // toasted.
                            if (firstPage) {
                                if (orders.size() == 0) {
                                    errorView.setVisibility(View.GONE);
                                    emptyLayout.setVisibility(View.VISIBLE);
                                    emptyText.setText("暂无交易明细");
                                } else {
                                    ToastUtils.showToastTextIfContext(context, orderListResponse.getMsg());
                                }
                            }
                        }
                    } catch (Exception e) {
                        // An exception while applying the data is only logged; the flags and
                        // indicators below are still reset.
                        e.printStackTrace();
                    }
                } else {//错误的情况
                    // Undoes the pull-up's page increment so the failed page is requested again
                    // next time.
                    if (loadingMore) {
                        page--;
                    }
                    //如果是网络错误
                    if (orderListResponse.isNetError()) {
                        emptyLayout.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                        errorView.showNetError();
                    } else {//非网络错误
                        // Other failures show the empty layout only when nothing is held.
                        // Otherwise the message is toasted, except the no-more-orders message,
                        // which becomes "no more" during load-more and is silent otherwise.
                        if (orders.size() == 0) {
                            errorView.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                            emptyText.setText("暂无交易明细");
                        } else {
                            //判断服务端没数据的情况
                            if (!TextUtils.isEmpty(orderListResponse.getMsg()) && orderListResponse.getMsg().contains("没有更多的订单了")) {
                                if (loadingMore) {
                                    ToastUtils.showToastTextIfContext(context, "再没有更多了");
                                }
                            } else {
                                ToastUtils.showToastTextIfContext(context, orderListResponse.getMsg());
                            }
                        }
                    }
                }
            }
            // Runs for every non-null reply, including failures and other response types, so
            // pull-up is allowed again after each load-more round trip.
            if (loadingMore) {
                loadingMore = false;
                hasMore = true;
            }
            // Stamps the last-updated label with the current time as month-day hour:minute in the
            // device locale, then closes both pull indicators.
            long lastUpdateTime = System.currentTimeMillis();
            SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
            String text = 0 == lastUpdateTime ? "" : mDateFormat.format(new Date(lastUpdateTime));
            refreshList.setLastUpdatedLabel(text);
            refreshList.onPullDownRefreshComplete();
            refreshList.onPullUpRefreshComplete();
        }
    }

}
