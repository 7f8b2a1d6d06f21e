/*
 * Constant holder re-exporting three Priority values; the private constructor keeps it from being
 * instantiated.
 */
package com.britevel.sdk.request;

import com.britevel.sdk.task.Priority;

/**
 * 请求优先级：ApiRequests 用的名字，取值即任务调度中心的 Priority（值大的先执行）。
 */
public final class RequestPriority {
    private RequestPriority() {
    }

    public static final Priority VERYHIGH = Priority.VERYHIGH;
    public static final Priority HIGH = Priority.HIGH;
    public static final Priority LOW = Priority.LOW;
}
