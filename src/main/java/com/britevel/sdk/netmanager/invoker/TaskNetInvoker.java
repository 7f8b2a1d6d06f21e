/*
 * Runs a network task item by copying its context, tip, cancel flag, request, response and
 * observer into a new HttpTask and executing it; cancelling uses the shared HttpClient by tag.
 */
package com.britevel.sdk.netmanager.invoker;

import com.britevel.sdk.netmanager.TaskItem;
import com.britevel.sdk.netmanager.net.BaseHttpManager;
import com.britevel.sdk.http.HttpClient;
import com.britevel.sdk.netmanager.tasktype.NetTask;

/**
 * 网络请求（单个）任务处理器
 * 
 */
public class TaskNetInvoker implements ITaskInvoker {
	/**
	 * One manager per invoker, so each HttpTask it makes registers its observer on this same
	 * manager.
	 */
	private BaseHttpManager httpManager = new BaseHttpManager();// 网络请求管理

	public TaskNetInvoker() {
	}

	/**
	 * 执行任务
	 * 
	 */
	@Override
	public void invokeRequest(TaskItem item) {
		// 功能：执行此次网络请求
		netTask = (NetTask) item.getTask();
		httpManager.new HttpTask(netTask.mContext, netTask.tipId,
				netTask.outTouchUnCanelRequest, netTask.mRequest,
				netTask.mResponse, netTask.mObserver).execute();
	}

	/**
	 * 取消任务
	 */
	@Override
	public void deleteInvoke(int observerHashCode) {
		HttpClient.getInstance().cancelByTag(observerHashCode);
	}

	private NetTask netTask;
}
