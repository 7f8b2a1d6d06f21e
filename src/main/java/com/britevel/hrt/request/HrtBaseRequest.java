package com.britevel.hrt.request;

import com.britevel.sdk.netmanager.request.BaseRequest;

/**
 * 请求的公共父类。
 */
public abstract class HrtBaseRequest extends BaseRequest {

}
