package com.britevel.sdk.utils;

import android.text.TextUtils;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {

    private final static String key = "YOUR_16_BYTE_KEY";

    public static String encrypt(String strKey) {
        String aes_encode = null;
        try {

            if(!TextUtils.isEmpty(strKey)){
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");//创建密码器

                SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "AES");//转换为AES专用密钥

                cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);//初始化为加密模式的密码器

                byte[] result = cipher.doFinal(strKey.getBytes());//加密

                //通过Base64转码返回
                aes_encode = Base64.encodeToString(result, Base64.DEFAULT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return aes_encode;
    }

    public static String desEncrypt(String deskey) {
        String aes_encode = null;
        try {
            if(!TextUtils.isEmpty(deskey)) {
                byte[] encrypted1 = Base64.decode(deskey.getBytes(), Base64.DEFAULT);//先用base64解码

                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");//创建密码器

                SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "AES");//转换为AES专用密钥

                cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);//初始化为解密模式的密码器

                byte[] result = cipher.doFinal(encrypted1);//解密

                aes_encode = new String(result, "UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return aes_encode;
    }

}
