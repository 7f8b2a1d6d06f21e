package com.britevel.sdk.request.callback;

import com.britevel.sdk.j.request.Observable2;
import com.britevel.sdk.response.BaseResponse2;

/**
 * 请求回调：ApiRequests 的每个请求在主线程把解析好的响应交给它。
 * Observer2 继承此接口，所以实现 Observer2 的页面都可以直接传入。
 */
public interface RequestCallback {
    // 请求结束时调用（成功、业务失败、网络异常 -1、超时 408 都走这里）
    void update(Observable2 observable, BaseResponse2 response);
}
