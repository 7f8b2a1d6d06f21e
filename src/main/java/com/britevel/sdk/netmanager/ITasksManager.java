package com.britevel.sdk.netmanager;

/**
 * Task manager interface
 * 管理接口
 */
interface ITasksManager {

	/**
	 * Can according to certain conditions to determine whether a task request to
	 * 可以根据某些条件来判断某个任务请求是否存在
	 * @param tag
	 * @return
	 */
	TaskItem hasTask(int tag);
	
	/**
	 * Add a request task
	 * 添加一个请求任务
	 * @param taskitem
	 */
	void addTask(TaskItem taskitem);
	
	/**
	 * Remove a request task
	 * 删除一个请求任务
	 * @param task
	 */
	void deleteTask(TaskItem task);
	
	/**
	 * Remove a request task
	 * 删除一个请求任务
	 * @param taskTag
	 */
	void deleteTask(int taskTag);
	
	/**
	 * 删除某一类型的任务
	 * @param type
	 */
	void deleteTask(TaskEnum.TaskActionType type);
	
	/**
	 * 清空所有请求任务
	 */
	void clearTask();
	
	/**
	 * 设置任务优先级，默认为普通任务
	 * @param task
	 * @param priority
	 */
	void setPriority(TaskItem task,TaskEnum.TaskPriority priority);
}
