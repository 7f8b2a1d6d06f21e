/*
 * Looks for a persisted device key in a fixed order: system settings, shared preferences, a file
 * under a root directory or the app files directory, then a file on external storage. Each copy is
 * AES-encrypted with a password specific to its location. gatherKey keeps the first copy that
 * decrypts non-empty, or else encrypts the device info as a new key, and stores the key and a key
 * id in static fields. saveKeys, run afterwards, rewrites every location whose copy is missing or
 * differs, and writes the key id only when none exists.
 */
package com.bratetra.udid.keystore;

import android.Manifest.permission;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.bratetra.udid.SmyAgent;
import com.bratetra.udid.model.DeviceInfo2;
import com.bratetra.udid.util.CipherUtil;
import com.bratetra.udid.util.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

/**
 * 用于获取和存储 key
 */

public final class DeviceKeyGatherer {

    /**
     * 内部保存的smyKey
     */
    private static String smyKey = "";

    /**
     * 内部保存的smyKeyId
     */
    private static String smyKeyId = "";

    /**
     * 采集 smyKey<br>
     *
     * @param context  上下文
     * @param deviceIf 设备指纹采集信息
     * @return 【smyKey】G【smyKeyId】
     *         <br>获取优先顺序 settings -> sharepreference -> internalStorage -> externalStorage -> createNew <br>
     */
    public static String gatherKey(Context context, DeviceInfo2 deviceIf) {
        // Stays empty if any step throws, so the caller then receives an empty string rather than
        // a partial key.
        StringBuffer sb = new StringBuffer();
        try {
            // 从Settings内获取key
            String setting = readSettingsKey(context);
            // decryptKey returns null for a missing or empty value, so absent sources drop out of
            // the selection below.
            String ksetting = decryptKey(setting, 0);

            // 从SharedPreference内获取key
            String share = readSharedKey(context);
            String kshare = decryptKey(share, 1);

            // 从内部存储内获取key
            String istorage = findKeyInStorage(".smykey");
            // The root-directory scan comes first, and the app's own files directory is only the
            // fallback. That directory is where saveKeys writes the internal copy.
            if (KeyUtils.isEmpty(istorage)) {
                istorage = readKeyFile(new File(context.getFilesDir(), ".smykey"));
            }
            String kistorage = decryptKey(istorage, 2);

            // 从外部存储内获取key
            String ostorage = readExternalKey(".smykey");
            String kostorage = decryptKey(ostorage, 3);

            // 从Settings或外部存储内获取Keyid
            String didstr = readSettingsKeyId(context);
            // The id comes from settings first, then from the .smykeyid file on external storage,
            // as readSettingsKeyId orders it.
            String keyid = decryptKey(didstr, 4);

            Logger.debug("DeviceKeyGatherer", "setting: " + ksetting + "\n" + setting);
            Logger.debug("DeviceKeyGatherer", "share: " + kshare + "\n" + share);
            Logger.debug("DeviceKeyGatherer", "instorage: " + kistorage + "\n" + istorage);
            Logger.debug("DeviceKeyGatherer", "exstorage: " + kostorage + "\n" + ostorage);
            Logger.debug("DeviceKeyGatherer", "smykeyid: " + keyid + "\n" + didstr);

            // Assigned even when null; the empty check further down then derives a fresh id from
            // the session id.
            smyKeyId = keyid;

            //---获取key
            String[] keys = {ksetting, kshare, kistorage, kostorage};
            for (int i = 0; i < keys.length; i++) {
                if (!KeyUtils.isEmpty(keys[i])) {
                    smyKey = keys[i];
                    Logger.debug("DeviceKeyGatherer", "find smykey:" + smyKey + ",index:" + i);
                    break;
                }
            }

            //---如未找到key，则用加密后的设备信息作为key
            if (KeyUtils.isEmpty(smyKey)) {
                smyKey = encryptInfo(deviceIf);
            }

            //--获取keyId
            if (KeyUtils.isEmpty(smyKeyId)) {
            	// Takes the last 32 characters of the session id, which cover both random hex
            	// halves when each prints 16 digits, and upper-cases them. saveKeys derives the
            	// same value when it writes the id.
            	smyKeyId = SmyAgent.sessionId.substring(SmyAgent.sessionId.length() - 32).toUpperCase();
            }

            // Key and id are joined with a literal "G".
            sb.append(smyKey).append("G").append(smyKeyId);
        } catch (Exception e) {
            Logger.debug("SmyAgent", "获取smyKey异常" + e.getMessage());
        }
        return sb.toString();
    }

