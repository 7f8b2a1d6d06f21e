package com.britevel.sdk.netmanager.invoker;

import android.app.Application;

import com.britevel.sdk.db.LibDBHelper;
import com.britevel.sdk.download.DownloadManager;
import com.britevel.sdk.netmanager.TaskItem;
import com.britevel.sdk.http.HttpClient;
import com.britevel.sdk.netmanager.tasktype.DownloadTask;

/**
 * 下载（单个）任务处理器
 * 
 */
public class TaskDownLoadInvoker implements ITaskInvoker {

	private DownloadTask downloadTask;

	public TaskDownLoadInvoker() {
		super();
	}

	/**
	 * 执行任务
	 * 
	 */
	@Override
	public void invokeRequest(TaskItem item) {
		// 功能：开启下载
		downloadTask = (DownloadTask) item.getTask();
		// item.getTask() must be a DownloadTask, or the cast above throws ClassCastException. The
		// manager is a single instance, made with the task's database on the first call.
		mDownloadManager = DownloadManager.getInstance(downloadTask.mDB);
		mDownloadManager.addTask(downloadTask.mDwonUrl,
				downloadTask.mSavePath, new DownloadCallbackListener(downloadTask.mDwonUrl,
						downloadTask.mSavePath, downloadTask.mCallback));
	}

	/**
	 * 取消任务
	 */
	@Override
	public void deleteInvoke(int observerHashCode) {
		// Cancels through the shared HttpClient instance by tag, the same path the other invokers
		// use.
		HttpClient.getInstance().cancelByTag(observerHashCode);
	}

	private DownloadManager mDownloadManager;
	private Application mApplication;
	private LibDBHelper mDB;
}
