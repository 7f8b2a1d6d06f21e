/*
 * Contract for starting a task item's work and for cancelling requests tagged with an observer
 * hash code.
 */
package com.britevel.sdk.netmanager.invoker;

import com.britevel.sdk.netmanager.TaskItem;

public interface ITaskInvoker {
	void invokeRequest(TaskItem item);
	void deleteInvoke(int observerHashCode);
}
