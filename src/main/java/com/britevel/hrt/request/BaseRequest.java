package com.britevel.hrt.request;

/**
 * 接口访问基类
 */
public abstract class BaseRequest extends com.britevel.sdk.request.BaseRequest {
}
