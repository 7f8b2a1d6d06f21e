/*
 * Order list page limited to orders with status WAIT_BUYER_CONFIRM_GOODS. It reuses the base
 * fragment's list display, paging and order actions, and replaces only the status filter and the
 * first-page request.
 */
package com.britevel.hrt.fragment.order;

import android.content.Context;
import android.os.Bundle;

import com.britevel.hrt.R;

public class OrderCenterWaitReceiveFragment extends OrderCenterBaseFragment{
	/**
	 * These hide the base class's private fields of the same names; getData here reads these
	 * copies, which only refreshData sets.
	 */
	private Context mContext;
	private int page;
	private int pageSize;
	/**
	 * 初始化订单中心
	 */
	public static OrderCenterWaitReceiveFragment getInstance(String oType) {
		OrderCenterWaitReceiveFragment waitReceive = new OrderCenterWaitReceiveFragment();
		Bundle b = new Bundle();
		
		waitReceive.setArguments(b);
		return waitReceive;
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after the base onCreate, which has already created mManager.
		mContext = getActivity();
		
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			refreshData(true);
		}
	}
	@Override
	public String getOrderStatus() {
		return "WAIT_BUYER_CONFIRM_GOODS";
	}
	
	// 刷新数据 ； 点击刷新按钮时，显示加载框
	@Override
	public void refreshData(boolean loading) {
		// Sets refresh mode and this class's page fields, then requests through its own getData.
		isRefresh = true;
		page = 1;
		pageSize = 20;
		getData(loading);
	}
	
	@Override
	public void getData(boolean loading) {
		
			if (mManager != null) {
				if(loading){
				mManager.getOrderCenterList(mContext, R.string.order_center_loading, getOrderStatus()
						, "" + page, "" + pageSize, this);
			}else{
				mManager.getOrderCenterList(mContext, 0, getOrderStatus()
						, "" + page, "" + pageSize, this);
			}
		}
		
		
		
	}
	
	

}
