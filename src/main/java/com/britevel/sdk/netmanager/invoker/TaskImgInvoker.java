/*
 * Puts the image of an ImgTask into its Fresco view. A ready controller on the task wins;
 * otherwise a controller listener gets a new controller built around it; otherwise the plain URL
 * is set. Cancelling goes through the shared HttpClient by tag.
 */
package com.britevel.sdk.netmanager.invoker;

import com.britevel.sdk.netmanager.TaskItem;
import com.britevel.sdk.http.HttpClient;
import com.britevel.sdk.netmanager.tasktype.ImgTask;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;

public class TaskImgInvoker implements ITaskInvoker {

	/**
	 * 执行任务
	 * 
	 */
	@Override
	public void invokeRequest(TaskItem item) {
		// 获取此次请求的图片
		ImgTask imgTask = (ImgTask) item.getTask();
		if (imgTask != null) {
			DraweeController controller = imgTask.controller;
			ControllerListener controllerListener = imgTask.controllerListener;
			// A given controller is used as is, and any listener or URL on the task is then
			// ignored.
			if (controller != null) {
				// 直接设置图片控制器
				imgTask.view.setController(controller);
			} else if (controllerListener != null) {
				// 需要设置图片监听
				DraweeController draweeCcontroller = Fresco
						.newDraweeControllerBuilder()
						.setUri(imgTask.url)// 设置uri
						.setTapToRetryEnabled(true)// 设置点击重试是否打开
						.setOldController(imgTask.view.getController())
						.setControllerListener(controllerListener)// 设置监听
						.build();
				// Passing the view's current controller as the old one lets Fresco reuse it, and
				// tap-to-retry lets the user reload after a failed load.
				imgTask.view.setController(draweeCcontroller);
			} else {
				if (imgTask.url != null) {
					imgTask.view.setImageURI(imgTask.url);
				}
			}
		}
	}

	/**
	 * 取消任务
	 */
	@Override
	public void deleteInvoke(int observerHashCode) {
		HttpClient.getInstance().cancelByTag(observerHashCode);
	}
}
