/*
 * Builds the footer row of an order or refund entry: a summary line, a total, and action buttons
 * whose visibility depends on the order or refund status. createView reads either the
 * OrderCenterBean or the RefundOrderBean according to listType, first hiding every button and then
 * showing only those that fit the status. The cell itself is the click listener for all buttons;
 * onClick either forwards an action code to the OrderActionListener or starts an activity directly
 * with the stored context. imageUrl is filled during createView and read later by the logistics
 * button, so createView must run before that click.
 */
package com.britevel.hrt.order.cell;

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
import com.britevel.hrt.activity.aftersale.RefundBeyondDateActivity;
import com.britevel.hrt.activity.aftersale.RefundSendBackGoodActivity;
import com.britevel.hrt.bean.aftersale.RefundOrderBean;
import com.britevel.hrt.bean.order.GoodsInfo;
import com.britevel.hrt.bean.order.OrderCenterBean;
import com.britevel.hrt.helper.AppNavigator;
import com.britevel.hrt.helper.ClickGuard;
import com.britevel.sdk.util.Logger;

public final class OrderActionsCell implements View.OnClickListener,
		CellFactory {

	/**
	 * Receives the codes CANCEL, CONFIRM, DEL, CHECK, DELAY and NOTIFY with the order id, and
	 * APPLY_SUPPORT with the platform mobile number.
	 */
	private OrderActionListener listener;
	private OrderCenterBean order;
	private RefundOrderBean refundOrder;
	/**
	 * First goods picture of the order, set in createView and passed on when the logistics trace
	 * is opened; it stays null until then, or when the order has no first item.
	 */
	private String imageUrl;
	private String listType;
	/**
	 * Used for the summary string and for every navigation in onClick, separately from the context
	 * passed to createView.
	 */
	private Context context;
	
    public OrderActionsCell( String listType, OrderCenterBean order,
					RefundOrderBean refundOrder, Context context,
					OrderActionListener listener) {
		this.order = order;
		this.context = context;
		this.refundOrder = refundOrder;
		this.listType = listType;
		this.listener = listener;
	}
	@Override
	public View createView(Context context) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.order_action_cell, null);
	    LinearLayout layout = (LinearLayout) view.findViewById( R.id.order_action_layout );
		
		Button btnCheck = (Button)view.findViewById(R.id.btn_check);
		Button btnCancel = (Button)view.findViewById(R.id.btn_cancel_order);
		Button btnDelay = (Button)view.findViewById(R.id.btn_delay_receive);
		Button btnNotify = (Button)view.findViewById(R.id.btn_notify_send_goods);
		Button btnLogistics = (Button)view.findViewById(R.id.btn_logistics);
		Button btnDel = (Button)view.findViewById(R.id.btn_del_order);
		Button btnConfirm = (Button)view.findViewById(R.id.btn_ensure_gain);
		Button btnApplySupport = (Button)view.findViewById(R.id.btn_apply_service);
		Button btnRefund = (Button)view.findViewById(R.id.btn_refund_money);
		Button btnDetail = (Button)view.findViewById(R.id.btn_check_detail);
		Button btnSendBackGoods = (Button)view.findViewById(R.id.btn_refund_send_back);
		TextView txtOnum = (TextView)view.findViewById(R.id.txt_onums);
		TextView txtOtotal = (TextView)view.findViewById(R.id.txt_o_total_price);
		
		btnCheck.setOnClickListener( this );
		btnCancel.setOnClickListener( this );
		btnDelay.setOnClickListener( this );
		btnNotify.setOnClickListener( this );
		btnLogistics.setOnClickListener( this );
		btnDel.setOnClickListener( this );
		btnConfirm.setOnClickListener( this );
		btnApplySupport.setOnClickListener( this );
		btnRefund.setOnClickListener( this );
		btnDetail.setOnClickListener( this );
		btnSendBackGoods.setOnClickListener( this );
		
		// Every button starts hidden, so each status branch below only needs to turn on its own
		// set.
		btnCheck.setVisibility( View.GONE );
		btnCancel.setVisibility( View.GONE );
		btnDelay.setVisibility( View.GONE );
		btnNotify.setVisibility( View.GONE );
		btnLogistics.setVisibility( View.GONE );
		btnDel.setVisibility( View.GONE );
		btnConfirm.setVisibility( View.GONE );
		btnApplySupport.setVisibility( View.GONE );
		btnRefund.setVisibility( View.GONE );
		btnDetail.setVisibility( View.GONE );
		btnSendBackGoods.setVisibility( View.GONE );
		
		if("ORDER_CRNTER_LIST".equals(listType))
		{
		   if ( null != order )
		   {
			   // The summary line is order_meta formatted with the order's item count.
			   txtOnum.setText( String.format(this.context.getString(R.string.order_meta), order.getoNums()) );
			   // The total follows exact strings: points "0" gives "总计：￥58.00"; price "0.00" with
			   // points "120" gives "120积分"; otherwise both appear, e.g. "总计：￥58.00+120积分".
			   if ("0".equals(order.getoPointConsume())) {
				   txtOtotal.setText( "总计：￥" + order.getoTotalPrice() );
			   } else if ("0.00".equals(order.getoTotalPrice())){
				   txtOtotal.setText( order.getoPointConsume() + "积分" );
			   } else {
	           	   txtOtotal.setText( "总计：￥" + order.getoTotalPrice() + "+" + order.getoPointConsume() + "积分" );
	           }
			   // Only the first item's picture is kept, and only when the list has a non-null
			   // first element.
			   if(null != order.getOrderItemList() && order.getOrderItemList().size() > 0 && order.getOrderItemList().get(0) != null)
			   {
				   imageUrl = order.getOrderItemList().get(0).getOiGpPicture();
			   }
			   
	           // An order awaiting payment offers cancel plus the check action.
	           if ( "WAIT_BUYER_PAY".equals( order.getoStatus() ) ) {
	        	   
	        	   btnCancel.setVisibility( View.VISIBLE );
	        	   btnCheck.setVisibility( View.VISIBLE );

	           } else if ( "WAIT_SELLER_SEND_GOODS".equals( order.getoStatus() ) || "WAIT_SELLER_PREPARE_GOODS".equals( order.getoStatus() ) ) {
	        	   
	        	   // While waiting for shipment, notify appears only when isShowNotify is "0";
	        	   // otherwise the whole action bar is hidden because no button is left to show.
	        	   if ( "0".equals( order.getIsShowNotify() ) ) {
	        		   btnNotify.setVisibility( View.VISIBLE );
	        	   }
	        	   else {
	        		   layout.setVisibility( View.GONE );
	        	   }
	        	   
	           } else if ( "WAIT_BUYER_CONFIRM_GOODS".equals( order.getoStatus() ) ) {
	        	   
        		   // An order awaiting receipt shows logistics and confirm, plus delay when
        		   // isShowDelay is "0".
        		   btnLogistics.setVisibility( View.VISIBLE );
	        	   btnConfirm.setVisibility( View.VISIBLE );
	        	   if ( "0".equals( order.getIsShowDelay() ) ) {
	        		   btnDelay.setVisibility( View.VISIBLE );
	        	   }
	        	   
	           }else if ( "TRADE_FINISHED".equals( order.getoStatus() ) || "ORDER_COMPLETED".equals( order.getoStatus() ) ) {
	        	   
	        	   // Finished, completed and closed orders offer deletion only; the logistics
	        	   // button stays hidden.
	        	   btnDel.setVisibility( View.VISIBLE );
	        	   btnLogistics.setVisibility( View.GONE );
	        	   
	           }else if ("TRADE_CLOSED".equals(order.getoStatus())) {
	        	   
	        	   btnDel.setVisibility( View.VISIBLE );
	        	   
	           }else {
	        	   
	        	   // Any other status hides the whole action bar.
	        	   layout.setVisibility( View.GONE );
	        	   
	           }
		   }
		}else if( "REFUND_LIST".equals(listType) )
		{
			if( null != refundOrder ){
				// Refund types "1" and "2" label the row; any other value keeps the layout's
				// default text.
				if( "1".equals( refundOrder.getOrRefundType() ) ){
					txtOnum.setText( "仅退款" );
				}else if( "2".equals( refundOrder.getOrRefundType() ) ){
					txtOnum.setText( "退货退款" );
				}
				
				// Points purchases show points times quantity, with empty values counting as 0,
				// e.g. point "50" and num "2" give "退款金额：100积分"; non-numeric values make parseInt
				// throw NumberFormatException.
				if( 1 == refundOrder.getPurchaseType() ) {
					String point = "0";
    				if (!TextUtils.isEmpty(refundOrder.getPoint())) {
    					point = refundOrder.getPoint();
    				}
    				String num = "0";
    				if (!TextUtils.isEmpty(refundOrder.getNum())) {
    					num = refundOrder.getNum();
    				}
					txtOtotal.setText( "退款金额：" + Integer.parseInt( point ) * Integer.parseInt(num) + "积分" );
	            } else {
	            	String price = "0.00";
	    			if (!TextUtils.isEmpty(refundOrder.getOrMoney())) {
	    				price = refundOrder.getOrMoney();
	    			}
	            	txtOtotal.setText( "退款金额：\u00a5" + price );
	            }
				
				String status = refundOrder.getOrProcessingStatus();
				// Closed refunds show the detail button plus either apply-for-service, when
				// isRejectTwice is "true", or refund-again otherwise.
				if( "REFUND_CLOSED".equals( status ) || "RETURN_CLOSED".equals( status ) ){
					btnDetail.setVisibility( View.VISIBLE );
					if ("true".equals(refundOrder.getIsRejectTwice())) {
						btnApplySupport.setVisibility( View.VISIBLE );
						btnRefund.setVisibility( View.GONE );
					} else {
						btnRefund.setVisibility( View.VISIBLE );
					}
					
				}else if( "WAIT_REFUND_AGREE".equals( status ) 
						|| "WAIT_RETURN_AGREE".equals( status ) ){
					btnDetail.setVisibility( View.VISIBLE );
				}else if( "REFUND_SUCCESS".equals( status ) 
						|| "RETURN_SUCCESS".equals( status )){
					btnDetail.setVisibility( View.VISIBLE );
				}else if( "WAIT_REFUND_AGREE".equals( status )
						|| "WAIT_RETURN_AGREE".equals( status )){
					btnDetail.setVisibility( View.VISIBLE );
				}else if( "WAIT_BUYER_RETURNED_GOODS".equals( status ) ){
					btnDetail.setVisibility( View.VISIBLE );
					btnSendBackGoods.setVisibility( View.VISIBLE );
				}else if( "REFUND_HAS_AGREED".equals( status )
						|| "RETURN_HAS_AGREED".equals( status ) ){
					btnDetail.setVisibility( View.VISIBLE );
				}
				else{
					// Statuses not listed above hide the whole action bar.
					layout.setVisibility(View.GONE);
				}
			}
		}
		
		return view;
	}

	@Override
	public boolean isSelectable() {
		return true;
	}

	@Override
	public void onClick(View view) {
		// Any exception from a handler is caught, printed and logged under the tag "OrderTrace
		// onClick", so the tap simply has no further effect.
		try {
			switch (view.getId()) {
				case R.id.btn_cancel_order: {
					// Each guarded action is skipped when ClickGuard.isFastClick() reports a
					// repeated tap.
					if ( !ClickGuard.isFastClick() ) {
						listener.onOrderAction( "CANCEL", order.getoId() );
					}
				}
				break;
	
				case R.id.btn_logistics: {
					// Opens the logistics trace with the order id and the picture captured in
					// createView.
					if ( !ClickGuard.isFastClick() ) {
						AppNavigator.openLogisticsTrace(context, order.getoId(),imageUrl);
					}
				}
				break;
	
				case R.id.btn_ensure_gain: {
					if ( !ClickGuard.isFastClick() ) {
						listener.onOrderAction( "CONFIRM", order.getoId() );
					}
				}
				break;
	
				case R.id.btn_del_order: {
					if ( !ClickGuard.isFastClick() ) {
						listener.onOrderAction( "DEL", order.getoId() );
					}
				}
				break;
	
				case R.id.btn_check_detail: {
					// Opening the detail has no fast-click guard and needs only a refund bean.
					if ( refundOrder != null ) {
						AppNavigator.openRefundDetail(context, refundOrder.getOrId());
					}
				}
				break;
	
				case R.id.btn_check: {
					if ( !ClickGuard.isFastClick() ) {
						listener.onOrderAction( "CHECK", order.getoId() );
					}
				}
				break;
	
				case R.id.btn_delay_receive: {
					if ( !ClickGuard.isFastClick() ) {
						listener.onOrderAction( "DELAY", order.getoId() );
					}
				}
				break;
	
				case R.id.btn_notify_send_goods: {
					if ( !ClickGuard.isFastClick() ) {
						listener.onOrderAction( "NOTIFY", order.getoId() );
					}
				}
				break;
	
				// A deadline flag of "0" opens the beyond-deadline screen with the after-sale day
				// count and the platform phone, started without the fast-click guard. Any other
				// value builds a GoodsInfo from the refund bean and opens the refund application.
				case R.id.btn_refund_money: {
					//判断是否超过售后期限
					if( "0".equals( refundOrder.getIsExpireAfterDeadline() ) ) {
						//超过售后期限
						Intent intent = new Intent( context, RefundBeyondDateActivity.class );
						intent.putExtra( "DAYNUM", refundOrder.getAfterDate() );
						intent.putExtra( "CALL_PHONE", refundOrder.getPlatformMobile() );
						context.startActivity( intent );
					}else{
						//未超过售后期限
						Intent intent = new Intent( context, ApplyRefundMoneyActivity.class );
						GoodsInfo goods = new GoodsInfo();
						goods.setGId( refundOrder.getGId() );
						goods.setGName( refundOrder.getGName() );
						goods.setPdtId( refundOrder.getPdtId() );
						goods.setOiId( refundOrder.getOiId() );
						goods.setGPic( refundOrder.getGUrl() );
						// Quantity, and below it points, default to "0" when empty before being
						// parsed to int.
						String num = "0";
						if (!TextUtils.isEmpty(refundOrder.getNum())) {
							num = refundOrder.getNum();
						}
						goods.setNum( Integer.parseInt( num ) );
						goods.setSpecName( refundOrder.getSpecName() );
						goods.setSalePrice( refundOrder.getSalePrice() );
						goods.setTradePrice( refundOrder.getTradePrice() );
						goods.setPurchaseType( refundOrder.getPurchaseType() );
						String point = "0";
						if (!TextUtils.isEmpty(refundOrder.getPoint())){
							point = refundOrder.getPoint();
						}
						goods.setPoint( Integer.parseInt(point) );
						// The goods object travels as a Serializable under "go_apply_refund",
						// while the ids, refund type and shop go as plain extras; orderStatus is
						// passed as an empty string.
						Bundle bundle = new Bundle();
						bundle.putSerializable( "go_apply_refund", goods );
						intent.putExtras( bundle );
						
						intent.putExtra( "oId", refundOrder.getOrderId() );
						intent.putExtra( "orId", refundOrder.getOrId() );
						intent.putExtra( "orderStatus", "" );
						intent.putExtra( "refundAgain", refundOrder.getOrRefundType() );
						intent.putExtra( "shopName", refundOrder.getShopName() );
						intent.putExtra( "shopId", refundOrder.getShopId() );
						
						// Only starting the activity is guarded; the intent is built on every tap.
						if ( !ClickGuard.isFastClick() ) {
			             	context.startActivity( intent );
			            }
					}
				}
				break;
	
				case R.id.btn_apply_service: {
					if ( !ClickGuard.isFastClick() ) {
						// Passes the platform mobile number, not the order id, as the parameter.
						listener.onOrderAction( "APPLY_SUPPORT", refundOrder.getPlatformMobile() );
					}
				}
				break;
	
				case R.id.btn_refund_send_back: {
					if ( refundOrder != null ) {
						// Hands the refund id, the seller's receiving address and phone, and the
						// receiver name to the send-back screen.
						Intent intent = new Intent( context, RefundSendBackGoodActivity.class );
						intent.putExtra("refund_oId", refundOrder.getOrId());
						intent.putExtra( "refund_address", refundOrder.getSellerReceiveAddress() );
						intent.putExtra( "refund_mobile", refundOrder.getSellerMobile() );
						intent.putExtra( "refund_uname", refundOrder.getOrReceiveUser() );
	
						if ( !ClickGuard.isFastClick() ) {
			           		context.startActivity( intent );
			            }
					}
				}
				break;
	
				default: {
					
				}
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.errorWithTag("OrderTrace onClick", e.getMessage());
		}
		
	}
}