    /**
     * 加密deviceInfo的拼接请求串
     */
    private static String encryptInfo(DeviceInfo2 info) {
        StringBuffer eb = new StringBuffer();
        try {
        	// Also sets the static field directly. If encryption throws, an empty string is
        	// returned, and gatherKey stores that.
        	smyKey = CipherUtil.encrypt("YOUR_16_CHAR_KEY",info.toString());
            eb.append(smyKey);
        } catch (Exception e) {
            Logger.error("SmyAgent", "加密异常", e);
        }
        return eb.toString();
    }

    /**
     * 读取文件中存储的smyKey
     */
    private static String readKeyFile(File keyFile) {
        try {
            if (keyFile.exists() && keyFile.canRead()) {
                FileInputStream is = new FileInputStream(keyFile);
                // The buffer is sized to the whole file. A single read may fill less, so only the
                // first pos bytes become the string.
                byte[] buffer = new byte[Long.valueOf(keyFile.length()).intValue()];
                int pos = is.read(buffer);
                is.close();
                // An empty file yields no bytes read and is treated like a missing file, returning
                // null.
                if (pos > 0) {
                    return new String(buffer, 0, pos);
                }
            }
        } catch (IOException e) {
            Logger.error("SmyAgent", "读取文件中smyKey异常！", e);
        }
        return null;
    }

    /**
     * 从内部存储中获取Key：查找根目录下各目录及其子目录中的文件
     */
    private static String findKeyInStorage(String fileName) {
        String skey = null;
        try {
            // Checks each top-level directory: first the directory itself if it is writable, then
            // each immediate subdirectory. It returns the first non-empty file content it finds.
            File rootFile = new File("/");
            File[] storages = rootFile.listFiles();
            for (File file : storages) {
                // /sdcard is left out of this scan, because external storage has its own source in
                // readExternalKey.
                if (!file.isDirectory() || "/sdcard".equals(file.getAbsolutePath())) {
                    continue;
                }
                // 当前目录可写
                if (file.canWrite()) {
                    skey = readKeyFile(new File(file, fileName));
                    if (!KeyUtils.isEmpty(skey)) {
                        return skey;
                    }
                }
                // 如果存在子目录
                if (file.listFiles() != null) {
                    for (File root : file.listFiles()) {
                        if (root.isDirectory()) {
                            skey = readKeyFile(new File(root, fileName));
                            if (!KeyUtils.isEmpty(skey)) {
                                return skey;
                            }
                        }
                    }
                }
            }
            return skey;
        } catch (Exception e) {
            Logger.error("SmyAgent", "instorage 获取smyKey异常！", e);
        }
        return null;
    }

