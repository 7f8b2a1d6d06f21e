/*
 * Shows the after-sales (refund) orders of the order centre in a pull-to-refresh list, loaded page
 * by page through HrtHttpManager, with this fragment as the Observer that receives each result in
 * update. refreshData and loadMoreData set the page number and the isRefresh/isLoadMore flags
 * before getData sends a request. update reads those flags to decide whether to clear the list,
 * append, step the page back, or show the empty or network-error views. Each refund order in
 * mListData is then flattened into header, middle and footer rows for the adapter. A footer
 * callback can start a phone call after the user confirms it in a dialog.
 */
package com.britevel.hrt.fragment.order;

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
import com.britevel.hrt.adapter.order.OrderCenterContentAdapter;
import com.britevel.hrt.bean.aftersale.RefundOrderBean;
import com.britevel.hrt.fragment.HrtBaseFragment;
import com.britevel.hrt.net.HrtHttpManager;
import com.britevel.hrt.fragment.orderlayout.OrderCenterContent;
import com.britevel.hrt.fragment.orderlayout.OrderCenterGoodSpeLine;
import com.britevel.hrt.fragment.orderlayout.OrderCenterItemFoot;
import com.britevel.hrt.fragment.orderlayout.OrderCenterItemMiddle;
import com.britevel.hrt.fragment.orderlayout.OrderCenterItemTop;
import com.britevel.hrt.fragment.orderlayout.OrderCenterSperatorLine;
import com.britevel.hrt.response.aftersale.GetRefundListResponse;
import com.britevel.hrt.ui.NothingView;
import com.britevel.sdk.netmanager.net.Observable;
import com.britevel.sdk.netmanager.net.Observer;
import com.britevel.sdk.netmanager.response.BaseResponse;
import com.britevel.sdk.ui.ConfirmDialog;
import com.britevel.sdk.ui.PullToRefreshBase;
import com.britevel.sdk.ui.PullToRefreshListView;
import com.britevel.sdk.utils.HrtToast;
import com.britevel.sdk.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 订单中心， “售后”
 *
 */

public class OrderCenterAfterSalesFragment extends HrtBaseFragment implements View.OnClickListener, Observer {

    // 列表类型
    private static final String LIST_TYPE = "REFUND_LIST";
    /**
     * Host activity, set in onCreate; it is used for requests, toasts and list rows.
     */
    private Context mContext;
    /**
     * 旧版网络层：退款单列表经它请求，本页作为 Observer 收结果。
     */
    private HrtHttpManager mManager;
    /**
     * Created on the first non-empty list build, then only updated.
     */
    private OrderCenterContentAdapter contentAdapter;

    /**
     * Built once in onCreateView and reused; onDestroyView detaches it so it can be attached again
     * later.
     */
    private FrameLayout rootView;
    private LinearLayout empty;
    private NothingView netErrorView;
    private TextView errorTv;
    private ListView mListView;
    private PullToRefreshListView mPullToRefreshListView;

    /**
     * Page number sent to the server, starting at 1; loadMoreData increments it, and update steps
     * it back when a load-more fails.
     */
    private int page;
    /**
     * Page size; refreshData sets it to 20 and it stays that value for later pages.
     */
    private int pageSize;
    /**
     * Exactly one of isRefresh and isLoadMore is true after refreshData or loadMoreData; update
     * reads them to decide how to merge the result.
     */
    private boolean isRefresh = false;
    /**
     * Gate for pull-up loading: cleared when a load-more starts and set back to true in update
     * once any response arrives, so a second pull-up cannot send another request while one is
     * pending.
     */
    private boolean isAllowLoadMore = true;
    private boolean isLoadMore = false;

    /**
     * Every refund order loaded so far across pages; refreshListView rebuilds all rows from this
     * list.
     */
    private List<RefundOrderBean> mListData = new ArrayList<>();

