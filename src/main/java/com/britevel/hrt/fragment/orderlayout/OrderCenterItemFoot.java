/*
 * Builds the footer row of an order card in one of two modes, chosen by the title string passed to
 * the constructor: ORDER_CRNTER_LIST reads an OrderCenterBean and REFUND_LIST reads a
 * RefundOrderBean. getView inflates the footer, hides every action button, fills in the count and
 * price text, then shows only the buttons that fit the order or refund status. onClick passes most
 * actions back through OCenterFootClickCallBack.doChange as an action code plus an id, and opens
 * the order-trace, refund-apply, send-back and refund-detail screens itself. imgUrl is set in
 * getView and read in onClick, so the trace action depends on getView having run first.
 */
package com.britevel.hrt.fragment.orderlayout;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.aftersale.ApplyRefundMoneyActivity;
import com.britevel.hrt.activity.aftersale.RefundSendBackGoodActivity;
import com.britevel.hrt.bean.aftersale.RefundOrderBean;
import com.britevel.hrt.bean.order.GoodsInfo;
import com.britevel.hrt.bean.order.OrderCenterBean;
import com.britevel.hrt.utils.ToolUtils;
import com.britevel.sdk.utils.HrtLogUtils;

public class OrderCenterItemFoot implements OrderCenterContent, View.OnClickListener {
	/**
	 * Action codes sent as the first argument of doChange; the receiver tells actions apart by
	 * these strings.
	 */
	private static final String TODO_CANCEL = "CANCEL";
	private static final String TODO_DELAY = "DELAY";
	private static final String TODO_NOTIFY = "NOTIFY";
	private static final String TODO_DELETE = "DEL";
	private static final String TODO_CHECK = "CHECK";
	private static final String TODO_CONFIRM = "CONFIRM";
	/**
	 * Picks the footer mode; any value other than the two that getView checks leaves every button
	 * hidden and the text views as inflated.
	 */
	private String listType;
	/**
	 * Receives the actions that the footer does not handle itself.
	 */
	private OCenterFootClickCallBack mCallback;
	private OrderCenterBean mData;
	private RefundOrderBean refundBean;
	private Context mContext;
	/**
	 * Picture of the first order item, set in getView and passed to the trace screen from onClick;
	 * it stays null in refund mode or when the item list is empty.
	 */
	private String imgUrl;

	/**
	 * Only the bean that matches title is read when the view is built; a null bean there leaves
	 * every button hidden.
	 */
	public OrderCenterItemFoot(String title, OrderCenterBean mData,
			RefundOrderBean refundOrderBean, Context mContext,
			OCenterFootClickCallBack callback) {
		this.mData = mData;
		this.mContext = mContext;
		refundBean = refundOrderBean;
		listType = title;
		this.mCallback = callback;
	}

	public interface OCenterFootClickCallBack {
		public void doChange(String actionStr, String msgStr);
	}

	@Override
	public int getLayout() {
		return R.layout.order_center_item_foot;
	}

	@Override
	public boolean isClickable() {
		return true;
	}

	public OrderCenterBean getData() {
		return mData;
	}

