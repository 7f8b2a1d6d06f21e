/*
 * Singleton that hands TaskItems to invokers chosen by action type, through a static PriorityQueue
 * ordered by TaskItem.compareTo. addTask enqueues a new item and then drains the queue at once,
 * passing each polled item to its type's invoker. Deleting by tag removes a queued item and
 * cancels that tag in HttpClient and in the invoker. Other methods look up, remove, clear or
 * re-prioritise items still in the queue. Invokers are created lazily, one per type, and cached in
 * a map.
 */
package com.britevel.sdk.netmanager;

import com.britevel.sdk.netmanager.invoker.ITaskInvoker;
import com.britevel.sdk.netmanager.invoker.TaskDownLoadInvoker;
import com.britevel.sdk.netmanager.invoker.TaskImgInvoker;
import com.britevel.sdk.netmanager.invoker.TaskNetInvoker;
import com.britevel.sdk.http.HttpClient;
import com.britevel.sdk.netmanager.tasktype.ImgTask;
import com.britevel.sdk.utils.HrtLogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Queue;

/**
 * Task manager
 * 任务队列管理者
 */
public class TasksManager implements ITasksManager{

	private static final String TAG = "TasksManager";
	
	/**
	 * Static, so every instance shares it. PriorityQueue itself is not synchronized.
	 */
	private static Queue<TaskItem> taskQueue = new PriorityQueue<TaskItem>();
	
	private static TasksManager queueManager;
	//实际请求者，用策略模式，通过枚举分类
	private Map<TaskEnum.TaskActionType,ITaskInvoker> invokers = new HashMap<TaskEnum.TaskActionType, ITaskInvoker>();
	
	/**
	 * Synchronized lazy creation keeps a single instance.
	 */
	public static synchronized TasksManager getInstance(){
		if (null == queueManager) {
			queueManager = new TasksManager();
		}
		return queueManager;
	}

	@Override
	public TaskItem hasTask(int tag) {
		return findTask(tag);
	}

	@Override
	public void addTask(TaskItem item) {
		// A null item is ignored.
		if(item != null){
			HrtLogUtils.d(TAG, "add Task type: [ "+item.getType()+" ]"+"tag: ["+item.getTaskTag()+" ]");
			// IMG items must carry an ImgTask, or the cast throws ClassCastException.
			if(item.getType().equals(TaskEnum.TaskActionType.IMG)){
				ImgTask imgTask = (ImgTask) item.getTask();
				HrtLogUtils.d(TAG, "img url: "+imgTask.url);
			}
			if(taskQueue == null){
				taskQueue = new PriorityQueue<TaskItem>();
			}

			// contains matches by equals. A LOW item that is already queued is raised to NORMAL
			// instead of being added twice.
			if(taskQueue.contains(item) && item.getPriority() == TaskEnum.TaskPriority.LOW){
				setPriority(item, TaskEnum.TaskPriority.NORMAL);
			}else if(!taskQueue.contains(item)){
				// The new item is added and the queue is drained before the loop runs. The loop
				// then demotes any NORMAL items still queued to LOW. It iterates over a copy
				// because setPriority removes and re-adds items.
				addTaskItem(item);
				for(TaskItem t : new ArrayList<TaskItem>(taskQueue)){
					if(t.getPriority() == TaskEnum.TaskPriority.NORMAL){
						setPriority(t, TaskEnum.TaskPriority.LOW);
					}
				}
			}

		}
	}

	protected void addTaskItem(TaskItem item) {
		taskQueue.add(item);
		scheduleAll();
	}

	/**
	 * Polls in priority order until the queue is empty. invokeTask catches exceptions, so one
	 * failing invoker does not stop the drain.
	 */
	private void scheduleAll() {
		while(!taskQueue.isEmpty()){
			invokeTask(taskQueue.poll());
		}
	}

	@Override
	public void deleteTask(TaskItem task) {
		if(taskQueue.isEmpty()){
			
		}else if(taskQueue.contains(task)){
			// Removes by equals, and only from the queue; requests already invoked are not
			// cancelled here.
			taskQueue.remove(task);
		}
	}

