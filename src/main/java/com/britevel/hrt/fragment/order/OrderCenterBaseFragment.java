/*
 * Shows a paged, pull-to-refresh list of the user's orders and runs order actions (cancel, delete,
 * confirm receipt, remind, delay, payment check) from each order's footer buttons. Requests go
 * through mManager with this fragment as the Observer, and update() routes the two response types.
 * List pages are merged into mListData and flattened into rows by refreshListView, while action
 * results patch mListData through changeView. The pending action is kept in the shared static
 * HrtConstants.ORDER_OPERATE_TYPE and in the orderId field; both are set before a request and read
 * when its response arrives. Subclasses narrow the list by returning a status from getOrderStatus.
 */
package com.britevel.hrt.fragment.order;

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
import com.britevel.hrt.adapter.order.OrderCenterContentAdapter;
import com.britevel.hrt.bean.order.OrderCenterBean;
import com.britevel.hrt.constants.HrtConstants;
import com.britevel.hrt.event.HrtEvent;
import com.britevel.hrt.fragment.HrtBaseFragment;
import com.britevel.hrt.net.HrtHttpManager;
import com.britevel.hrt.fragment.orderlayout.OrderCenterContent;
import com.britevel.hrt.fragment.orderlayout.OrderCenterGoodSpeLine;
import com.britevel.hrt.fragment.orderlayout.OrderCenterItemFoot;
import com.britevel.hrt.fragment.orderlayout.OrderCenterItemMiddle;
import com.britevel.hrt.fragment.orderlayout.OrderCenterItemTop;
import com.britevel.hrt.fragment.orderlayout.OrderCenterSperatorLine;
import com.britevel.hrt.response.order.GetOrderCenterListResponse;
import com.britevel.hrt.response.order.OrderCenterToDoWhatResponse;
import com.britevel.hrt.ui.NothingView;
import com.britevel.sdk.netmanager.net.Observable;
import com.britevel.sdk.netmanager.net.Observer;
import com.britevel.sdk.netmanager.response.BaseResponse;
import com.britevel.sdk.ui.ConfirmDialog;
import com.britevel.sdk.ui.PullToRefreshBase;
import com.britevel.sdk.ui.PullToRefreshListView;
import com.britevel.sdk.utils.HrtToast;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Implements Observer so the network layer can deliver responses to update(), and OnClickListener
 * for the error view's refresh button.
 */
