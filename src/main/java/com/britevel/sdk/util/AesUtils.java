/*
 * Encrypts and decrypts strings with AES/ECB/PKCS5Padding, using the bytes of the static key
 * field, and carries the ciphertext as Base64 text. Null or empty input, and any failure, return
 * null.
 */
package com.britevel.sdk.util;

import android.text.TextUtils;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加解密工具类
 *
 */
public final class AesUtils {

	public static String key = "YOUR_AES_KEY_16B";

	public static String encrypt(String string) {
		String result=null;
		if (!TextUtils.isEmpty(string)) {
			try {
				Logger.debugHrtLog("encrypt");
		        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		        // The key bytes must be 16, 24 or 32 long, or init throws and null is returned;
		        // key is public and not final, so a change by any caller affects later calls.
		        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"));
		        byte[] bytes = cipher.doFinal(string.getBytes());
		        
		        result=Base64.encodeToString(bytes, Base64.DEFAULT);
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	public static String decrypt(String string) {
		String result=null;
		if (!TextUtils.isEmpty(string)) {
			try {
				Logger.debugHrtLog("desEncrypt");
	    		// Expects the Base64 output of encrypt, line breaks included; the decrypted bytes
	    		// are decoded as UTF-8.
	    		byte[] inputByte = Base64.decode(string.getBytes(), Base64.DEFAULT);
	            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
	            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"));
	            byte[] outByte =cipher.doFinal(inputByte);
	            result = new String(outByte,"UTF-8");
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
}