	@Override
	public View getView(Context context, View convertView,
			LayoutInflater inflater) {
		// A fresh view is inflated on every call, so the listeners and visibility below are always
		// set on a new tree.
		View view = LayoutInflater.from(context).inflate(getLayout(), null);

		LinearLayout btns_layout = (LinearLayout) view
				.findViewById(R.id.order_center_foot_btns_lay);

		Button pay_btn = (Button) view.findViewById(R.id.order_center_foot_pay);
		Button cancel_btn = (Button) view
				.findViewById(R.id.order_center_foot_cancel);
		Button delay_btn = (Button) view
				.findViewById(R.id.order_center_foot_delay);
		Button remind_btn = (Button) view
				.findViewById(R.id.order_center_foot_remind);
		Button logistics_btn = (Button) view
				.findViewById(R.id.order_center_foot_trace);
		Button delete_btn = (Button) view
				.findViewById(R.id.order_center_foot_delete);
		Button confirm_btn = (Button) view
				.findViewById(R.id.order_center_foot_confirm);
		// refund
		Button apply_support = (Button) view
				.findViewById(R.id.order_refund_foot_apply_support);
		Button apply_again = (Button) view
				.findViewById(R.id.order_refund_foot_apply_again);
		Button refund_detail = (Button) view
				.findViewById(R.id.order_refund_foot_godetail);
		Button send_back = (Button) view
				.findViewById(R.id.order_refund_foot_send_back);
		// refund end

		TextView totalNum = (TextView) view
				.findViewById(R.id.order_center_foot_num);

		TextView price = (TextView) view
				.findViewById(R.id.order_center_foot_price);

		// One listener serves every button, and onClick tells them apart by view id.
		pay_btn.setOnClickListener(this);
		cancel_btn.setOnClickListener(this);
		delay_btn.setOnClickListener(this);
		remind_btn.setOnClickListener(this);
		logistics_btn.setOnClickListener(this);
		delete_btn.setOnClickListener(this);
		confirm_btn.setOnClickListener(this);
		apply_support.setOnClickListener(this);
		apply_again.setOnClickListener(this);
		refund_detail.setOnClickListener(this);
		send_back.setOnClickListener(this);

		// Because every button is hidden first, each status branch below only has to reveal its
		// own buttons.
		pay_btn.setVisibility(View.GONE);
		cancel_btn.setVisibility(View.GONE);
		delay_btn.setVisibility(View.GONE);
		remind_btn.setVisibility(View.GONE);
		logistics_btn.setVisibility(View.GONE);
		delete_btn.setVisibility(View.GONE);
		confirm_btn.setVisibility(View.GONE);
		apply_support.setVisibility(View.GONE);
		apply_again.setVisibility(View.GONE);
		refund_detail.setVisibility(View.GONE);
		send_back.setVisibility(View.GONE);

		if ("ORDER_CRNTER_LIST".equals(listType)) {
			if (mData != null) {
				totalNum.setText(String.format(
						mContext.getString(R.string.order_center_good_totalnum),
						mData.getoNums()));
				// Price text matches exact strings: a point cost of "0" shows money only, a total
				// of "0.00" shows points only, and anything else shows both, so a total of 12.50
				// with 100 points reads 总计：￥12.50+100积分.
				if ("0".equals(mData.getoPointConsume())) {
					price.setText("总计：￥" + mData.getoTotalPrice());
				} else if ("0.00".equals(mData.getoTotalPrice())) {
					price.setText(mData.getoPointConsume() + "积分");
				} else {
					price.setText("总计：￥" + mData.getoTotalPrice() + "+"
							+ mData.getoPointConsume() + "积分");
				}
				// Only the first item's picture is kept, and only when the list has a non-null
				// first entry.
				if (mData.getOrderItemList() != null
						&& mData.getOrderItemList().size() > 0
						&& mData.getOrderItemList().get(0) != null) {
					imgUrl = mData.getOrderItemList().get(0).getOiGpPicture();
				}
				// Awaiting payment shows cancel and pay; awaiting shipment shows remind when
				// isShowNotify is "0" and otherwise hides the whole row; awaiting receipt shows
				// trace and confirm, plus delay when isShowDelay is "0"; finished shows delete and
				// trace; closed shows delete; any other status hides the row.
				if ("WAIT_BUYER_PAY".equals(mData.getoStatus())) {
					cancel_btn.setVisibility(View.VISIBLE);
					pay_btn.setVisibility(View.VISIBLE);
				} else if ("WAIT_SELLER_SEND_GOODS".equals(mData.getoStatus())
						|| "WAIT_SELLER_PREPARE_GOODS".equals(mData
								.getoStatus())) {
					if ("0".equals(mData.getIsShowNotify()))
						remind_btn.setVisibility(View.VISIBLE);
					else
						btns_layout.setVisibility(View.GONE);
				} else if ("WAIT_BUYER_CONFIRM_GOODS".equals(mData.getoStatus())) {
					logistics_btn.setVisibility(View.VISIBLE);
					confirm_btn.setVisibility(View.VISIBLE);
					if ("0".equals(mData.getIsShowDelay()))
						delay_btn.setVisibility(View.VISIBLE);
				} else if ("TRADE_FINISHED".equals(mData.getoStatus())
						|| "ORDER_COMPLETED".equals(mData.getoStatus())) {
					delete_btn.setVisibility(View.VISIBLE);
					logistics_btn.setVisibility(View.VISIBLE);
				} else if ("TRADE_CLOSED".equals(mData.getoStatus())) {
					delete_btn.setVisibility(View.VISIBLE);
				} else {
					btns_layout.setVisibility(View.GONE);
				}

			}
		} else if ("REFUND_LIST".equals(listType)) {
			if (refundBean != null) {
				// Refund type "1" is refund only and "2" is return with refund; any other value
				// leaves the count text as inflated.
				if ("1".equals(refundBean.getOrRefundType())) {
					totalNum.setText("仅退款");
				} else if ("2".equals(refundBean.getOrRefundType())) {
					totalNum.setText("退货退款");
				}
				price.setText("退款金额：¥" + refundBean.getOrMoney());
				String oStatus = refundBean.getOrProcessingStatus();
				// Closed refunds offer a new application and the detail view, plus the support
				// request when isRejectTwice is the string "true"; awaiting returned goods adds
				// send-back to details; the other listed states show details only, and an unknown
				// status hides the whole button row.
				if ("REFUND_CLOSED".equals(oStatus)
						|| "RETURN_CLOSED".equals(oStatus)) {
					apply_again.setVisibility(View.VISIBLE);
					refund_detail.setVisibility(View.VISIBLE);
					if ("true".equals(refundBean.getIsRejectTwice())) {
						apply_support.setVisibility(View.VISIBLE);
					}
				} else if ("WAIT_REFUND_AGREE".equals(oStatus)
						|| "WAIT_RETURN_AGREE".equals(oStatus)) {
					refund_detail.setVisibility(View.VISIBLE);
				} else if ("REFUND_SUCCESS".equals(oStatus)
						|| "RETURN_SUCCESS".equals(oStatus)) {
					refund_detail.setVisibility(View.VISIBLE);
				} else if ("WAIT_REFUND_AGREE".equals(oStatus)
						|| "WAIT_RETURN_AGREE".equals(oStatus)) {
					refund_detail.setVisibility(View.VISIBLE);
				} else if ("WAIT_BUYER_RETURNED_GOODS".equals(oStatus)) {
					refund_detail.setVisibility(View.VISIBLE);
					send_back.setVisibility(View.VISIBLE);
				} else if ("REFUND_HAS_AGREED".equals(oStatus)
						|| "RETURN_HAS_AGREED".equals(oStatus)) {
					refund_detail.setVisibility(View.VISIBLE);
				} else {
					btns_layout.setVisibility(View.GONE);
				}

			}
		}

		return view;
	}

