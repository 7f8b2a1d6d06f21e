/*
 * Computes lowercase hex MD5 digests of strings and files and checks a file against an expected
 * digest. md5Hex reuses one shared MessageDigest and StringBuilder and is synchronized because of
 * that, while md5File creates its own digest on each call; verifyFile builds on md5File.
 */
package com.britevel.sdk.util;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5转换工具类
 *
 */
public final class Md5Utils {

	  /**
	   * Created once in the static block; a missing MD5 provider is swallowed and leaves this
	   * null.
	   */
	  private static MessageDigest digest;
	  private static StringBuilder hexBuilder;
	  
	  static {
	    try {
	      digest = MessageDigest.getInstance("MD5");
	    } catch (NoSuchAlgorithmException e) {

	    }
	    hexBuilder = new StringBuilder();
	  }
	  
	  public static String md5File(File file) {
		    String digestStr = null;
		    try {
		      MessageDigest fileDigest = MessageDigest.getInstance("MD5");
		      if (file.exists()) {
		        InputStream in = new FileInputStream(file);
		        try {
		        byte[] buffer = new byte[4096];
		        long total = file.length();
		        long done = 0;
		        while (true) {
		          // Reads until file.length() bytes are counted or the thread is interrupted, in
		          // which case the digest covers only what was read.
		          if (done < total && !Thread.interrupted()) {
		            int length = in.read(buffer);
		            done += length;
		            fileDigest.update(buffer, 0, length);
		          } else {
		            break;
		          }
		        }
		        } finally {
		          in.close();
		        }
		        byte[] digestByte = fileDigest.digest();
		        digestStr = bytesToHex(digestByte).toLowerCase();
		      }
		    } catch (Exception e) {

		    }

		    // null when the file does not exist or any exception occurs while reading.
		    return digestStr;
		  }
	  
	  public static synchronized String md5Hex(String content) {
		    digest.reset();
		    digest.update(content.getBytes());
		    byte[] md5 = digest.digest();

		    hexBuilder.setLength(0);
		    for (int i = 0; i < md5.length; i++) {
		      // Masks the signed byte to 0..255 and pads values below 0x10, so 0x05 gives "05" and
		      // -1 gives "ff", 32 characters in all.
		      int one = md5[i] & 0xFF;
		      if (one < 0x10) {
		        hexBuilder.append('0');
		      }
		      hexBuilder.append(Integer.toHexString(one));
		    }
		    return hexBuilder.toString();
		  }
	  
	  private static String bytesToHex(byte[] b) {
	    String s = null;
	    StringBuilder stringBuilder = new StringBuilder("");
	    if (b != null && b.length > 0) {
	      for (int j = 0; j < b.length; j++) {
	        // High nibble then low nibble, e.g. 0x3A gives "3a"; an empty or null array gives
	        // null.
	        stringBuilder.append(Integer.toHexString((b[j] >> 4) & 0xf));
	        stringBuilder.append(Integer.toHexString(b[j] & 0xf));
	      }
	      s = stringBuilder.toString();
	    }
	    return s;
	  }

		  /**
		   * Verify file is right by the special md5.
		   */
	public static boolean verifyFile(File file, String testStr) {
		    boolean flag = false; //校验失败
		    if (file.exists() && !TextUtils.isEmpty(testStr)) {
		      String digestStr = md5File(file);
		      Logger.debugHrtLog("digestStr:" + digestStr);
		      // The expected string is lowercased first, so uppercase hex matches too.
		      if (digestStr != null && digestStr.equals(testStr.toLowerCase())) {
		        flag = true;
		      }
		    }
		    return flag;
		  }
}