    //Fragment标准写法
    public static OrderCenterAfterSalesFragment getInstance(String param1) {
        // The argument bundle is left empty.
        OrderCenterAfterSalesFragment commentFragment = new OrderCenterAfterSalesFragment();
        Bundle args = new Bundle();
        commentFragment.setArguments(args);
        return commentFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // A manager tied to the application object; getData sends nothing while it is still null.
        mManager = HrtHttpManager.createManager(getActivity().getApplication());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // VISIBLE
        if (isVisibleToUser) {
            // Reloads page 1 with a loading dialog each time the tab becomes visible. If this
            // happens before onCreate, getData finds mManager null and sends nothing.
            refreshData(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Views and listeners are set up only once, because rootView is kept across view
        // recreation.
        if (null == rootView) {
            rootView = (FrameLayout) inflater.inflate(R.layout.fragment_order_center_lv, container, false);
            mPullToRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.order_center_listview);
            mListView = mPullToRefreshListView.getRefreshableView();

            empty = (LinearLayout) rootView.findViewById(R.id.order_center_empty);
            netErrorView = (NothingView) rootView.findViewById(R.id.order_center_net_err);
            errorTv = (TextView) rootView.findViewById(R.id.order_center_error_word);
            empty.setVisibility(View.GONE);
            netErrorView.setVisibility(View.GONE);
            // The error view's refresh button calls back into onClick, where feed_net_refresh
            // reloads page 1.
            netErrorView.setRefreshListener(this);
            mListView.setDividerHeight(0);
            mListView.setVerticalScrollBarEnabled(false);
            mPullToRefreshListView.setScrollLoadEnabled(false); // 禁用自动加载
            mPullToRefreshListView.setPullLoadEnabled(true);   // 上拉加载 图片

            // 下拉刷新、上拉加载更多监听
            mPullToRefreshListView
                    .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                        @Override
                        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                            refreshData(true);
                        }

                        @Override
                        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                            // 上拉刷新不需要清空数据
                            if (isAllowLoadMore) {
                                // Cleared before the request so repeated pulls are ignored until
                                // update sets it back.
                                isAllowLoadMore = false;//没加载完
                                // false means no loading dialog for load-more requests.
                                loadMoreData(false);
                            } else {
                                //没得更多数据 关闭上拉刷新 图标
                                mPullToRefreshListView.onPullUpRefreshComplete();
                            }
                        }
                    });
        }

        return rootView;
    }

    // 下拉刷新
    public void refreshData(boolean isClean) {
        isRefresh = true;
        isLoadMore = false;
        // Pull-down always restarts from page 1 with 20 items per page.
        page = 1;
        pageSize = 20;
        getData(isClean);
    }

    /**
     * 上拉加载更多方法
     *
     * @param isClean true 显示加载框
     */
    public void loadMoreData(boolean isClean) {
        isLoadMore = true;
        isRefresh = false;
        // Incremented before the request; update undoes this on failure. For example, after page 1
        // a pull-up asks for page 2, and a failure steps page back to 1 so the next pull-up asks
        // for page 2 again.
        page++;
        getData(isClean);
    }

    /**
     * 清空列表数据
     */
    public void clearListData() {
        // Only a refresh clears the list; load-more results are appended to what is already there.
        if (isRefresh && mListData.size() > 0) {
            mListData.clear();
        }
    }

    /**
     * 获取数据
     *
     * @param isCLeanData true 显示加载框
     */
    public void getData(boolean isCLeanData) {
        if (mManager != null) {
            // The flag only chooses the loading message: a string resource shows a dialog, and 0
            // is passed when no dialog is wanted. Page and size are sent as strings.
            if (isCLeanData) {
                mManager.getRefundList(mContext, R.string.commit_refund_loading, page + "", pageSize + "", this);
            } else {
                mManager.getRefundList(mContext, 0, page + "", pageSize + "", this);
            }
        }
    }

    @Override
    public void update(Observable o, BaseResponse response) {
        super.update(o, response);
        // A null response is handled as a network failure: both pull indicators are closed and
        // pull-up is allowed again.
        if (null == response) {
            HrtToast.show(mContext, getString(R.string.network_error));
            // Both flags together mean a load-more was pending, so its page increment is undone.
            if (isLoadMore && !isAllowLoadMore) {
                page--;
            }
            mPullToRefreshListView.onPullDownRefreshComplete();
            mPullToRefreshListView.onPullUpRefreshComplete();
            isAllowLoadMore = true;
        } else if (response instanceof GetRefundListResponse) {
            GetRefundListResponse rsp = (GetRefundListResponse) response;
            if (null != rsp) {

                // Stamps the refresh header with the current time whenever a refund-list response
                // arrives, even a failed one.
                setLastUpdateTime();
                mPullToRefreshListView.onPullDownRefreshComplete();//加载下拉图片关闭
                mPullToRefreshListView.onPullUpRefreshComplete();	//加载完毕上拉图片关闭
                isAllowLoadMore = true; // 本次加载结束，允许再次上拉加载
                if (rsp.isSuccess()) {
                    try {
                        if (null != rsp.getData()) { // 有售后单
                            // Old rows are cleared only when a refresh brings at least one item;
                            // an empty refresh keeps the existing list and shows a toast instead.
                            if (rsp.getData().getRefundInfoList().size() > 0) {
                                if (isRefresh) { // 下拉刷新
                                    clearListData(); // 下拉一律清空数据
                                }
                                mPullToRefreshListView.setVisibility(View.VISIBLE);
                                netErrorView.setVisibility(View.GONE);
                                empty.setVisibility(View.GONE);

                                // 添加数据
                                mListData.addAll(rsp.getData().getRefundInfoList());
                                // Rebuilds all rows from the full mListData, not just the new
                                // page.
                                refreshListView();
                            } else { // 无售后单
                                // An empty page on load-more means there are no more orders; page
                                // is not stepped back, so the next pull-up requests the following
                                // page number.
                                if (isLoadMore) { // 上拉加载
                                    HrtToast.show(mContext, rsp.getMsg());
                                }
                                if (isRefresh) { // 下拉刷新 显示无售后信息
                                    // The empty view is shown only if nothing at all has been
                                    // loaded yet.
                                    if (mListData.size() == 0) {
                                        empty.setVisibility(View.VISIBLE);
                                        netErrorView.setVisibility(View.GONE);
                                        errorTv.setText("暂无售后信息");
                                    } else {
                                        HrtToast.show(mContext, rsp.getMsg());
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while reading the data is printed and the list is left as
                        // it was.
                        e.printStackTrace();
                    }
                } else {
                    // The page number is stepped back only for a failed load-more; a failed
                    // refresh is already on page 1.
                    if (isLoadMore) {
                        page--;
                    }
                    // A network error hides the list and shows the retry view; other failures show
                    // "出错了！" only when the list is empty, and always show the server message.
                    if (rsp.isNetError()) {
                        mPullToRefreshListView.setVisibility(View.GONE);
                        netErrorView.setVisibility(View.VISIBLE);
                        netErrorView.showNetError();
                    } else {
                        if (mListData.size() == 0) {
                            netErrorView.setVisibility(View.GONE);
                            empty.setVisibility(View.VISIBLE);
                            errorTv.setText("出错了！");
                        }
                        HrtToast.show(mContext, rsp.getMsg());
                    }
                }
            }
        }

    }

    protected void refreshListView() {
        // Each order adds five rows: top, separator, middle, separator, foot. Three orders give 15
        // rows.
        List<OrderCenterContent> listData = new ArrayList<OrderCenterContent>();
        OrderCenterContent itemTop = null;
        OrderCenterContent itemMiddle = null;
        OrderCenterContent itemBottom = null;
        // A single separator instance is added between every pair of sections, so all separator
        // rows share one object.
        OrderCenterContent speratorLine = new OrderCenterSperatorLine();
        OrderCenterContent goodSpe = new OrderCenterGoodSpeLine();

        // 每个售后单由头部、中部、底部三项组成，中间以分隔线隔开
        for (int i = 0; i < mListData.size(); i++) {
            RefundOrderBean order = mListData.get(i);
            // 头部
            itemTop = new OrderCenterItemTop(LIST_TYPE, order.getShopId(), order.getShopName(), null, order.getOrProcessingStatusText(), mContext);
            listData.add(itemTop);
            listData.add(speratorLine);
            // 中部
            itemMiddle = new OrderCenterItemMiddle(mManager, OrderCenterAfterSalesFragment.this, mContext, LIST_TYPE, null, order, order.getOrderId());
            listData.add(itemMiddle);
            listData.add(speratorLine);
            // 底部
            itemBottom = new OrderCenterItemFoot(LIST_TYPE, null, order, mContext, new OrderCenterItemFoot.OCenterFootClickCallBack() {
                @Override
                public void doChange(String type, String phone) {
                    // 拨打电话
                    if ("APPLY_SUPPORT".equals(type)) {
                        callPhoneDialog(phone);
                    }
                }
            });
            listData.add(itemBottom);
        }

        // With no rows the adapter is not touched, so it keeps showing the previous rows.
        if (listData.size() > 0) {

            if (null == contentAdapter) {
                contentAdapter = new OrderCenterContentAdapter(mContext, listData);
                mListView.setAdapter(contentAdapter);
            } else {
                contentAdapter.updateListView(listData);
            }
        }
    }

    /**
     * 拨打电话
     */
    private void callPhoneDialog(final String phone) {
        // Confirming starts the call; cancelling closes the dialog without doing anything.
        ConfirmDialog.DialogCallback cancelCallback = new ConfirmDialog.DialogCallback() {
            @Override
            public void submit() {
                callPhone(phone);
            }

            @Override
            public void cancel() {
            }
        };
        ConfirmDialog confirmDialog = new ConfirmDialog(mContext, R.style.dialog);
        confirmDialog.setText("拨打平台电话" + "\n" + phone);
        confirmDialog.setLeftBtn(getResources().getString(R.string.dialog_cancel));
        confirmDialog.setRigthBtn(getResources().getString(R.string.dialog_confirm));
        confirmDialog.setCallback(cancelCallback);
        // The dialog cannot be dismissed with the back key, so the user must choose one of the
        // buttons.
        confirmDialog.setCancelable(false);
        confirmDialog.show();
    }

    /**
     * 拨打手机
     *
     * @param phoneNum 要拨打的手机号码
     */
    private void callPhone(String phoneNum) {
        // Hyphens are removed and the ends trimmed, so "010-1234" becomes "0101234"; an empty
        // result makes no call.
        phoneNum = phoneNum.replace("-", "").trim();
        if (!StringUtils.isEmpty(phoneNum)) {
            // 判断权限
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // 申请CALL_PHONE权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // 6.0才用动态权限
                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 111);
                }
                return;
            }
            // ACTION_CALL dials the number directly, with no dialer screen for the user to
            // confirm.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));
            startActivity(intent);
        }
    }

    //更新下拉刷新时间
    private void setLastUpdateTime() {
        String txtTime = formatDateTime(System.currentTimeMillis());
        // Shown in the pull-to-refresh header as the last update time.
        mPullToRefreshListView.setLastUpdatedLabel(txtTime);
    }

    //获取指定时间内容
    private String formatDateTime(long time) {
        // The format has no year, for example "03-07 14:05"; a time of 0 gives an empty string.
        SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
        return (0 == time) ? "" : mDateFormat.format(new Date(time));
    }

    @Override
    public void onClick(View v) {
        // Only the retry button of the network-error view is handled here.
        switch (v.getId()) {
            case R.id.feed_net_refresh:
                refreshData(true);
                break;

            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // The cached root is detached from its container so that the next onCreateView can return
        // the same view.
        super.onDestroyView();
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }
}
