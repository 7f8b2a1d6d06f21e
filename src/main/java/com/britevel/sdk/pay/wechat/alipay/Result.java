/*
 * Declares an empty class with no fields or methods.
 */
package com.britevel.sdk.pay.wechat.alipay;

public class Result {
}
