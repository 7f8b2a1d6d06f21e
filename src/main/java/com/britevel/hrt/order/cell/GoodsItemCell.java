/*
 * Builds the row for one goods line in an order list, filling title, spec, quantity, price and
 * thumbnail from either an order-center goods bean or a refund bean. The constructor stores both
 * beans with listType, and createView compares listType with "ORDER_CRNTER_LIST" or "REFUND_LIST"
 * to pick which bean to read; any other value leaves the inflated layout unfilled. Whether money
 * or points is shown depends on purchaseType. In order-center mode a non-empty orderId wires
 * GoodsRowClickListener and GoodsImageClickListener, which read this cell's package-private
 * context and orderId to open the order detail.
 */
package com.britevel.hrt.order.cell;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.api.ApiRequests;
import com.britevel.hrt.bean.aftersale.RefundOrderBean;
import com.britevel.hrt.bean.order.OrderCenterBean;
import com.britevel.hrt.helper.ImageUrlBuilder;
import com.britevel.sdk.j.request.Observer2;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 商品列表单项.
 */
public final class GoodsItemCell implements CellFactory {

	private ApiRequests requests;
	private Observer2 callback;
	/**
	 * Package-private so both click listeners can read it; the constructor also uses it for
	 * resources, so it must be non-null.
	 */
	Context context;
	private OrderCenterBean.OrderCenterGoodsListBean goodsBean;
	private RefundOrderBean refundBean;
	private String listType;
	
	/**
	 * Square thumbnail size in pixels that is requested from ImageUrlBuilder.
	 */
	int thumbWidth;
	int thumbHeight;
	
	/**
	 * Order opened by both click listeners; when it is null or empty, no listener is attached.
	 */
	String orderId;
	
	public GoodsItemCell( ApiRequests requests,
					Observer2 callback, Context context, String listType,
			OrderCenterBean.OrderCenterGoodsListBean orderBean, RefundOrderBean refundOrder, String orderId) {
		
		this.requests = requests;
		this.callback = callback;
		this.context = context;
		this.goodsBean = orderBean;
		this.refundBean = refundOrder;
		this.listType = listType;
		this.orderId = orderId;
		// Both sides come from the same dimension, and the int cast truncates a fractional size,
		// e.g. 80.6 becomes 80.
		thumbWidth = thumbHeight = (int)this.context.getResources().getDimension( R.dimen.cart_pic_size );
	}

    @Override
    public View createView(Context context) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.goods_item_cell, null);
		LinearLayout layout = (LinearLayout) view.findViewById( R.id.goods_info_Layout );
		SimpleDraweeView imgPicture = (SimpleDraweeView)view.findViewById(R.id.img_picture);
		view.findViewById(R.id.frame_lute);
		TextView title = (TextView)view.findViewById(R.id.txt_title);
		TextView subTitle = (TextView)view.findViewById(R.id.txt_sub_title);
		TextView price = (TextView)view.findViewById(R.id.txt_price);
		TextView txtNums = (TextView)view.findViewById(R.id.txt_nums);

		if( ("ORDER_CRNTER_LIST").equals(listType) )
		{
			if(null != goodsBean)
			{
				title.setText( goodsBean.getOiGname() );
				subTitle.setText( goodsBean.getOiSpecName() );
				txtNums.setText( "x" + goodsBean.getOiNums() );
				OrderCenterBean.OrderCenterGoodsListBean tempList = goodsBean;
	    		String defaultPrice = tempList.getOiPrice();
	    		String pointConsume = tempList.getOiPointConsume();
	    		// An empty or null points string counts as 0; any other value must parse as an
	    		// integer, or Integer.valueOf throws NumberFormatException.
	    		Integer defaultPoint = Integer.valueOf(TextUtils.isEmpty(pointConsume) ? "0" : pointConsume);
	    		// Purchase type 0 prefers money: price "12.50" shows "￥12.50"; otherwise positive
	    		// points such as 30 show "30积分"; with neither, the price view is hidden. Other
	    		// types check points first, so 30 points are shown even when a price is also set.
	    		if( tempList.getPurchaseType() == 0 ) {
		    		// Money counts only when it parses to more than zero, so "0.00" falls through
		    		// to the points check.
		    		if(!TextUtils.isEmpty(defaultPrice) && Double.parseDouble(defaultPrice) > 0){
		    			price.setText( "￥" + defaultPrice );
		            } else {
		            	if (defaultPoint>0) {
		            		price.setText(defaultPoint +"积分");
		            	}else {
		            		price.setVisibility( View.GONE );
	                    }
		            }
		    		
		    	} else {
		    		if (defaultPoint>0) {
	            		price.setText( defaultPoint +"积分" );
	            	} else {
	            		if(!TextUtils.isEmpty(defaultPrice) && Double.parseDouble(defaultPrice) > 0) {
			    			price.setText( "￥" + defaultPrice );
			            }else {
			            	price.setVisibility( View.GONE );
		                }
	            	}
		    	}
	    		
				// The thumbnail is requested at thumbWidth by thumbHeight; a missing picture
				// leaves the layout's default image.
				String thumb = goodsBean.getOiGpPicture();
                if (!TextUtils.isEmpty(thumb)){
                	Uri imageUrl = ImageUrlBuilder.build( thumb, 
							thumbWidth, thumbHeight);  
                	imgPicture.setImageURI( imageUrl );
                }
                
                // Rows without an order id stay non-clickable.
                if (!TextUtils.isEmpty(orderId)) {
                	layout.setOnClickListener(new GoodsRowClickListener(this));
                	imgPicture.setOnClickListener(new GoodsImageClickListener(this));
                }
			}
		}else if( "REFUND_LIST".equals(listType) )
		{
			if(null != refundBean)
			{
				// Refund mode reads name, spec, quantity, sale price, points and picture from the
				// refund bean and applies the same money-or-points rule, but attaches no click
				// listeners.
				title.setText(refundBean.getGName());
				subTitle.setText( refundBean.getSpecName() );
				txtNums.setText("x" + refundBean.getNum());
				String defaultPrice = refundBean.getSalePrice();
				String point = refundBean.getPoint();
				Integer defaultPoint = Integer.valueOf(TextUtils.isEmpty(point) ? "0" : point);
	    		if( refundBean.getPurchaseType() == 0 ){
		    		if(!TextUtils.isEmpty(defaultPrice) && Double.parseDouble(defaultPrice) > 0){
		    			price.setText( "￥" + defaultPrice );
		            } else {
		            	if (defaultPoint>0) {
		            		price.setText(defaultPoint +"积分");
		            	}else {
		            		price.setVisibility( View.GONE );
	                    }
		            }
		    		
		    	} else {
		    		if (defaultPoint>0) {
	            		price.setText( defaultPoint +"积分" );
	            	} else {
			    		if(!TextUtils.isEmpty(defaultPrice) && Double.parseDouble(defaultPrice) > 0){
			    			price.setText( "￥" + defaultPrice );
			            }else {
			            	price.setVisibility( View.GONE );
		                }
	            	}
		    	}
                String thumb = refundBean.getGUrl();
                if (!TextUtils.isEmpty(thumb)){
                	Uri imageUrl = ImageUrlBuilder.build( thumb, 
							thumbWidth, thumbHeight);  
                	imgPicture.setImageURI( imageUrl );
                }
			}
		}
		
		return view;
	}

	@Override
	public boolean isSelectable() {
		return true;
	}

}
