/*
 * Holds one unit of work for TaskManager: a type that picks the handler, a RequestBase, a priority
 * and an integer tag used for cancellation. The static obtain methods reset and return one shared
 * static instance instead of a new object, so every caller gets the same Task. The instance obtain
 * refills whichever Task it is called on and sets its type to NET.
 */
package com.britevel.sdk.task;

import com.britevel.sdk.request2.RequestBase;

/**
 * Unified task class for task dispatching and processing.
 */
public final class Task implements Comparable {
	// Task type
	private TaskType type;

	// Request carried by the task.
	private RequestBase callback;
	// Task priority
	private Priority priority = Priority.NORMAL;

	private int tag;

	private static Task sharedInstance = new Task();

	/**
	 * 通用task
	 */
	public static Task obtain() {
		// Priority is not reset here, so the shared task keeps the priority it last had.
		if (sharedInstance != null) {
			sharedInstance.type = null;
			sharedInstance.tag = 0;
			sharedInstance.callback = null;

		}
		return sharedInstance;
	}

	public static Task obtain(TaskType type, Priority priority,
			RequestBase callback, int tag) {
		sharedInstance.type = type;
		sharedInstance.tag = tag;
		sharedInstance.priority = priority;
		if (sharedInstance != null && sharedInstance.callback != null) {
			sharedInstance.callback = null;
		}
		sharedInstance.callback = callback;
		return sharedInstance;
	}

	// Retry count; never read.
	private int retries = 0;

	public final Task obtain(RequestBase callback, int tag) {
		this.type = TaskType.NET;
		this.tag = tag;

		if (this.callback != null) {
			this.callback = null;
		}
		this.callback = callback;
		return this;

	}

	public final void setPriority(Priority priority) {
		this.priority = priority;
	}

	public final RequestBase getCallback() {
		return this.callback;
	}

	public final TaskType getType() {
		return type;
	}

	@Override
	public final int compareTo(Object obj) {
		// Example: this task at HIGH (8) against one at LOW (3) gives 3 - 8 = -5, so HIGH sorts
		// ahead and is polled first.
		return ((Task) obj).priority.value - priority.value;
	}

	public final int getTag() {
		return tag;
	}

	/**
	 * Get current task's priority.
	 */
	public final Priority getPriority() {
		return priority;
	}

}
