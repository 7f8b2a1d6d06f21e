/*
 * Shows orders as a paged pull-to-refresh list and runs order actions against them. refresh() and
 * loadMore() set the page and the refreshing/loadingMore flags, then loadOrders asks ApiRequests
 * for a page; every answer comes back through update, which replaces or extends the orders list
 * and calls rebuildList to turn it into cells for one ListItemAdapter. An action is sent with
 * requestOrderAction, and a successful answer is usually applied in place by updateOrderStatus,
 * chosen by AppConfig.orderOperateType and the orderId field, instead of reloading. hasMore is
 * shared with OrderListRefreshListener so that only one pull-up load runs at a time, and no
 * request goes out while manager is null.
 */
package com.britevel.hrt.e.orders;

import android.content.Context;
import android.content.Intent;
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
import com.britevel.hrt.activity.order.OrderPayActivity;
import com.britevel.hrt.adapter3.ListItemAdapter;
import com.britevel.hrt.api.ApiRequests;
import com.britevel.hrt.bean.order.OrderCenterBean;
import com.britevel.hrt.config.AppConfig;
import com.britevel.hrt.event.HrtEvent;
import com.britevel.hrt.fragment.HrtBaseFragment;
import com.britevel.hrt.order.cell.CellFactory;
import com.britevel.hrt.order.cell.GoodsItemCell;
import com.britevel.hrt.order.cell.InfoRowCell;
import com.britevel.hrt.order.cell.OrderActionsCell;
import com.britevel.hrt.order.cell.PlaceholderCell;
import com.britevel.hrt.order.cell.SpacerCell;
import com.britevel.hrt.response.order.GetOrderCenterListResponse;
import com.britevel.hrt.response.order.OrderCenterToDoWhatResponse;
import com.britevel.hrt.ui.NothingView;
import com.britevel.sdk.j.request.Observable2;
import com.britevel.sdk.response.BaseResponse2;
import com.britevel.sdk.ui2.ConfirmDialog;
import com.britevel.sdk.ui2.PullToRefreshListView;
import com.britevel.sdk.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class BaseOrderListFragment extends HrtBaseFragment implements View.OnClickListener {
    private FrameLayout rootView;
    private Context context;
    /**
     * Package-private so OrderListRefreshListener can close a pull-up gesture without loading.
     */
    PullToRefreshListView refreshList;
    private ListView listView;
    private ListItemAdapter adapter;
    /**
     * page and pageSize go to the list request as strings; refresh sets them to 1 and 20 and
     * loadMore steps page by one, so the first load-more asks for page 2.
     */
    private int page;
    private int pageSize;
    /**
     * Identifies the order that the next action response applies to: update matches it against
     * getoId() and hands it to the payment screen.
     */
    String orderId;
    private LinearLayout emptyLayout;
    private NothingView nothingView;
    private TextView emptyText;
    /**
     * Chooses how update merges a page: true after refresh, so stored orders are cleared before
     * the new page is added; false after loadMore, so the page is appended.
     */
    protected boolean refreshing = false;
    /**
     * Gate for pull-up loads: OrderListRefreshListener sets it to false before calling loadMore,
     * and update sets it back once that load-more is answered.
     */
    boolean hasMore = true;
    private boolean loadingMore = false;
    private List<OrderCenterBean> orders = new ArrayList<>();

    /**
     * Finds the first order whose oId equals orderId, changes only that entry, rebuilds the cells
     * and returns. With no match, or an operation other than DEL, CANCEL, NOTIFY, DELAY or
     * CONFIRM, nothing changes and no rebuild happens. orderId is the receiver of equals, so it
     * must not be null while orders has entries.
     */
    private void updateOrderStatus(String orderId, String operation) {
        if (this.orders.size() > 0) {
            int i = 0;
            while (i < this.orders.size()) {
                if (orderId.equals(this.orders.get(i).getoId())) {
                    // Removing inside the index loop only works because the method returns right
                    // after it.
                    if ("DEL".equals(operation)) {
                        this.orders.remove(i);
                        rebuildList();
                        return;
                    } else if ("CANCEL".equals(operation)) {
                        // Both the status code and its display text are replaced, because the
                        // header cell shows the text.
                        this.orders.get(i).setOStatus("TRADE_CLOSED");
                        this.orders.get(i).setOStatusText("交易关闭");
                        rebuildList();
                        return;
                    } else if ("CANCEL".equals(operation)) {
                        this.orders.get(i).setOStatus("TRADE_CLOSED");
                        this.orders.get(i).setOStatusText("交易关闭");
                        rebuildList();
                        return;
                    } else if ("NOTIFY".equals(operation)) {
                        this.orders.get(i).setIsShowNotify("1");
                        rebuildList();
                        return;
                    } else if ("DELAY".equals(operation)) {
                        this.orders.get(i).setIsShowDelay("1");
                        rebuildList();
                        return;
                    } else if ("CONFIRM".equals(operation)) {
                        this.orders.get(i).setOStatus("TRADE_FINISHED");
                        this.orders.get(i).setOStatusText("交易成功");
                        rebuildList();
                        return;
                    }
                }
                i++;
            }
        }
    }

    /**
     * Flattens orders into cells: per order a header with shop and status text, a placeholder, its
     * goods with a spacer only between two goods, another placeholder and an actions cell. An
     * order with 3 goods gives 1+1+3+2+1+1 = 9 cells. One PlaceholderCell and one SpacerCell
     * instance are shared by every row.
     */
    private void rebuildList() {
        List<CellFactory> items = new ArrayList<>();
        PlaceholderCell placeholderCell = new PlaceholderCell();
        SpacerCell spacerCell = new SpacerCell();
        for (int i = 0; i < this.orders.size(); i++) {
            OrderCenterBean orderCenterBean = this.orders.get(i);
            items.add(new InfoRowCell("ORDER_CRNTER_LIST", orderCenterBean.getShopId(), orderCenterBean.getShopName(), orderCenterBean.getOStatusText(), null, this.context));
            items.add(placeholderCell);
            for (int j = 0; j < orderCenterBean.getOrderItemList().size(); j++) {
                items.add(new GoodsItemCell(this.manager, this, this.context, "ORDER_CRNTER_LIST", orderCenterBean.getOrderItemList().get(j), null, orderCenterBean.getoId()));
                if (j < orderCenterBean.getOrderItemList().size() - 1) {
                    items.add(spacerCell);
                }
            }
            items.add(placeholderCell);
            items.add(new OrderActionsCell("ORDER_CRNTER_LIST", orderCenterBean, null, this.context, new OrderActionHandler(this)));
        }
        // An empty orders list still reaches the adapter as an empty item list, which is how
        // update clears the rows after an empty refresh.
        if (items.size() >= 0) {
            if (this.adapter == null) {
                this.adapter = new ListItemAdapter(this.context, items);
                this.listView.setAdapter(this.adapter);
                return;
            }
            this.adapter.setItems(items);
        }
    }

    /**
     * Sent as the type argument of every list request; this class sends an empty string and
     * OrderListFragment keeps it.
     */
    public String getOrderType() {
        return "";
    }

    /**
     * Nothing is sent while manager is null. update reads the operation from AppConfig.orderOperateType
     * and the target from orderId, so both must be set before this call.
     */
    protected final void requestOrderAction(String orderId, String operation) {
        if (this.manager != null) {
            ApiRequests.getOrderCenterToDoWhat(this.context, orderId, operation, this);
        }
    }

    /**
     * A refresh passes the order_center_loading string to the request and a load-more passes 0 in
     * its place; both send the current page and pageSize.
     */
    public void loadOrders(boolean isRefresh) {
        if (this.manager != null) {
            if (isRefresh) {
                ApiRequests.getOrderCenterList(this.context, R.string.order_center_loading, getOrderType(), "" + this.page, "" + this.pageSize, this);
            } else {
                ApiRequests.getOrderCenterList(this.context, 0, getOrderType(), "" + this.page, "" + this.pageSize, this);
            }
        }
    }

    /**
     * Restarts paging at page 1 with 20 rows and marks the answer as a replacement. Runs when the
     * tab becomes visible, on pull-down, from the retry button and after the last stored order is
     * deleted; hasMore is left as it is.
     */
    public void refresh() {
        this.refreshing = true;
        this.loadingMore = false;
        this.page = 1;
        this.pageSize = 20;
        loadOrders(true);
    }

    /**
     * Back and outside taps cannot dismiss the dialog, so the user must answer with its buttons;
     * the answer goes to a ConfirmDialogListener holding this fragment and the operation.
     */
    protected final void showConfirmDialog(String operation, String content) {
        ConfirmDialogListener listener = new ConfirmDialogListener(this, operation);
        ConfirmDialog confirmDialog = new ConfirmDialog(this.context, R.style.el);
        confirmDialog.setContentText(content);
        confirmDialog.setOkText(getResources().getString(R.string.dialog_confirm));
        confirmDialog.setCancelText(getResources().getString(R.string.dialog_cancel));
        confirmDialog.setConfirmCallback(listener);
        confirmDialog.setCancelable(false);
        confirmDialog.show();
    }

    public final void loadMore() {
        this.loadingMore = true;
        this.refreshing = false;
        this.page++;
        loadOrders(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_net_nothing_refresh:
                refresh();
                return;
            default:
                return;
        }
    }

    /**
     * The hosting activity serves as context for requests, toasts, dialogs and cells.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getActivity();
    }

    /**
     * Builds the view tree once and keeps it in rootView, so later calls return the same tree and
     * the adapter and stored orders survive the view being recreated. Scroll loading is off, so
     * further pages come only from the pull-up gesture.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.rootView == null) {
            this.rootView = (FrameLayout) inflater.inflate(R.layout.hk, container, false);
            this.refreshList = (PullToRefreshListView) this.rootView.findViewById(R.id.cu);
            this.listView = this.refreshList.refreshableView;
            this.emptyLayout = (LinearLayout) this.rootView.findViewById(R.id.cw);
            this.nothingView = (NothingView) this.rootView.findViewById(R.id.cv);
            this.emptyText = (TextView) this.rootView.findViewById(R.id.cx);
            this.nothingView.setRefreshListener(this);
            this.emptyLayout.setVisibility(View.GONE);
            this.nothingView.setVisibility(View.GONE);
            this.listView.setDividerHeight(0);
            this.listView.setVerticalScrollBarEnabled(false);
            this.refreshList.setScrollLoadEnabled(false);
            this.refreshList.setHasMoreData(true);
            this.refreshList.setOnRefreshListener(new OrderListRefreshListener(this));
            // The pager can make the tab visible before onCreate, when setUserVisibleHint could not send
            // the request yet.
            if (getUserVisibleHint()) {
                refresh();
            }
        }
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the kept rootView, because Android refuses to add a view that still has a
        // parent when onCreateView returns it again.
        if (this.rootView != null) {
            ((ViewGroup) this.rootView.getParent()).removeView(this.rootView);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            refresh();
        }
    }

    @Override
    public void update(Observable2 observable, BaseResponse2 data) {
        // Handles list responses and order-action responses. After any response, a pending
        // load-more ends and hasMore is set again.
        super.update(observable, data);
        // A null answer ends both pull indicators and releases a pending load-more but leaves rows
        // and empty views untouched.
        if (data == null) {
            ToastUtils.showToastTextIfContext(this.context, getString(R.string.az));
            this.refreshList.onPullDownRefreshComplete();
            this.refreshList.onPullUpRefreshComplete();
            if (this.loadingMore) {
                this.loadingMore = false;
                this.hasMore = true;
            }
            return;
        }
        if (data instanceof GetOrderCenterListResponse) {
            GetOrderCenterListResponse getOrderCenterListResponse = (GetOrderCenterListResponse) data;
            if (getOrderCenterListResponse == null) {
                return;
            }
            // The last-updated label gets the current time as MM-dd HH:mm in the default locale,
            // and both indicators close for any list answer.
            long currentTimeMillis = System.currentTimeMillis();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
            this.refreshList.setLastUpdatedLabel(0 == currentTimeMillis ? "" : simpleDateFormat.format(new Date(currentTimeMillis)));
            this.refreshList.onPullDownRefreshComplete();
            this.refreshList.onPullUpRefreshComplete();
            if (getOrderCenterListResponse.isSuccess()) {
                try {
                    if (getOrderCenterListResponse.getData() != null) {
                        // Stored orders are cleared only when a successful answer with data
                        // arrives, so a failed refresh keeps the old rows.
                        if (this.refreshing) {
                            if (this.refreshing && this.orders != null && this.orders.size() > 0) {
                                this.orders.clear();
                            }
                        }
                        // A non-empty page is appended and the list shown: after a refresh it
                        // replaces the rows, after a load-more it extends them, e.g. 20 rows plus
                        // a 5-row page gives 25.
                        if (getOrderCenterListResponse.getData().getOrderList().size() > 0) {
                            this.refreshList.setVisibility(View.VISIBLE);
                            this.nothingView.setVisibility(View.GONE);
                            this.emptyLayout.setVisibility(View.GONE);
                            this.orders.addAll(getOrderCenterListResponse.getData().getOrderList());
                            rebuildList();
                        } else {
                            // During a load-more an empty page toasts a fixed no-more text when
                            // the server message is the fixed success text, and the server message
                            // otherwise.
                            if (this.loadingMore) {
                                if ("操作成功".equals(getOrderCenterListResponse.getMsg())) {
                                    ToastUtils.showToastTextIfContext(this.context, "再没有更多了");
                                } else {
                                    ToastUtils.showToastTextIfContext(this.context, getOrderCenterListResponse.getMsg());
                                }
                            }
                            if (this.refreshing) {
                                if (this.orders.size() == 0) {
                                    rebuildList();
                                    this.emptyLayout.setVisibility(View.VISIBLE);
                                    this.nothingView.setVisibility(View.GONE);
                                    this.emptyText.setText("您还没有相关订单哦");
                                } else {
                                    ToastUtils.showToastTextIfContext(this.context, getOrderCenterListResponse.getMsg());
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (this.orders.size() == 0) {
                        rebuildList();
                        this.nothingView.setVisibility(View.GONE);
                        this.emptyLayout.setVisibility(View.VISIBLE);
                        this.emptyText.setText("出错了！");
                    }
                    ToastUtils.showToastTextIfContext(this.context, getString(R.string.az));
                }
            } else if (getOrderCenterListResponse.isNetError()) {
                this.refreshList.setVisibility(View.GONE);
                this.nothingView.setVisibility(View.VISIBLE);
                this.nothingView.showNetError();
            } else {
                if (this.orders.size() == 0) {
                    this.nothingView.setVisibility(View.GONE);
                    this.emptyLayout.setVisibility(View.VISIBLE);
                    this.emptyText.setText("出错了！");
                }
                ToastUtils.showToastTextIfContext(this.context, getOrderCenterListResponse.getMsg());
            }
        } else if (data instanceof OrderCenterToDoWhatResponse) {
            OrderCenterToDoWhatResponse orderCenterToDoWhatResponse = (OrderCenterToDoWhatResponse) data;
            if (orderCenterToDoWhatResponse == null) {
                return;
            }
            if (orderCenterToDoWhatResponse.isSuccess()) {
                // The operation comes from AppConfig.orderOperateType, which is reset to "" after every
                // action response, whether it succeeded or failed.
                if ("DEL".equals(AppConfig.orderOperateType)) {
                    // With exactly one order stored, deleting it reloads from page 1 without a
                    // toast; otherwise the entry is removed locally and a toast confirms it.
                    if (this.orders == null || this.orders.size() != 1) {
                        updateOrderStatus(this.orderId, "DEL");
                        ToastUtils.showToastTextIfContext(this.context, "订单已删除！");
                    } else {
                        refresh();
                    }
                } else if ("CANCEL".equals(AppConfig.orderOperateType)) {
                    updateOrderStatus(this.orderId, "CANCEL");
                    ToastUtils.showToastTextIfContext(this.context, "订单已取消！");
                    // A cancel also posts EVENT_UPDATA_POINTS on the default EventBus.
                    EventBus.getDefault().post(new HrtEvent(HrtEvent.EVENT_UPDATA_POINTS));
                } else if ("NOTIFY".equals(AppConfig.orderOperateType)) {
                    updateOrderStatus(this.orderId, "NOTIFY");
                    ToastUtils.showToastTextIfContext(this.context, "已提醒店家尽快为您发货，请耐心等待！");
                } else if ("DELAY".equals(AppConfig.orderOperateType)) {
                    // DELAY toasts the server's returnMsg and flags the order only when that
                    // message is present; otherwise nothing changes.
                    if (!(orderCenterToDoWhatResponse.getData() == null || orderCenterToDoWhatResponse.getData().getReturnMsg() == null)) {
                        ToastUtils.showToastTextIfContext(this.context, orderCenterToDoWhatResponse.getData().getReturnMsg().toString());
                        updateOrderStatus(this.orderId, "DELAY");
                    }
                } else if ("CONFIRM".equals(AppConfig.orderOperateType)) {
                    updateOrderStatus(this.orderId, "CONFIRM");
                    ToastUtils.showToastTextIfContext(this.context, "已成功收货！");
                } else if ("CHECK".equals(AppConfig.orderOperateType)) {
                    if (orderCenterToDoWhatResponse.getData() != null && orderCenterToDoWhatResponse.getData().getReturnMsg() != null) {
                        if ("0".equals(orderCenterToDoWhatResponse.getData().getReturnMsg().toString())) {
                            ToastUtils.showToastTextIfContext(this.context, "该订单已失效！");
                        } else if (!TextUtils.isEmpty(this.orderId)) {
                            Intent intent = new Intent(this.context, OrderPayActivity.class);
                            intent.putExtra("go_order_to_pay", this.orderId);
                            intent.putExtra("go_order_to_pay_type", "1");
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }
                    }
                }
            } else {
                ToastUtils.showToastTextIfContext(this.context, orderCenterToDoWhatResponse.getMsg());
            }
            AppConfig.orderOperateType = "";
        }
        if (this.loadingMore) {
            this.loadingMore = false;
            this.hasMore = true;
        }
    }
}