public class OrderCenterBaseFragment extends HrtBaseFragment implements
		View.OnClickListener, Observer {
	private PullToRefreshListView mPullToRefreshListView;
	private FrameLayout rootView;

	private NothingView netErrorView;
	private TextView errorTv;
	private LinearLayout empty;

	private ListView mListView;
	/**
	 * Passed to every row object built in refreshListView.
	 */
	private static final String LIST_TYPE = "ORDER_CRNTER_LIST";

	private Context mContext;
	/**
	 * 旧版网络层：订单列表和订单操作经它请求，本页作为 Observer 收结果（子类的三个状态页也用它）。
	 */
	protected HrtHttpManager mManager;

	/**
	 * Orders gathered across pages: cleared only when a refresh returns a non-empty page, appended
	 * to by load-more pages, and edited in place by changeView.
	 */
	private List<OrderCenterBean> mListData = new ArrayList<OrderCenterBean>();
	/**
	 * refreshData and loadMoreData set isRefresh and isLoadMore as opposite modes; update() reads
	 * them to decide whether to clear, append or roll back the page.
	 */
	protected boolean isRefresh = false; // 是否刷新
	/**
	 * Guards pull-up so only one load-more request runs at a time; it is cleared when one starts
	 * and set again once any response, even a null one, reaches update().
	 */
	private boolean isAllowLoadMore = true; // 是否能上拉
	private boolean isLoadMore = false; // 是否上拉

	private OrderCenterContentAdapter contentAdapter;

	/**
	 * Page number (starting at 1) and page size, sent as strings with each list request.
	 */
	private int page;
	private int pageSize;

	/**
	 * Id of the order whose footer button was pressed last; read when its confirm dialog is
	 * accepted and when the action's response arrives.
	 */
	private String orderId;
	/**
	 * Action codes sent to the server, also stored in HrtConstants.ORDER_OPERATE_TYPE and matched
	 * again in update() and changeView.
	 */
	private static final String TODO_DELAY = "DELAY";
	private static final String TODO_NOTIFY = "NOTIFY";
	private static final String TODO_DELETE = "DEL";
	private static final String TODO_CANCEL = "CANCEL";
	private static final String TODO_CONFIRM = "CONFIRM";
	private static final String TODO_CHECK = "CHECK";

	/**
	 * 初始化订单中心
	 */
	public static OrderCenterBaseFragment getInstance(String oType) {
		OrderCenterBaseFragment f = new OrderCenterBaseFragment();
		Bundle b = new Bundle();

		f.setArguments(b);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		// getData and oPerateOrder skip the request while this is still null, for example when
		// setUserVisibleHint fires before onCreate.
		mManager = HrtHttpManager.createManager(getActivity().getApplication());

	}

	/**
	 * Status filter sent with every list request; the base class sends an empty string and each
	 * subclass returns its own status code.
	 */
	public String getOrderStatus() {
		return "";
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Reloads from page 1 each time this page becomes visible to the user.
		if (isVisibleToUser) {
			refreshData(true);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The inflated view is cached and reused when the view is created again; onDestroyView
		// detaches it from its parent so it can be returned here once more.
		if (rootView == null) {
			rootView = (FrameLayout) inflater.inflate(
					R.layout.fragment_order_center_lv, container, false);

			// 初始化view
			mPullToRefreshListView = (PullToRefreshListView) rootView
					.findViewById(R.id.order_center_listview);

			mListView = mPullToRefreshListView.getRefreshableView();

			empty = (LinearLayout) rootView
					.findViewById(R.id.order_center_empty);

			netErrorView = (NothingView) rootView
					.findViewById(R.id.order_center_net_err);

			errorTv = (TextView) rootView
					.findViewById(R.id.order_center_error_word);
			// The error view's refresh button reports back to onClick.
			netErrorView.setRefreshListener(this);

			empty.setVisibility(View.GONE);
			netErrorView.setVisibility(View.GONE);

			mListView.setDividerHeight(0);
			mListView.setVerticalScrollBarEnabled(false);
			mPullToRefreshListView.setScrollLoadEnabled(false);
			mPullToRefreshListView.setPullLoadEnabled(true);

			mPullToRefreshListView
					.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

						@Override
						public void onPullDownToRefresh(
								PullToRefreshBase<ListView> refreshView) {
							refreshData(true);
						}

						@Override
						public void onPullUpToRefresh(
								PullToRefreshBase<ListView> refreshView) {
							// A pull-up while an earlier load-more is still pending just closes
							// the indicator without sending a second request.
							if (isAllowLoadMore) {
								isAllowLoadMore = false;
								loadMoreData(false);
							} else {
								mPullToRefreshListView.onPullUpRefreshComplete();
							}
						}
					});

		}

		return rootView;
	}

	// 刷新数据 ； 点击刷新按钮时，显示加载框
	public void refreshData(boolean loading) {
		// Resets paging to page 1 with 20 per page; the old rows stay on screen until the response
		// arrives and clearListData runs.
		isRefresh = true;
		isLoadMore = false;
		page = 1;
		pageSize = 20;
		getData(loading);
	}

	// 加载更多； 上拉加载时； 不需要显示加载框
	public void loadMoreData(boolean loading) {
		isLoadMore = true;
		isRefresh = false;
		// Advances the page before requesting, and update() steps it back if the request fails:
		// for example, page 2 becomes 3, then returns to 2 on a null response.
		page++;
		getData(loading);
	}

	// 清除所有数据
	public void clearListData() {
		// Clears only in refresh mode, so a load-more page never drops rows already shown.
		if (isRefresh && mListData.size() > 0) {
			mListData.clear();
		}
	}

	// 获取数据
	public void getData(boolean loading) {
		if (mManager != null) {
			// Passes the loading text resource when loading is true and 0 otherwise.
			if (loading) {
				mManager.getOrderCenterList(mContext,
						R.string.order_center_loading, getOrderStatus(), ""
								+ page, "" + pageSize, this);
			} else {
				mManager.getOrderCenterList(mContext, 0, getOrderStatus(), ""
						+ page, "" + pageSize, this);
			}
		}
	}

	// 处理订单

	protected void oPerateOrder(boolean loading, String oId, String toDoWhat) {
		// The result comes back to update() as an OrderCenterToDoWhatResponse, which is
		// interpreted through ORDER_OPERATE_TYPE, so callers set that field first.
		if (mManager != null) {
			if (loading) {
				mManager.orderCenterTodoWhat(mContext,
						R.string.order_center_todoing, oId, toDoWhat, this);
			} else {
				mManager.orderCenterTodoWhat(mContext, 0, oId, toDoWhat, this);
			}
		}
	}

	@Override
	public void update(Observable observable, BaseResponse response) {

		super.update(observable, response);

		// A null response shows the network-error toast, ends the pull indicators and resets the
		// load-more flags.
		if (response == null) {
			HrtToast.show(mContext, getString(R.string.network_error));
			mPullToRefreshListView.onPullDownRefreshComplete();
			mPullToRefreshListView.onPullUpRefreshComplete();
			if (isLoadMore) {
				// Undoes the page++ from loadMoreData so the next pull-up asks for the same page
				// again.
				page--;
				isLoadMore = false;
				isAllowLoadMore = true;
			}
		} else {
			if (response instanceof GetOrderCenterListResponse) { // 获取订单列表
				GetOrderCenterListResponse rsp = (GetOrderCenterListResponse) response;
				if (rsp == null) {
					return;
				}
				setLastUpdateTime(); // 更新刷新时间

				// Both indicators are closed whatever the result, since either pull may have
				// started this request.
				mPullToRefreshListView.onPullDownRefreshComplete();
				mPullToRefreshListView.onPullUpRefreshComplete();

				if (rsp.isSuccess()) {
					try {
						if (rsp.getData() != null) {

							// A null order list throws here and is handled by the catch below like
							// any other exception.
							if (rsp.getData().getOrderList().size() > 0) { // 有数据
								if (isRefresh) {
									clearListData();
								}

								/** 设置listview为可见并刷新数据 **/
								mPullToRefreshListView.setVisibility(View.VISIBLE);
								netErrorView.setVisibility(View.GONE);
								empty.setVisibility(View.GONE);

								// Refresh pages replace the list and load-more pages append to it;
								// then every row is rebuilt.
								mListData.addAll(rsp.getData().getOrderList());
								refreshListView();
							} else {

								// An empty load-more page marks the end of the list: the plain
								// success message becomes a "no more" toast, and any other server
								// message is shown as it is.
								if (isLoadMore) {
									if ("操作成功".equals(rsp.getMsg())) {
										HrtToast.show(mContext, "再没有更多了");
									} else {
										HrtToast.show(mContext, rsp.getMsg());
									}
								}
								if (isRefresh) {
									// An empty refresh with nothing on screen shows the empty
									// view; if earlier rows exist, they stay and only the message
									// is shown as a toast.
									if (mListData.size() == 0) {
										empty.setVisibility(View.VISIBLE);
										netErrorView.setVisibility(View.GONE);
										errorTv.setText("您还没有相关订单哦");
									} else {
										HrtToast.show(mContext, rsp.getMsg());
									}
								}
							}
						}

					} catch (Exception e) {
						e.printStackTrace();
						// The error text goes into the empty view only when no orders are shown;
						// otherwise the existing rows stay and only the toast appears.
						if (mListData.size() == 0) {
							netErrorView.setVisibility(View.GONE);
							empty.setVisibility(View.VISIBLE);
							errorTv.setText("出错了！");
						}
						HrtToast.show(mContext, getString(R.string.network_error));
					}
				} else {

					// Rolls back the page advanced by loadMoreData so the same page is requested
					// next time.
					if (isLoadMore) {
						page--;
					}
					// A network failure swaps the whole list for the error view, whose refresh
					// button leads to onClick.
					if (rsp.isNetError()) { // 网络错误
						mPullToRefreshListView.setVisibility(View.GONE);
						netErrorView.setVisibility(View.VISIBLE);
						netErrorView.showNetError();
					} else {
						/*****
						 * 如果不是网络错误，同时列表中没有数据，在界面显示提示信息
						 *****/
						if (mListData.size() == 0) {
							netErrorView.setVisibility(View.GONE);
							empty.setVisibility(View.VISIBLE);
							errorTv.setText("出错了！");
						}

						HrtToast.show(mContext, rsp.getMsg());
					}
				}

			} else if (response instanceof OrderCenterToDoWhatResponse) {
				OrderCenterToDoWhatResponse r = (OrderCenterToDoWhatResponse) response;
				if (r == null) {
					return;
				}
				if (r.isSuccess()) {
					// The action is identified by the shared static set just before the request,
					// not by the response itself; orderId likewise names the order from the last
					// button press.
					if (TODO_DELETE.equals(HrtConstants.ORDER_OPERATE_TYPE)) {
						changeView(orderId, TODO_DELETE);
						HrtToast.show(mContext, "订单已删除！");
					} else if (TODO_CANCEL
							.equals(HrtConstants.ORDER_OPERATE_TYPE)) {
						changeView(orderId, TODO_CANCEL);
						HrtToast.show(mContext, "订单已取消！");

						// 发送订单已取消的事件
						EventBus.getDefault().post(
								new HrtEvent(HrtEvent.EVENT_UPDATA_POINTS));

					} else if (TODO_NOTIFY
							.equals(HrtConstants.ORDER_OPERATE_TYPE)) {
						changeView(orderId, TODO_NOTIFY);
						HrtToast.show(mContext, "已提醒店家尽快为您发货，请耐心等待！");
					} else if (TODO_DELAY
							.equals(HrtConstants.ORDER_OPERATE_TYPE)) {

						// Delay marks the order only when the server returns a message, and that
						// message is shown as the toast.
						if (r.getData() != null
								&& r.getData().getReturnMsg() != null) {

							HrtToast.show(mContext, r.getData().getReturnMsg()
									.toString());
							changeView(orderId, TODO_DELAY);
						}

					} else if (TODO_CONFIRM
							.equals(HrtConstants.ORDER_OPERATE_TYPE)) {
						changeView(orderId, TODO_CONFIRM);
						HrtToast.show(mContext, "已成功收货！");
					} else if (TODO_CHECK
							.equals(HrtConstants.ORDER_OPERATE_TYPE)) {

						if (r.getData() != null
								&& r.getData().getReturnMsg() != null) {
							// A return message of "0" gets the expired-order toast; any other
							// non-null value opens the payment page for orderId.
							if ("0".equals(r.getData().getReturnMsg()
									.toString())) {
								HrtToast.show(mContext, "该订单已失效！");
							} else {
								if (!TextUtils.isEmpty(orderId)) {
									gotoPay();
								}

							}

						}
					}
				} else {
					HrtToast.show(mContext, r.getMsg());
				}
				// Cleared after every action response, success or not, so a later response does
				// not reuse an old type.
				HrtConstants.ORDER_OPERATE_TYPE = "";
			}

			/** 更新上拉加载更多标志 **/
			if (isLoadMore) {
				isLoadMore = false;
				isAllowLoadMore = true;
			}
		}
	}

	/**
	 * Finds the first order with id oId and applies the action's effect locally, so the row
	 * updates without a reload. Delete removes the order, cancel and confirm set the closed or
	 * finished status, and notify and delay set their shown flags to "1". oId must be non-null
	 * because equals is called on it; an unmatched id or any other action changes nothing.
	 */
	protected void changeView(String oId, String toDoWhat) {
		if (mListData.size() > 0) {
			for (int i = 0; i < mListData.size(); i++) {
				if (oId.equals(mListData.get(i).getoId())) {
					if (TODO_DELETE.equals(toDoWhat)) {
						mListData.remove(i);
						refreshListView();
						break;
					} else if (TODO_CANCEL.equals(toDoWhat)) {
						mListData.get(i).setOStatus("TRADE_CLOSED");
						mListData.get(i).setOStatusText("交易关闭");
						refreshListView();
						break;
					} else if (TODO_CANCEL.equals(toDoWhat)) {
						mListData.get(i).setOStatus("TRADE_CLOSED");
						mListData.get(i).setOStatusText("交易关闭");
						refreshListView();
						break;
					} else if (TODO_NOTIFY.equals(toDoWhat)) {
						mListData.get(i).setIsShowNotify("1");
						refreshListView();
						break;
					} else if (TODO_DELAY.equals(toDoWhat)) {
						mListData.get(i).setIsShowDelay("1");
						refreshListView();
						break;
					} else if (TODO_CONFIRM.equals(toDoWhat)) {
						mListData.get(i).setOStatus("TRADE_FINISHED");
						mListData.get(i).setOStatusText("交易成功");
						refreshListView();
						break;
					}
				}

			}
		}

	}

	/**
	 * Rebuilds the flat row list from mListData. Each order becomes a top row, a separator, its
	 * items with a goods line between neighbours, a separator, and a foot row. An order with 3
	 * items gives 1+1+3+2+1+1 = 9 rows. The separator objects are shared between rows. When there
	 * are no rows and no adapter yet, no adapter is set.
	 */
	protected void refreshListView() {
		List<OrderCenterContent> listData = new ArrayList<OrderCenterContent>();
		OrderCenterItemTop itemTop;
		OrderCenterItemMiddle itemMiddle;
		OrderCenterItemFoot itemFoot;
		OrderCenterSperatorLine speratorLine = new OrderCenterSperatorLine();
		OrderCenterGoodSpeLine goodSpeLine = new OrderCenterGoodSpeLine();

		for (int i = 0; i < mListData.size(); i++) {

			// 订单数据
			OrderCenterBean order = mListData.get(i);
			// 将对应的订单数据填充到对应的view
			itemTop = new OrderCenterItemTop(LIST_TYPE, order.getShopId(),
					order.getShopName(), order.getOStatusText(), null, mContext);
			listData.add(itemTop);
			listData.add(speratorLine);
			for (int j = 0; j < order.getOrderItemList().size(); j++) {
				itemMiddle = new OrderCenterItemMiddle(mManager, this,
						mContext, LIST_TYPE, order.getOrderItemList().get(j),
						null, order.getoId());
				listData.add(itemMiddle);
				// No goods line follows the last item, so n items add n-1 lines.
				if (j < order.getOrderItemList().size() - 1) {
					listData.add(goodSpeLine);
				}
			}
			listData.add(speratorLine);
			// 创建订单底部视图，并传入按钮点击的回调
			itemFoot = new OrderCenterItemFoot(LIST_TYPE, order, null, mContext,
					new OrderCenterItemFoot.OCenterFootClickCallBack() {

						// Cancel, delete and confirm ask for confirmation first; delay, remind and
						// check set the shared operation type and send the request at once. An
						// empty id is ignored.
						@Override
						public void doChange(String type, String oId) {
							if (!TextUtils.isEmpty(oId)) {
								orderId = oId;
								if (TODO_CANCEL.equals(type)) {
									alertDialogTodo(TODO_CANCEL,
											"确定取消当前订单");
								} else if (TODO_DELETE.equals(type)) {
									alertDialogTodo(TODO_DELETE,
											"确定删除当前订单");
								} else if (TODO_DELAY.equals(type)) {
									HrtConstants.ORDER_OPERATE_TYPE = TODO_DELAY;
									oPerateOrder(true, oId, TODO_DELAY);
								} else if (TODO_NOTIFY.equals(type)) {
									HrtConstants.ORDER_OPERATE_TYPE = TODO_NOTIFY;
									oPerateOrder(true, oId, TODO_NOTIFY);
								} else if (TODO_CONFIRM.equals(type)) {
									alertDialogTodo(TODO_CONFIRM,
											"当前订单确认已收货？");
								} else if (TODO_CHECK.equals(type)) {
									HrtConstants.ORDER_OPERATE_TYPE = TODO_CHECK;
									oPerateOrder(true, oId, TODO_CHECK);
								}
							}

						}
					});

			listData.add(itemFoot);

		}
		if (listData.size() > 0 || contentAdapter != null) {
			if (contentAdapter == null) {
				contentAdapter = new OrderCenterContentAdapter(mContext,
						listData);
				mListView.setAdapter(contentAdapter);
			} else {
				contentAdapter.updateListView(listData);
			}
		}
	}

	/**
	 * Shows a confirm dialog that cannot be dismissed; accepting it records the operation type and
	 * sends the request for orderId as it stands at that moment, while the cancel button does
	 * nothing.
	 */
	protected void alertDialogTodo(final String todoWhat, final String alertMsg) {
		ConfirmDialog.DialogCallback cancelCallback = new ConfirmDialog.DialogCallback() {
			@Override
			public void submit() {
				if (TODO_CANCEL.equals(todoWhat)) {
					HrtConstants.ORDER_OPERATE_TYPE = TODO_CANCEL;
					oPerateOrder(true, orderId, TODO_CANCEL);

				} else if (TODO_CONFIRM.equals(todoWhat)) {

					HrtConstants.ORDER_OPERATE_TYPE = TODO_CONFIRM;
					oPerateOrder(true, orderId, TODO_CONFIRM);

				} else if (TODO_DELETE.equals(todoWhat)) {
					HrtConstants.ORDER_OPERATE_TYPE = TODO_DELETE;
					oPerateOrder(true, orderId, TODO_DELETE);
				}
			}

			@Override
			public void cancel() {
			}
		};
		ConfirmDialog confirmDialog = new ConfirmDialog(mContext,
				R.style.dialog);
		confirmDialog.setText(alertMsg);
		confirmDialog.setLeftBtn(getResources().getString(R.string.dialog_cancel));
		confirmDialog.setRigthBtn(getResources().getString(R.string.dialog_confirm));
		confirmDialog.setCallback(cancelCallback);
		confirmDialog.setCancelable(false);
		confirmDialog.show();
	}

	/**
	 * 跳转支付页面
	 */
	protected void gotoPay() {

		// The order id and a type of "1" go to the payment page as extras; SINGLE_TOP reuses a
		// payment activity already at the top of the task instead of stacking a new one.
		Intent goPayIntent = new Intent(mContext, OrderPayActivity.class);
		goPayIntent.putExtra("go_order_to_pay", orderId); // 需要重新支付的订单号
		goPayIntent.putExtra("go_order_to_pay_type", "1");
		goPayIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

		startActivity(goPayIntent);
	}

	// 刷新时间
	private void setLastUpdateTime() {
		// Stamps the pull header with the time of the latest list response.
		String txtTime = formatDateTime(System.currentTimeMillis());
		mPullToRefreshListView.setLastUpdatedLabel(txtTime);
	}

	/**
	 * 格式化时间
	 */
	private String formatDateTime(long time) {
		// Formats as month-day hour:minute in the device locale, making a new formatter on each
		// call; a time of 0 gives an empty label.
		SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());

		return (0 == time) ? "" : mDateFormat.format(new Date(time));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.feed_net_refresh: // 点击网络连接错误页面的刷新按钮
			refreshData(true);
			break;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (rootView != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
	}

}
