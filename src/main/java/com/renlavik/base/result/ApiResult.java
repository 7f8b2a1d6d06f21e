/*
 * Plain response holder for API calls: status is compared with the string codes below for success,
 * failure, session timeout and IP change, and errorCode and errorMsg carry details.
 */
package com.renlavik.base.result;

/**
 * api 请求返回结果
 * status 请求状态码 errorCode 错误码 errorMsg 错误消息
 */
public class ApiResult implements Result2 {
    public static final String STATUS_SUCCESS = "0";
    public static final String STATUS_FAIL = "1";
    public static final String STATUS_SESSION_TIMEOUT = "9";
    public static final String STATUS_IP_CHANGED_CODE = "10";
    public String errorMsg;
    public String errorCode;
    public String status;
}
