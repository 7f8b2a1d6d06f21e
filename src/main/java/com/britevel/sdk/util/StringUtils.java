/*
 * String checks and masking: a broad emptiness test that CommonUtils and TextCodec rely on, a
 * mobile-number pattern, phone and ID masking, a digits-only test and two-decimal amount
 * formatting.
 */
package com.britevel.sdk.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Collection;

public class StringUtils {
  /**
   * 判断传入参数是否为空
   *
   * @param param 目标参数
   */
  public static boolean isEmpty(final Object param) {
    // Whitespace-only strings, empty collections and empty Object arrays also count as empty; any
    // other type, such as a map or an int array, is never empty here.
    if (param == null || "".equals(param)) return true;
    if (param instanceof String) {
      String paramStr = param.toString();
      return paramStr.trim().equals("") || paramStr.trim() == null;
    }
    if (param instanceof Collection) {
      return ((Collection<?>) param).size() == 0;
    }
    if (param instanceof Object[]) {
      return ((Object[]) param).length == 0;
    }
    return false;
  }

  public static boolean isMobileNumber(String phoneNum) {
    // Needs exactly 11 digits starting with one of the listed three-digit prefixes; e.g.
    // "13812345678" matches. A null argument throws.
    return phoneNum.matches("^(13[0-9]|14[0-9]|15[0-9]|18[0-9]|170|176|177|178)[0-9]{8}$");
  }

  public static String maskPhone(String phoneNum) {
    if (TextUtils.isEmpty(phoneNum)) return "";
    // Masks the middle four digits of each 3+4+4 digit run, e.g. "13812345678" becomes
    // "138****5678".
    return phoneNum.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
  }

  public static String maskCertCode(String idCard) {
    if (TextUtils.isEmpty(idCard)) return "";
    // Keeps the first 3 and last 4 characters around 11 asterisks, so the output is always 18
    // characters; input shorter than 4 characters throws StringIndexOutOfBoundsException.
    return (new StringBuilder()).append(idCard.substring(0, 3)).append("***********").append(idCard.substring(idCard.length() - 4, idCard.length())).toString();
  }

  /**
   * 判断字符串是否为纯数字
   */
  public static boolean isNumeric(String str) {
    if (str == null) {
      return false;
    }
    return str.matches("[0-9]+");
  }

    /**
     * 金额保留两位小数
     * keeps 2 decimal places for amount
     */
    public static String formatAmount(String amount) {
        String defaultAmount = "0.00";
        try {
            DecimalFormat dformat = new DecimalFormat("0.00");
            Double damount = Double.valueOf(amount);
            // Any zero, e.g. "-0" or "0.000", returns "0.00" here. Null or unparsable input
            // reaches the catch and also gives "0.00". Otherwise "12.5" becomes "12.50".
            if (damount == 0) {
                return "0.00";
            }
            return dformat.format(new BigDecimal(amount));//保留两位小数
        } catch (Exception e) {
            return defaultAmount;
        }

    }

}
