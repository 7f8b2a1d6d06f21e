/*
 * Lazily created singleton whose enqueue hands each task straight to the TaskManager singleton; it
 * keeps no queue of its own.
 */
package com.britevel.sdk.request;

import com.britevel.sdk.task.Task;
import com.britevel.sdk.task.TaskManager;

/**
 * 请求队列入口：把任务交给任务调度中心 TaskManager，由它按类型分发执行。
 */
public final class RequestManager {
    private static RequestManager instance;

    public static RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    // 加入队列并执行
    public final void enqueue(Task task) {
        TaskManager.getInstance().addTask(task);
    }
}
