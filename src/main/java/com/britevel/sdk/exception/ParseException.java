/*
 * Unchecked exception that writes its message to the error log when constructed.
 */
package com.britevel.sdk.exception;

import com.britevel.sdk.utils.HrtLogUtils;

/**
 * Json解析异常类
 */

public class ParseException extends RuntimeException {

    public ParseException(String msg) {
        super(msg);
        HrtLogUtils.e("ParseException: [ " + msg + " ]");
    }
}
