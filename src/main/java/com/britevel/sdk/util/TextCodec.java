/*
 * Repairs text that was decoded with the wrong charset. It tests whether the string's own bytes
 * look like UTF-8, and if not, it re-reads its ISO-8859-1 bytes as UTF-8. It also URL-encodes
 * parameter values as UTF-8.
 */
package com.britevel.sdk.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class TextCodec {
  /**
   * 获取文本编码 中文会显示乱码 这里转换一下编码
   */
  public static String fixMojibake(String content) {
    try {
      if (!StringUtils.isEmpty(content)) {
        // getBytes uses the platform default charset, so the scan measures the string as encoded
        // there.
        byte[] bytes = content.getBytes();
        int byteTotal = bytes.length;
        boolean isUtf8 = false;
        int utf8Count = 0, utf8Words = 0;
        for (int i = 0; i < byteTotal; i++) {
          // Counts ASCII bytes. Two-, three- and four-byte sequences with a valid lead byte and
          // continuation bytes add to utf8Words.
          if ((bytes[i] & 0x7f) == bytes[i]) {
            utf8Count++;
          } else if (-64 <= bytes[i] && bytes[i] <= -33) {
            if (i + 1 < byteTotal && -128 <= bytes[i + 1] && bytes[i + 1] <= -65) {
              utf8Words += 2;
              i += 1;
            }
          } else if (-32 <= bytes[i] && bytes[i] <= -17) {
            if (i + 2 < byteTotal && -128 <= bytes[i + 1] && bytes[i + 1] <= -65 && -128 <= bytes[i + 2] && bytes[i + 2] <= -65) {
              utf8Words += 3;
              i += 2;
            }
          } else if (-16 <= bytes[i] && bytes[i] <= -9) {
            if (i + 3 < byteTotal && -128 <= bytes[i + 1] && bytes[i + 1] <= -65 && -128 <= bytes[i + 2] && bytes[i + 2] <= -65 && -128 <= bytes[i + 3] && bytes[i + 3] <= -65) {
              utf8Words += 4;
              i += 3;
            }
          }
        }
        // The deciding figure is the share of non-ASCII bytes covered by valid sequences. Above 98
        // percent counts as UTF-8; above 95 also needs more than 30 such bytes. E.g. 97 of 100
        // gives 97 percent and 97 > 30, so the string counts as UTF-8. An all-ASCII string skips
        // this test and goes through the re-decode, which leaves ASCII unchanged.
        if (utf8Count != byteTotal) {
          int percent = utf8Words * 100 / (byteTotal - utf8Count);
          if (percent > 98)
            isUtf8 = true;
          else if (percent > 95) {
            isUtf8 = utf8Words > 30;
          } else {
            isUtf8 = false;
          }
        }
        byte[] b = content.getBytes();
        // A string whose bytes start with these three values is re-decoded even when it scored as
        // UTF-8.
        boolean bBom = (b != null && b.length > 3 && b[0] == -17 && b[1] == -69 && b[2] == -65);
        if (!isUtf8 || bBom) {
          String s = new String(content.getBytes("iso8859-1"), "utf-8");
          return s;
        }
      }
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    return content;
  }

  /**
   * 参数值按 UTF-8 做 URL 编码
   */
  public static String encode(String content) {
    try {
      // E.g. "a b&c" becomes "a+b%26c"; if the charset were unsupported, the input would come back
      // unencoded.
      return URLEncoder.encode(content, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      return content;
    }
  }
}