	@Override
	public void onClick(View v) {
		// Any exception in a handler, such as a null bean or an unparsable number, is printed and
		// logged rather than passed on.
		try {
			switch (v.getId()) {
			case R.id.order_center_foot_cancel:
				// All order-mode actions send mData's id, and those buttons can only be visible
				// when getView ran in order mode.
				mCallback.doChange(TODO_CANCEL, mData.getoId());
				break;
			case R.id.order_center_foot_delay:
				mCallback.doChange(TODO_DELAY, mData.getoId());
				break;
			case R.id.order_center_foot_trace:
				// Handled here instead of through the callback, using the picture captured in
				// getView.
				ToolUtils.goOrderTraces(mContext, mData.getoId(), imgUrl);
				break;
			case R.id.order_center_foot_remind:
				mCallback.doChange(TODO_NOTIFY, mData.getoId());
				break;
			case R.id.order_center_foot_delete:
				mCallback.doChange(TODO_DELETE, mData.getoId());
				break;
			case R.id.order_center_foot_pay:
				mCallback.doChange(TODO_CHECK, mData.getoId());
				break;
			case R.id.order_center_foot_confirm:
				mCallback.doChange(TODO_CONFIRM, mData.getoId());
				break;
			case R.id.order_refund_foot_apply_support:
				// The platform mobile is passed where the other actions pass an order id.
				mCallback.doChange("APPLY_SUPPORT",refundBean.getPlatformMobile());
				break;
			case R.id.order_refund_foot_apply_again:
				// Rebuilds a GoodsInfo from the refund record for the refund form; an empty num or
				// point string becomes "0" before parsing, so "" gives 0 and "3" gives 3, while a
				// non-numeric value throws and is caught below.
				Intent refund = new Intent(mContext,
						ApplyRefundMoneyActivity.class);
				GoodsInfo goodsInfo = new GoodsInfo();
				goodsInfo.setGId(refundBean.getGId());
				goodsInfo.setGName(refundBean.getGName());
				goodsInfo.setNum(Integer.parseInt(TextUtils.isEmpty(refundBean
						.getNum()) ? "0" : refundBean.getNum()));
				goodsInfo.setSpecName(refundBean.getSpecName());
				goodsInfo.setSalePrice(refundBean.getSalePrice());
				goodsInfo.setPoint(Integer.parseInt(TextUtils
						.isEmpty(refundBean.getPoint()) ? "0" : refundBean
						.getPoint()));
				if (goodsInfo != null) {
					Bundle bundle = new Bundle();
					bundle.putSerializable("go_apply_refund", goodsInfo);
					refund.putExtras(bundle);
					// orderStatus is sent as an empty string, and refundAgain carries the refund
					// type checked in getView.
					refund.putExtra("oId", refundBean.getOrderId());
					refund.putExtra("orId", refundBean.getOrId());
					refund.putExtra("orderStatus", "");
					refund.putExtra("refundAgain", refundBean.getOrRefundType());
					refund.putExtra("shopName", refundBean.getShopName());
					refund.putExtra("shopId", refundBean.getShopId());
					mContext.startActivity(refund);
				}
				break;
			case R.id.order_refund_foot_send_back:
				// Gives the send-back screen the refund id together with the seller's address,
				// mobile and the receiver name.
				if (refundBean != null) {
					Intent intent = new Intent(mContext,
							RefundSendBackGoodActivity.class);
					intent.putExtra("refund_oId", refundBean.getOrId());
					intent.putExtra("refund_address",
							refundBean.getSellerReceiveAddress());
					intent.putExtra("refund_mobile",
							refundBean.getSellerMobile());
					intent.putExtra("refund_uname",
							refundBean.getOrReceiveUser());
					mContext.startActivity(intent);
				}
				break;
			case R.id.order_refund_foot_godetail:
				if (refundBean != null) {
					ToolUtils.goRefundDetail(mContext, refundBean.getOrId());
				}
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
			HrtLogUtils.e("OrderTrace onClick", e.getMessage());
		}
	}
}
