/*
 * Queue entry for one request: its action type, request task, numeric tag, priority, and progress
 * and size counters. A shared instance from getTaskItem serves as a factory whose taskItem
 * overloads each build a fresh item. compareTo orders higher priority values first, so a
 * PriorityQueue polls VERYHIGH before VERYLOW.
 */
package com.britevel.sdk.netmanager;

import com.britevel.sdk.netmanager.tasktype.BaseRequestTask;

public class TaskItem implements Comparable<TaskItem>{
	
	private TaskEnum.TaskActionType type;
	private BaseRequestTask task;
	private int taskTag;
	/**
	 * NORMAL unless a factory overload or setPriority changes it.
	 */
	private TaskEnum.TaskPriority priority = TaskEnum.TaskPriority.NORMAL;
	/**
	 * 默认进度为0
	 */
	private int progresss = 0;
	
	private int totolSize;
	
	/**
	 * 单例实例
	 */
	private static TaskItem instance = new TaskItem();
	
    /**
     * 获取实例
     * @return
     */
    public static TaskItem getTaskItem(){
    	// Returns the same object on every call. It is used only to reach the taskItem factories,
    	// and its own fields stay at their defaults.
    	return instance;
    }
    
    /**
     * Every taskItem overload builds and returns a new TaskItem, so two results are
     * separate objects.
     */
    public TaskItem taskItem(TaskEnum.TaskActionType type,int taskTag){
    	TaskItem item = new TaskItem();
    	item.type = type;
    	item.taskTag = taskTag;
    	return item;
    }
    
    public TaskItem taskItem(TaskEnum.TaskActionType type,BaseRequestTask task,int taskTag){
    	TaskItem item = new TaskItem();
    	item.type = type;
    	item.taskTag = taskTag;
    	item.task = task;
    	// Only IMG forces VERYLOW; other types keep the default NORMAL priority.
    	if(type.equals(TaskEnum.TaskActionType.IMG)){
    		item.priority = TaskEnum.TaskPriority.VERYLOW;
    	}
    	return item;
    }
    
    /**
     * The priority is used exactly as passed, whatever the type.
     */
    public TaskItem taskItem(TaskEnum.TaskActionType type,TaskEnum.TaskPriority priority,BaseRequestTask task,int taskTag){
    	TaskItem item = new TaskItem();
    	item.type = type;
    	item.taskTag = taskTag;
    	item.priority = priority;
    	item.task = task;
    	return item;
    }
    
    /**
     * The type, tag and task are set on a new TaskItem, which is returned.
     */
    public TaskItem taskItem(BaseRequestTask task,int taskTag){
    	TaskItem item = new TaskItem();
    	// The type is always NET here, so the priority stays at the NORMAL default.
    	item.type = TaskEnum.TaskActionType.NET;
    	item.taskTag = taskTag;
    	item.task = task;
    	return item;
    }


	public BaseRequestTask getTask() {
		return task;
	}


	public void setTask(BaseRequestTask task) {
		this.task = task;
	}


	public TaskEnum.TaskActionType getType() {
		return type;
	}
	public void setType(TaskEnum.TaskActionType type) {
		this.type = type;
	}
	public int getTaskTag() {
		return taskTag;
	}
	public void setTaskTag(int taskTag) {
		this.taskTag = taskTag;
	}

	public int getProgresss() {
		return progresss;
	}

	public void setProgresss(int progresss) {
		this.progresss = progresss;
	}

	public int getTotolSize() {
		return totolSize;
	}

	public void setTotolSize(int totolSize) {
		this.totolSize = totolSize;
	}

	public TaskEnum.TaskPriority getPriority() {
		return priority;
	}

	public void setPriority(TaskEnum.TaskPriority priority) {
		this.priority = priority;
	}

	@Override
	public int compareTo(TaskItem another) {
		// Subtracts this priority from the other's. For example, with this HIGH (8) and the other
		// LOW (3), 3 - 8 = -5, so this item sorts first. Equal priorities give 0, and this method
		// sets no order among them.
		return another.getPriority().value - this.priority.value;
	}
}
