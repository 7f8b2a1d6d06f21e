/*
 * Keeps a priority queue of Tasks and hands each one to a ResultHandler chosen by its TaskType,
 * with one handler per type created on first use. addTask enqueues a new task and then drains the
 * whole queue on the calling thread in priority order; cancel either withdraws a queued task by
 * tag or passes the tag to HttpClient. One shared TaskManager is reached through getInstance.
 */
package com.britevel.sdk.task;

import android.support.v4.util.ArrayMap;

import com.britevel.sdk.j.handler.DraweeLoadHandler;
import com.britevel.sdk.j.handler.ImageLoadHandler;
import com.britevel.sdk.j.handler.RequestResultHandler;
import com.britevel.sdk.j.handler.ResultHandler;
import com.britevel.sdk.http.HttpClient;
import com.britevel.sdk.request2.ImageRequest;
import com.britevel.sdk.util.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.PriorityQueue;
import java.util.Queue;

/**
 * Unified task dispatch center.
 */
public final class TaskManager {
	/*** Tasks queue ***/
	private Queue<Task> queue = new PriorityQueue<>();

	private ArrayMap<TaskType, ResultHandler> executors = new ArrayMap<>();

	/**
	 * Looks up the cached handler and creates it only on first use; UPLOAD gets none and returns
	 * null, which processQueue and cancel skip.
	 */
	private ResultHandler getExecutor(TaskType type) {
		ResultHandler workerManager = executors.get(type);
		if (workerManager == null) {
			if (type == TaskType.NET) {
				workerManager = new RequestResultHandler();
				executors.put(TaskType.NET, workerManager);
			} else if (type == TaskType.IMG) {
				workerManager = new DraweeLoadHandler();
				executors.put(TaskType.IMG, workerManager);
			} else if (type == TaskType.DOWNLOAD) {
				workerManager = new ImageLoadHandler();
				executors.put(TaskType.DOWNLOAD, workerManager);
			} else if (type == TaskType.UPLOAD) {
				// not impl

			}
		}
		return workerManager;
	}

	private static TaskManager instance;

	/**
	 * Instantiation
	 * 
	 * @return TaskManager
	 */
	public static TaskManager getInstance() {
		// The instance is created on the first call and the same one is returned afterwards.
		if (instance == null) {
			instance = new TaskManager();
		}
		return instance;
	}

	// Modify the priority of the task.
	private void changePriority(Task task, Priority p) {
		if (task == null)
			return;

		// PriorityQueue orders only on insertion, so a task is removed, given its new priority and
		// re-added to take its new place; a task not in the queue is left unchanged.
		if (queue != null && queue.contains(task)) {
			queue.remove(task);
			task.setPriority(p);
			queue.add(task);
		}
	}

	// Handling pipeline tasks.
	private void processQueue() {
		// Polls until empty, highest priority first; an exception from one handler is printed and
		// the loop goes on with the next task.
		while (queue.isEmpty() == false) {
			Task task = queue.poll();
			if (task != null) {
				try {
					ResultHandler worker = getExecutor(task.getType());

					if (worker != null) {
						worker.handleResult(task);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	// Cancel the task.
	public final void cancel(int tag) {
		try {
			// Only the first queued task with this tag is cancelled. With an empty queue, or no
			// queued task with this tag, the tag goes straight to HttpClient.
			if (!queue.isEmpty()) {
				Iterator<Task> it = queue.iterator();
				while (it.hasNext()) {
					Task task = it.next();
					if (task.getTag() == (tag)) {
						try {
							ResultHandler worker = getExecutor(task.getType());
							if (worker != null) {
								worker.handleCode(task.getTag());
							}
							HttpClient.getInstance().cancelByTag(task.getTag());
							queue.remove(task);
						} catch (Exception e) {
							e.printStackTrace();
						}
						return;
					}
				}
				HttpClient.getInstance().cancelByTag(tag);
			} else {
				HttpClient.getInstance().cancelByTag(tag);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// 向队列添加task
	public final void addTask(Task task) {
		if (task != null) {
			Logger.debugWithTag("TasksManager", "add Task type: [ "
					+ task.getType() + " ]tag: [" + task.getTag() + " ]");
			if (task.getType().equals(TaskType.IMG)) {
				Logger.debugWithTag("TasksManager", "img url: "
						+ ((ImageRequest) task.getCallback()).uri);
			}
			if (this.queue == null) {
				this.queue = new PriorityQueue<>();
			}

			// contains compares by identity, since Task does not override equals. A queued LOW
			// task added again is raised to NORMAL instead of being queued twice.
			if (queue.contains(task) && task.getPriority() == Priority.LOW) {
				changePriority(task, Priority.NORMAL);
			} else if (!queue.contains(task)) {
				queue.add(task);
				processQueue();

				// Iterates over a copy because changePriority removes and re-adds tasks in the
				// live queue.
				Iterator<Task> it = new ArrayList<>(queue).iterator();
				while (it.hasNext()) {
					Task t = it.next();
					if (t.getPriority().equals(Priority.NORMAL)) {
						changePriority(t, Priority.LOW);
					}
				}
			}
		}
	}
}