    private static String readExternalKey(String sdkey) {
        String opkey = null;
        try {
            // Reads only while storage is mounted; otherwise the result is null, which gatherKey
            // treats as no external key.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                opkey = readKeyFile(new File(Environment.getExternalStorageDirectory(), sdkey));
            }
        } catch (Exception e) {
            Logger.error("SmyAgent", "exstoage获取smyKey异常！", e);
        }
        return opkey;
    }

    /**
     * 加密KEY
     *
     * @param dokey 需要加密的key
     * @param type  保存方式：0:'settings',1:'sharepreference',2:'internal',3:'external',4:'smykeyid'
     */
    private static String encryptKey(String dokey, int type) {
        // Empty input gives null, and an unknown type gives an empty string. Each location uses
        // its own password, so a value copied from one location decrypts only with that location's
        // type.
        if (KeyUtils.isEmpty(dokey)) {
            return null;
        }
        String rtkey = "";
        switch (type) {
            case 4:
                rtkey = CipherUtil.encrypt(dokey, "smykeyid", "AES");
                break;
            case 0: // 0:settings 加密模式
                rtkey = CipherUtil.encrypt(dokey, "settings", "AES");
                break;
            case 1: // 1:sharepreference 加密模式
                rtkey = CipherUtil.encrypt(dokey, "sharepre", "AES");
                break;
            case 2: // 2:internal 加密模式
                rtkey = CipherUtil.encrypt(dokey, "instoage", "AES");
                break;
            case 3: // 3:external 加密模式
                rtkey = CipherUtil.encrypt(dokey, "exstoage", "AES");
                break;
            default:
                // 未知类型返回空串
                break;
        }
        return rtkey;
    }

    /**
     * 解密KEY
     */
    private static String decryptKey(String dokey, int type) {
        // The type has to match the one used by encryptKey for that location. For example, a
        // settings value written with type 0 is read back with type 0.
        if (KeyUtils.isEmpty(dokey)) {
            return null;
        }
        String rtkey = "";
        switch (type) {
            case 4:
                rtkey = CipherUtil.decrypt(dokey, "smykeyid", "AES");
                break;
            case 0: // 0:settings 加密模式
                rtkey = CipherUtil.decrypt(dokey, "settings", "AES");
                break;
            case 1: // 1:sharepreference 加密模式
                rtkey = CipherUtil.decrypt(dokey, "sharepre", "AES");
                break;
            case 2: // 2:internal 加密模式
                rtkey = CipherUtil.decrypt(dokey, "instoage", "AES");
                break;
            case 3: // 3:external 加密模式
                rtkey = CipherUtil.decrypt(dokey, "exstoage", "AES");
                break;
            default:
                // 未知类型返回空串
                break;
        }
        return rtkey;
    }

    private static String readSettingsKeyId(Context context) {
        String dkey = null;
        // Settings are read only when WRITE_SETTINGS is granted. Otherwise, or when the entry is
        // empty, the external .smykeyid file is used.
        if (context.checkCallingOrSelfPermission(permission.WRITE_SETTINGS)
                == PackageManager.PERMISSION_GRANTED) {
            //settings
            ContentResolver contentResolver = context.getContentResolver();
            dkey = Settings.System.getString(contentResolver, "smykeyid");
        }
        if (KeyUtils.isEmpty(dkey)) {
            dkey = readExternalKey(".smykeyid");
        }
        return dkey;
    }

    /**
     * 从Settings获取key
     */
    private static String readSettingsKey(Context context) {
        String setkey = null;
        try {
            if (context.checkCallingOrSelfPermission(permission.WRITE_SETTINGS)
                    == PackageManager.PERMISSION_GRANTED) {
                //settings
                ContentResolver contentResolver = context.getContentResolver();
                setkey = Settings.System.getString(contentResolver, "smykey");
            }
        } catch (Exception e) {
            Logger.error("SmyAgent", "settings 获取smyKey异常！", e);
        }
        return setkey;
    }

    /**
     * 从SharedPreference获取key
     */
    private static String readSharedKey(Context context) {
        String key = null;
        try {
            // The private smy_shared file is tried before the default preferences; saveKeys writes
            // to smy_shared whenever getSharedPreferences returns it.
            SharedPreferences sp = context.getSharedPreferences("smy_shared", Context.MODE_PRIVATE);
            key = sp.getString("smykey", null);
            if (KeyUtils.isEmpty(key)) {
                sp = PreferenceManager.getDefaultSharedPreferences(context);
                key = sp.getString("smykey", null);
            }
        } catch (Exception e) {
            Logger.error("SmyAgent", "shared 获取smyKey异常！", e);
            key = null;
        }
        return key;
    }

    /**
     * 保存key到不同的存储模式内
     *
     * @param context
     */
    public static void saveKeys(Context context) {
        try {

            // 从Settings内获取key
            String setting = decryptKey(readSettingsKey(context), 0);

            // 从SharedPreference内获取key
            String share = decryptKey(readSharedKey(context), 1);

            // 从内部存储内获取key
            String ifound = findKeyInStorage(".smykey");
            if (KeyUtils.isEmpty(ifound)) {
                ifound = readKeyFile(new File(context.getFilesDir(), ".smykey"));
            }
            String istorage = decryptKey(ifound, 2);

            // 从外部存储内获取key
            String ostorage = decryptKey(readExternalKey(".smykey"), 3);

            // 从Settings或外部存储内获取Keyid
            String didstr = decryptKey(readSettingsKeyId(context), 4);

            // Rewrites a location when its decrypted copy is missing or differs from the chosen
            // key. For example, if shared preferences won the selection, a different key in
            // settings is overwritten, so all copies converge.
            if (KeyUtils.isEmpty(setting) || !smyKey.equals(setting)) {
                // 需要加密key，然后放入 setting
                String _dokey = encryptKey(smyKey, 0);
                try {
                    // Settings are written only with WRITE_SETTINGS. The local try means a failure
                    // here does not stop the writes that follow.
                    if (context.checkCallingOrSelfPermission(permission.WRITE_SETTINGS)
                            == PackageManager.PERMISSION_GRANTED) {
                        //settings
                        ContentResolver contentResolver = context.getContentResolver();
                        Settings.System.putString(contentResolver, "smykey", _dokey);
                    }
                } catch (Exception e) {
                    // 忽略失败
                    Logger.error("SmyAgent", "settings写入key存储异常.", e);
                }
            }

            if (KeyUtils.isEmpty(share) || !smyKey.equals(share)) {
                // 需要加密key，然后放入 SharedPreferences
                String _dokey = encryptKey(smyKey, 1);
                try {
                    if (context.getSharedPreferences("smy_shared", Context.MODE_PRIVATE) != null) {
                        SharedPreferences.Editor spinst =
                                context.getSharedPreferences("smy_shared", Context.MODE_PRIVATE).edit();
                        spinst.putString("smykey", _dokey);
                        spinst.commit();
                    } else {
                        PreferenceManager.getDefaultSharedPreferences(context)
                                .edit()
                                .putString("smykey", _dokey)
                                .commit();
                    }
                } catch (Exception e) {
                    // 忽略失败
                    Logger.error("SmyAgent", "shared写入key存储异常.", e);
                }
            }

            if (KeyUtils.isEmpty(istorage) || !smyKey.equals(istorage)) {
                // 需要加密key，然后放入内部存储
                String _dokey = encryptKey(smyKey, 2);
                // The internal copy goes to the app files directory, not to the root-directory
                // locations that findKeyInStorage also scans.
                writeKeyFile(new File(context.getFilesDir(), ".smykey"), _dokey);
            }

            if (KeyUtils.isEmpty(ostorage) || !smyKey.equals(ostorage)) {
                // 需要加密key，然后放入外部存储
                String _dokey = encryptKey(smyKey, 3);
                writeKeyFile(new File(Environment.getExternalStorageDirectory(), ".smykey"), _dokey);
            }

            // The id is written only when none decrypts from settings or the external file, so an
            // existing id is never replaced.
            if (KeyUtils.isEmpty(didstr)) {
                // 写入keyId
                File f = new File(Environment.getExternalStorageDirectory(), ".smykeyid");
                // Uses the same last-32-characters derivation as gatherKey. In a run where
                // gatherKey generated the id, the stored id therefore matches the one sent in the
                // blob.
                String _dokey = encryptKey(SmyAgent.sessionId.substring(SmyAgent.sessionId.length() - 32).toUpperCase(), 4);
                writeKeyFile(f, _dokey);
                try {
                    if (context.checkCallingOrSelfPermission(permission.WRITE_SETTINGS)
                            == PackageManager.PERMISSION_GRANTED) {
                        //settings
                        ContentResolver contentResolver = context.getContentResolver();
                        Settings.System.putString(contentResolver, "smykeyid", _dokey);
                    }
                } catch (Exception e) {
                    // 忽略失败
                }
            }

        } catch (Exception e) {
            Logger.error("SmyAgent", "key存储异常.", e);
        }
    }

    /**
     * 写入文件中smyKey
     *
     * @param pkey
     * @param skey
     */
    private static void writeKeyFile(File pkey, String skey) {
        try {
            // Overwrites any existing file at this path.
            FileOutputStream fos = new FileOutputStream(pkey);
            fos.write(skey.getBytes("UTF-8"));
            fos.close();

            // setReadable(true, false) makes the file readable by every user. If that call reports
            // failure, chmod 444 is run to set read-only access for all.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                boolean result = pkey.setReadable(true, false);
                if (!result) {
                    Runtime.getRuntime().exec("chmod 444 " + pkey.getAbsolutePath());
                }
            } else {
                // On older platforms setReadable is called through reflection with the same
                // arguments.
                Method setReadable = pkey.getClass().getMethod("setReadable", boolean.class, boolean.class);
                // all
                setReadable.invoke(pkey, true, false);
            }

        } catch (Exception ex) {
            Logger.error("SmyAgent", "文件中写smyKey异常", ex);
        }
    }


}
