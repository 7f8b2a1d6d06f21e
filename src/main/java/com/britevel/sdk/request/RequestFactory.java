/*
 * Singleton that wraps a RequestBase and its tag into a scheduler Task, either through a reused
 * task or with an explicit type and priority.
 */
package com.britevel.sdk.request;

import com.britevel.sdk.request2.RequestBase;
import com.britevel.sdk.task.Priority;
import com.britevel.sdk.task.Task;
import com.britevel.sdk.task.TaskType;

/**
 * 把请求包装成调度任务（Task）。tag 是回调对象的 hashCode，页面销毁时按它取消。
 */
public final class RequestFactory {
    private static RequestFactory instance;

    public static RequestFactory getInstance() {
        if (instance == null) {
            instance = new RequestFactory();
        }
        return instance;
    }

    /**
     * 网络任务，沿用上一次设置的优先级
     */
    public final Task create(RequestBase request, int tag) {
        // Task.obtain() supplies the task and the instance obtain fills in the request and tag;
        // type and priority are not set here.
        return Task.obtain().obtain(request, tag);
    }

    /**
     * 指定类型与优先级的任务
     */
    public final Task createWithPriority(TaskType type, Priority priority, RequestBase request, int tag) {
        return Task.obtain(type, priority, request, tag);
    }
}
