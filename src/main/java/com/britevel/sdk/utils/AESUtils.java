/*
 * Encrypts strings with AES in ECB mode with PKCS5 padding under one class-level key and returns
 * Base64 text, and desEncrypt reverses that path: Base64 decode, decrypt, then UTF-8 decode. Both
 * methods return null for null or empty input and for any failure, because every exception is
 * caught and only printed.
 */
package com.britevel.sdk.utils;

import android.text.TextUtils;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {

    private final static String key = "YOUR_16_BYTE_KEY";

    public static String encrypt(String plainText) {
        String aes_encode = null;
        try {

            if(!TextUtils.isEmpty(plainText)){
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");//创建密码器

                // The key's byte length must be 16, 24 or 32, or init throws and the method
                // returns null.
                SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "AES");//转换为AES专用密钥

                cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);//初始化为加密模式的密码器

                // Android's default charset is UTF-8, which matches the UTF-8 decoding in
                // desEncrypt, so text round-trips. Base64.DEFAULT output may contain line breaks.
                byte[] result = cipher.doFinal(plainText.getBytes());//加密

                //通过Base64转码返回
                aes_encode = Base64.encodeToString(result, Base64.DEFAULT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return aes_encode;
    }

    public static String desEncrypt(String cipherText) {
        String aes_decode = null;
        try {
            if(!TextUtils.isEmpty(cipherText)) {
                // Base64.decode skips line breaks, so output from encrypt decodes as is.
                byte[] encrypted = Base64.decode(cipherText.getBytes(), Base64.DEFAULT);//先用base64解码

                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");//创建密码器

                SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "AES");//转换为AES专用密钥

                cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);//初始化为解密模式的密码器

                // A wrong key or damaged input makes doFinal throw, and the method then returns
                // null.
                byte[] result = cipher.doFinal(encrypted);//解密

                aes_decode = new String(result, "UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return aes_decode;
    }

}
