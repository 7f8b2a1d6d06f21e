package com.bratetra.udid.util;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Symmetric encryption of the stored device key. The cipher key is the MD5 of the key name, so
 * every store ("settings", "sharepre", ...) has its own; text is UTF-8, output Base64 without line
 * breaks. A failure gives "".
 */
public final class CipherUtil {

    private CipherUtil() {
    }

    /**
     * Encrypts info with AES under the key text key.
     */
    public static String encrypt(String key, String info) {
        return encrypt(info, key, "AES");
    }

    public static String encrypt(String value, String keyName, String algorithm) {
        try {
            Cipher cipher = Cipher.getInstance(algorithm + "/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keyOf(keyName, algorithm));
            return Base64.encodeToString(cipher.doFinal(value.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            Logger.error("CipherUtil", "encrypt", e);
            return "";
        }
    }

    public static String decrypt(String value, String keyName, String algorithm) {
        try {
            Cipher cipher = Cipher.getInstance(algorithm + "/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, keyOf(keyName, algorithm));
            return new String(cipher.doFinal(Base64.decode(value, Base64.NO_WRAP)), "UTF-8");
        } catch (Exception e) {
            Logger.error("CipherUtil", "decrypt", e);
            return "";
        }
    }

    private static SecretKeySpec keyOf(String keyName, String algorithm) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(keyName.getBytes("UTF-8"));
        return new SecretKeySpec(digest, algorithm);
    }
}
