/*
 * Builds a key from three manifest metadata values and the package name, then uses it to turn the
 * bytes of init.pid in the app's files directory back into a string. PushAppKeyHolder supplies the
 * one shared instance. getAppKey fills and caches the key on first success, then XORs it with the
 * file on every call.
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.igexin.base.util.log.Logger;
import com.igexin.push.util.FileUtils;

import java.security.MessageDigest;

public final class PushAppKey
{
  /**
   * ASCII bytes of the 32-character hex digest. It stays null until all three metadata values are
   * present, so a failed lookup is retried on the next call.
   */
  private byte[] keyBytes;

  private PushAppKey()
  {
  }

  // Lets PushAppKeyHolder create the single instance
  PushAppKey(byte unused)
  {
    this();
  }

  public static PushAppKey getInstance()
  {
    return PushAppKeyHolder.instance;
  }

  /**
   * Returns the lowercase hex MD5 of the text's default-charset bytes, two characters per byte, or
   * null if hashing throws.
   */
  private static String md5Hex(String text)
  {
    String result = null;
    try
    {
      MessageDigest digest = MessageDigest.getInstance("MD5");
      digest.update(text.getBytes());
      byte[] hash = digest.digest();
      StringBuilder builder = new StringBuilder("");
      int i = hash.length;
      for (int j = 0; j < i; j++)
      {
        // Bytes are signed, so -1 becomes 255 and prints as "ff"; a byte of 5 is below 16 and gets
        // a leading zero to print as "05".
        int value = hash[j];
        if (value < 0)
          value += 256;
        if (value < 16)
          builder.append("0");
        builder.append(Integer.toHexString(value));
      }
      result = builder.toString();
    }
    catch (Exception e)
    {
    }
    return result;
  }

  public final String getAppKey(Context context)
  {
    String result = null;
    if (this.keyBytes == null)
      try
      {
        // Flag 128 is PackageManager.GET_META_DATA, which is needed for metaData to be filled.
        ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
        if ((appInfo != null) && (appInfo.metaData != null))
        {
          String appId = appInfo.metaData.getString("PUSH_APPID");
          String appSecret = appInfo.metaData.getString("PUSH_APPSECRET");
          String appKey = appInfo.metaData.getString("PUSH_APPKEY");
          if (appId != null)
            appId = appId.trim();
          if (appSecret != null)
            appSecret = appSecret.trim();
          if (appKey != null)
            appKey = appKey.trim();
          if ((!TextUtils.isEmpty(appId)) && (!TextUtils.isEmpty(appSecret)) && (!TextUtils.isEmpty(appKey)))
          {
            // The package name is appended, so the same three values give a different key in
            // another package.
            String hash = md5Hex(appId + appSecret + appKey + context.getPackageName());
            if (hash != null)
              this.keyBytes = hash.getBytes();
          }
        }
      }
      catch (Exception e)
      {
        Logger.log("PushManager|" + e.toString());
      }
    if (this.keyBytes != null)
    {
      String path = context.getFilesDir().getPath() + "/init.pid";
      byte[] fileBytes = FileUtils.readBytes(path);
      // The file must be exactly as long as the key, 32 bytes, or the result stays null.
      if ((this.keyBytes != null) && (fileBytes != null) && (this.keyBytes.length == fileBytes.length))
      {
        // The init file holds the value XOR-ed with the key bytes
        byte[] decoded = new byte[fileBytes.length];
        for (int i = 0; i < decoded.length; i++)
          decoded[i] = ((byte)(this.keyBytes[i] ^ fileBytes[i]));
        result = new String(decoded);
      }
    }
    return result;
  }
}
