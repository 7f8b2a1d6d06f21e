/*
 * Non-instantiable holder exposing the NET and DOWNLOAD task types under this package.
 */
package com.britevel.sdk.request;

import com.britevel.sdk.task.TaskType;

/**
 * 请求类型：ApiRequests 用的名字，取值即任务调度中心的 TaskType。
 */
public final class RequestType {
    private RequestType() {
    }

    public static final TaskType NET = TaskType.NET;
    public static final TaskType DOWNLOAD = TaskType.DOWNLOAD;
}
