/*
 * Declares the one parse step that turns a JSON string into a result, throwing ParseException on
 * failure.
 */
package com.britevel.sdk.netmanager.response;

import com.britevel.sdk.exception.ParseException;
import com.britevel.sdk.response.ResponseCodes;

/**
 * 基础返回者接口
 * 错误码（成功0、失败1、取消2、无连接-1、超时408）取自 ResponseCodes。
 */

public interface IResponse extends ResponseCodes {

    public ResponseCodes parse(String jsonData) throws ParseException;
}
