/*
 * Adds the legacy name isNumberTow, which only forwards to the inherited formatAmount, where the
 * two-decimal price rule lives.
 */
package com.britevel.sdk.utils;

/**
 * 字符串工具：规则都在 com.britevel.sdk.util.StringUtils，这里补上旧代码用的名字。
 */
public class StringUtils extends com.britevel.sdk.util.StringUtils {

    /**
     * 价格保留两位小数，同 formatAmount，例如 "9.9" 得 "9.90"，无法解析时得 "0.00"。
     */
    public static String isNumberTow(String price) {
        return formatAmount(price);
    }
}