	@Override
	public void deleteTask(int taskTag) {
		try {
			if(taskQueue.isEmpty()){
				// With nothing queued, the tag is still cancelled in HttpClient, which reaches
				// requests already handed to invokers.
				HttpClient.getInstance().cancelByTag(taskTag);
			}else{
				// The first queued item with a matching tag is handled, and the method returns.
				Iterator<TaskItem> iterator = taskQueue.iterator();
				TaskItem tempItem;
				while (iterator.hasNext()) {
					tempItem = iterator.next();
					if(tempItem.getTaskTag() == taskTag){
						try {
							// The invoker is looked up by the item's type before the item leaves
							// the queue.
							ITaskInvoker invoker = getInvoker(tempItem.getType());
							HttpClient.getInstance().cancelByTag(tempItem.getTaskTag());
							taskQueue.remove(tempItem);
							if(invoker != null){
								invoker.deleteInvoke(tempItem.getTaskTag());
							}
							return;
						} catch (Exception e) {
							// If the invoker call fails, the item is already removed and its tag cancelled.
							e.printStackTrace();
                            return;
						}
					}
				}
				// No queued item has the tag, so it is still cancelled in HttpClient.
				HttpClient.getInstance().cancelByTag(taskTag);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Null tasks, and types with no invoker such as UPLOAD, are skipped silently.
	 */
	protected void invokeTask(TaskItem task) {
		if(task != null){
			try {
				ITaskInvoker invoker = getInvoker(task.getType());
				if(invoker != null){
					invoker.invokeRequest(task);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Creates and caches an invoker on first use. UPLOAD caches nothing and returns null on every
	 * lookup.
	 */
	protected ITaskInvoker getInvoker(TaskEnum.TaskActionType type) {
		ITaskInvoker requesInvoker = invokers.get(type);
		if(requesInvoker == null){
			if(type == TaskEnum.TaskActionType.NET){
				requesInvoker = new TaskNetInvoker();
				invokers.put(TaskEnum.TaskActionType.NET, requesInvoker);
			}else if(type == TaskEnum.TaskActionType.IMG){
				requesInvoker = new TaskImgInvoker();
				invokers.put(TaskEnum.TaskActionType.IMG, requesInvoker);
			}else if(type == TaskEnum.TaskActionType.DOWNLOAD){
				requesInvoker = new TaskDownLoadInvoker();
				invokers.put(TaskEnum.TaskActionType.DOWNLOAD, requesInvoker);
			}else if(type == TaskEnum.TaskActionType.UPLOAD){
				
			}
		}
		return requesInvoker;
	}

	/**
	 * Returns the first queued item with the tag, or null. PriorityQueue iteration order is not
	 * priority order.
	 */
	protected TaskItem findTask(int tag) {
		TaskItem item = null;
		try {
			if(!taskQueue.isEmpty()){
				Iterator<TaskItem> iterator = taskQueue.iterator();
				TaskItem tempItem;
				while (iterator.hasNext()) {
					tempItem = iterator.next();
					if(tempItem.getTaskTag() == tag){
						return tempItem;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return item;
	}

	/**
	 * 删除某一类型的任务
	 * @param type
	 */
	@Override
	public void deleteTask(TaskEnum.TaskActionType type) {
		if(!taskQueue.isEmpty()){
			Iterator<TaskItem> iterator = taskQueue.iterator();
			while (iterator.hasNext()) {
				// iterator.remove deletes the item while traversal continues.
				if(iterator.next().getType() == type){
					iterator.remove();
				}
			}
		}
	}

	@Override
	public void clearTask() {
		if(!taskQueue.isEmpty()){
			taskQueue.clear();
		}
	}

	@Override
	public void setPriority(TaskItem task, TaskEnum.TaskPriority priority) {
		// Only items still queued change priority, and they are re-inserted so the heap order holds.
		if(task != null && taskQueue != null && taskQueue.remove(task)){
			task.setPriority(priority);
			taskQueue.add(task);
		}
	}

	/**
	 * Re-prioritises every queued item of the type. It iterates over a copy because setPriority
	 * changes the queue.
	 */
	public void setPriority(TaskEnum.TaskActionType type,TaskEnum.TaskPriority priority){
		if(taskQueue != null){
			for(TaskItem t : new ArrayList<TaskItem>(taskQueue)){
				if(t.getType().equals(type)){
					setPriority(t, priority);
				}
			}
		}
	}

	/**
	 * Applies to every queued item with the tag, not just the first.
	 */
	public void setPriority(int tag,TaskEnum.TaskPriority priority){
		if(taskQueue != null){
			for(TaskItem t : new ArrayList<TaskItem>(taskQueue)){
				if(t.getTaskTag() == tag){
					setPriority(t, priority);
				}
			}
		}
	}

}
