/*
 * Shows refund and after-sale requests as a paged pull-to-refresh list. refresh() and loadMore()
 * set the page and the refreshing/loadingMore flags, loadRefunds sends the request, and update
 * merges each answer into refunds before refreshAdapter turns them into cells for one
 * ListItemAdapter. Each row's actions cell reports to RefundSupportListener, whose support action
 * opens showCallDialog, and confirming that dialog reaches callPhone through
 * CallPhoneDialogListener. hasMore is shared with RefundListRefreshListener as the pull-up gate,
 * and two HrtEvent messages received by handleEvent reload the list.
 */
package com.britevel.hrt.e.orders;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.adapter3.ListItemAdapter;
import com.britevel.hrt.api.ApiRequests;
import com.britevel.hrt.bean.aftersale.RefundOrderBean;
import com.britevel.hrt.event.HrtEvent;
import com.britevel.hrt.fragment.HrtBaseFragment;
import com.britevel.hrt.order.cell.CellFactory;
import com.britevel.hrt.order.cell.GoodsItemCell;
import com.britevel.hrt.order.cell.InfoRowCell;
import com.britevel.hrt.order.cell.OrderActionsCell;
import com.britevel.hrt.order.cell.PlaceholderCell;
import com.britevel.hrt.order.cell.SpacerCell;
import com.britevel.hrt.response.aftersale.GetRefundListResponse;
import com.britevel.hrt.ui.NothingView;
import com.britevel.sdk.event.EventMessage;
import com.britevel.sdk.j.request.Observable2;
import com.britevel.sdk.response.BaseResponse2;
import com.britevel.sdk.ui2.ConfirmDialog;
import com.britevel.sdk.ui2.PullToRefreshListView;
import com.britevel.sdk.util.StringUtils;
import com.britevel.sdk.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class RefundListFragment extends HrtBaseFragment implements View.OnClickListener {
    private FrameLayout rootView;
    Context context;
    /**
     * Package-private so RefundListRefreshListener can close a pull-up gesture without loading.
     */
    PullToRefreshListView refreshList;
    private ListView listView;
    private ListItemAdapter adapter;
    /**
     * Sent as strings with each request; refresh sets page 1 and pageSize 20, and loadMore steps
     * page by one.
     */
    private int page;
    private int pageSize;
    private LinearLayout emptyLayout;
    private NothingView nothingView;
    private TextView emptyText;
    /**
     * True after refresh, so update clears refunds before adding a page; false after loadMore, so
     * the page is appended.
     */
    private boolean refreshing = false;
    /**
     * Read and cleared by RefundListRefreshListener before each loadMore.
     */
    boolean hasMore = true;
    private boolean loadingMore = false;
    private List<RefundOrderBean> refunds = new ArrayList<>();

    /**
     * Shows the phone under a fixed call text in a dialog that back and outside taps cannot
     * dismiss; confirming goes through CallPhoneDialogListener to callPhone.
     */
    final void showCallDialog(String phone) {
        CallPhoneDialogListener callback = new CallPhoneDialogListener(this, phone);
        ConfirmDialog confirmDialog = new ConfirmDialog(this.context, R.style.el);
        confirmDialog.setContentText("拨打平台电话\n" + phone);
        confirmDialog.setOkText(getResources().getString(R.string.dialog_confirm));
        confirmDialog.setCancelText(getResources().getString(R.string.dialog_cancel));
        confirmDialog.setConfirmCallback(callback);
        confirmDialog.setCancelable(false);
        confirmDialog.show();
    }

    /**
     * A refresh passes the commit_refund_loading string and a load-more passes 0 in its place;
     * nothing is sent while manager is null.
     */
    private void loadRefunds(boolean isRefresh) {
        if (this.manager != null) {
            if (isRefresh) {
                ApiRequests.getRefundList(this.context, R.string.commit_refund_loading, "" + this.page, "" + this.pageSize, this);
            } else {
                ApiRequests.getRefundList(this.context, 0, "" + this.page, "" + this.pageSize, this);
            }
        }
    }

    /**
     * Builds five cells per refund: a header, a placeholder, one goods cell for the whole refund,
     * a placeholder and an actions cell, so 3 refunds give 15 cells. One PlaceholderCell instance
     * is shared by all rows.
     */
    private void refreshAdapter() {
        List<CellFactory> items = new ArrayList<>();
        PlaceholderCell placeholderCell = new PlaceholderCell();
        new SpacerCell();
        for (int i = 0; i < this.refunds.size(); i++) {
            RefundOrderBean refundOrderBean = this.refunds.get(i);
            // Unlike the order list, the header gets null in the status slot and the
            // processing-status text in the next one.
            items.add(new InfoRowCell("REFUND_LIST", refundOrderBean.getShopId(), refundOrderBean.getShopName(), null, refundOrderBean.getOrProcessingStatusText(), this.context));
            items.add(placeholderCell);
            items.add(new GoodsItemCell(this.manager, this, this.context, "REFUND_LIST", null, refundOrderBean, refundOrderBean.getOrderId()));
            items.add(placeholderCell);
            items.add(new OrderActionsCell("REFUND_LIST", null, refundOrderBean, this.context, new RefundSupportListener(this)));
        }
        // An empty refunds list leaves the adapter as it was; update clears the items itself after
        // an empty refresh.
        if (items.size() > 0) {
            if (this.adapter == null) {
                this.adapter = new ListItemAdapter(this.context, items);
                this.listView.setAdapter(this.adapter);
                return;
            }
            this.adapter.setItems(items);
        }
    }

    /**
     * Removes hyphens and outer whitespace, so " 12-34 " becomes "1234", and does nothing if the
     * result is empty. With CALL_PHONE granted it starts ACTION_CALL, which dials at once instead
     * of opening the dialer; without it, API level M and later request the permission with code
     * 111 and place no call now, and older levels do nothing.
     */
    final void callPhone(String phone) {
        phone = phone.replace("-", "").trim();
        if (!StringUtils.isEmpty(phone)) {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 111);
                }
            } else {
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
            }
        }
    }

    /**
     * Reloads from page 1 with 20 rows and marks the answer as a replacement; hasMore is not
     * touched.
     */
    public final void refresh() {
        this.refreshing = true;
        this.loadingMore = false;
        this.page = 1;
        this.pageSize = 20;
        loadRefunds(true);
    }

    /**
     * A successful send-back or a repeated refund application reloads the list from page 1; other
     * events get only the base handling.
     */
    @Override
    public final void handleEvent(EventMessage event) {
        super.handleEvent(event);
        switch (event.getParams()) {
            case HrtEvent.EVENT_SEND_GOOD_BACK_SUCC:
                refresh();
                break;
            case HrtEvent.EVENT_APPLY_REFUND_AGAIN_SUCC:
                refresh();
                break;
            default:
                break;
        }
    }

    public final void loadMore() {
        this.loadingMore = true;
        this.refreshing = false;
        this.page++;
        loadRefunds(false);
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_net_nothing_refresh:
                refresh();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getActivity();
    }

    /**
     * Builds the view tree once and returns the same tree later, so the adapter and stored refunds
     * survive the view being recreated; scroll loading is off, so more pages come only from
     * pull-up.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.rootView == null) {
            this.rootView = (FrameLayout) inflater.inflate(R.layout.hk, container, false);
            this.refreshList = (PullToRefreshListView) this.rootView.findViewById(R.id.cu);
            this.listView = this.refreshList.refreshableView;
            this.emptyLayout = (LinearLayout) this.rootView.findViewById(R.id.cw);
            this.nothingView = (NothingView) this.rootView.findViewById(R.id.cv);
            this.emptyText = (TextView) this.rootView.findViewById(R.id.cx);
            // The empty and retry views start hidden.
            this.emptyLayout.setVisibility(View.GONE);
            this.nothingView.setVisibility(View.GONE);
            this.nothingView.setRefreshListener(this);
            this.listView.setDividerHeight(0);
            this.listView.setVerticalScrollBarEnabled(false);
            this.refreshList.setScrollLoadEnabled(false);
            this.refreshList.setHasMoreData(true);
            this.refreshList.setOnRefreshListener(new RefundListRefreshListener(this));
            // The pager can make the tab visible before onCreate, when setUserVisibleHint could not send
            // the request yet.
            if (getUserVisibleHint()) {
                refresh();
            }
        }
        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Detaches the kept rootView, because Android refuses to add a view that still has a
        // parent.
        if (this.rootView != null) {
            ((ViewGroup) this.rootView.getParent()).removeView(this.rootView);
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        // Every time the tab becomes visible the list reloads from page 1.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            refresh();
        }
    }

    @Override
    public final void update(Observable2 observable, BaseResponse2 data) {
        super.update(observable, data);
        // A null answer toasts the generic error and closes both indicators; rows, flags and views
        // stay unchanged.
        if (data == null) {
            ToastUtils.showToastTextIfContext(this.context, getString(R.string.az));
            this.refreshList.onPullDownRefreshComplete();
            this.refreshList.onPullUpRefreshComplete();
        } else if (data instanceof GetRefundListResponse) {
            GetRefundListResponse getRefundListResponse = (GetRefundListResponse) data;
            if (getRefundListResponse != null) {
                // The last-updated label gets the current time as MM-dd HH:mm in the default
                // locale, and both indicators close for any list answer.
                long currentTimeMillis = System.currentTimeMillis();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
                this.refreshList.setLastUpdatedLabel(0 == currentTimeMillis ? "" : simpleDateFormat.format(new Date(currentTimeMillis)));
                this.refreshList.onPullDownRefreshComplete();
                this.refreshList.onPullUpRefreshComplete();
                if (getRefundListResponse.isSuccess()) {
                    try {
                        if (getRefundListResponse.getData() != null) {
                            if (getRefundListResponse.getData().getRefundInfoList().size() > 0) {
                                // Stored rows are cleared when a refresh brings new rows. An
                                // empty refresh result clears them as well, further below.
                                if (this.refreshing) {
                                    if (this.refreshing && this.refunds.size() > 0) {
                                        this.refunds.clear();
                                    }
                                }
                                this.refreshList.setVisibility(View.VISIBLE);
                                this.nothingView.setVisibility(View.GONE);
                                this.emptyLayout.setVisibility(View.GONE);
                                // During a load-more this extends the rows, e.g. 20 stored plus a
                                // 5-row page gives 25.
                                this.refunds.addAll(getRefundListResponse.getData().getRefundInfoList());
                                refreshAdapter();
                            } else {
                                // On an empty page, a load-more toasts the server message. A
                                // refresh clears the stored rows and shows the empty layout.
                                if (this.loadingMore) {
                                    ToastUtils.showToastTextIfContext(this.context, getRefundListResponse.getMsg());
                                }
                                if (this.refreshing) {
                                    this.refunds.clear();
                                    if (this.adapter != null) {
                                        this.adapter.setItems(new ArrayList<>());
                                    }
                                    if (this.refunds.size() == 0) {
                                        this.emptyLayout.setVisibility(View.VISIBLE);
                                        this.nothingView.setVisibility(View.GONE);
                                        this.emptyText.setText("暂无售后信息");
                                    } else {
                                        ToastUtils.showToastTextIfContext(this.context, getRefundListResponse.getMsg());
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // An exception while merging is only printed; rows and views stay as they
                        // were.
                        e.printStackTrace();
                    }
                } else if (getRefundListResponse.isNetError()) {
                    // A network error hides the list and shows the NothingView in its
                    // network-error state, whose retry button reaches onClick and refreshes.
                    this.refreshList.setVisibility(View.GONE);
                    this.nothingView.setVisibility(View.VISIBLE);
                    this.nothingView.showNetError();
                } else {
                    // Other failures keep existing rows, show the error text only when none are
                    // stored, and toast the server message.
                    if (this.refunds.size() == 0) {
                        this.nothingView.setVisibility(View.GONE);
                        this.emptyLayout.setVisibility(View.VISIBLE);
                        this.emptyText.setText("出错了！");
                    }
                    ToastUtils.showToastTextIfContext(this.context, getRefundListResponse.getMsg());
                }
            }
        }
    }
}
