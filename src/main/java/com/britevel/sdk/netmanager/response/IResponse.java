package com.britevel.sdk.netmanager.response;

import com.britevel.sdk.exception.ParseException;

import java.io.Serializable;

/**
 * 基础返回者接口
 */

public interface IResponse extends Serializable {
    //error code
    public final static int RESPONSE_SUCC = 0;      //成功标记
    public final static int RESPONSE_FAIL = 1;      //网络异常失败
    public final static int RESPONSE_CANCEL = 2;      //取消失败
    public final static int RESPONSE_NO_NETWORK = -1;   //无连接
    public final static int RESPONSE_OVER_TIME = 408;  //超时

    /**
     * BaseResponse's implementation returns null instead of throwing when input is empty or
     * parsing fails.
     */
    public IResponse parse(String jsonData) throws ParseException;
}
