/*
 * Runs on a background thread to fill a DeviceInfo2 with device identifiers, get a stable key from
 * DeviceKeyGatherer, and publish a Base64-encoded JSON blob in SmyAgent.blackBox. It reads
 * SmyAgent.sessionId, so SmyAgent.init must set that before this runs. After publishing, it starts
 * KeyPersistTask on another thread to write the key back to the storage locations.
 */
package com.bratetra.udid;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.bratetra.udid.keystore.DeviceKeyGatherer;
import com.bratetra.udid.keystore.KeyUtils;
import com.bratetra.udid.model.DeviceInfo2;
import com.bratetra.udid.util.DeviceIdProvider;
import com.bratetra.udid.util.Logger;

public final class BlackBoxCollector
        implements Runnable
{
    /**
     * Package-visible because KeyPersistTask reads it to get the context for saveKeys.
     */
    Context context;

    public BlackBoxCollector(Context context)
    {
        this.context = context;
    }

    @Override
    public final void run()
    {
        Logger.verbose("SmyAgent", "收集smyKey开始");

        Context ctx = this.context;
        DeviceInfo2 dif = new DeviceInfo2();
        dif.androidId = KeyUtils.getAndroidId(ctx);
        dif.deviceId = DeviceIdProvider.getDeviceId();
        dif.serialNumber = Build.SERIAL;
        dif.subscriberId = ((TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
        dif.macAddress = KeyUtils.getMacAddress(ctx);
        dif.ipAddress = KeyUtils.getIpAddress(ctx);
        // Returns key + "G" + keyId, or an empty string if gathering threw.
        String smyKey = DeviceKeyGatherer.gatherKey(this.context, dif);
        StringBuffer json = new StringBuffer();
        json.append("{\"os\":\"").append(DeviceInfo2.osName);
        json.append("\",\"version\":\"").append(DeviceInfo2.version);
        json.append("\",\"sessonId\":\"").append(SmyAgent.sessionId);
        json.append("\",\"smyKey\":\"").append(smyKey);
        json.append("\"}");
        // Base64.DEFAULT wraps its output with line breaks, which the next line strips so the blob
        // is a single line.
        String encoded = Base64.encodeToString(json.toString().getBytes(), Base64.DEFAULT);
        SmyAgent.blackBox = encoded.replaceAll("\n", "").replaceAll("\r", "");
        // 异步保存key
        Thread thread = new Thread(new KeyPersistTask(this));
        thread.start();

        Logger.warn("SmyAgent", "收集smyKey结束");
    }
}
