/*
 * Entry point. init stores the context, resolves a partner code, builds a random session id and
 * starts BlackBoxCollector on a new thread. onEvent returns the blob that the collector publishes.
 * All state is static and blackBox is written from the collector thread, so onEvent returns null
 * until the collector has assigned it.
 */
package com.bratetra.udid;

import android.content.Context;
import android.content.pm.PackageManager;

import com.bratetra.udid.keystore.KeyUtils;
import com.bratetra.udid.util.Logger;

import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * Agent that collects device metadata.
 */
public class SmyAgent
{
    private static Context context;

    public static String blackBox;

    public static String sessionId;

    /**
     * 读取 AndroidManifest.xml 中配置的 partner code
     */
    private static String getPartnerCode() {
        // Stays empty when the metadata lookup throws, for example when there is no metaData
        // bundle, and init then rejects the empty code.
        String partnerCode = "";
        try {
            partnerCode = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString("com.bratetra.udid.PARTNER_CODE");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return partnerCode;
    }

    public static void init(Context context)
    {
        // getPartnerCode reads this static field, so it has to be set before the call on the next
        // line.
        SmyAgent.context = context;
        init(context, getPartnerCode());
    }

    /**
     * @param context
     * @param partner_code 合作商提供的 partner_code
     */
    public static void init(Context context, String partner_code) {
        Logger.info("SmyAgent","示例设备指纹SDK初始化开始");
        if (context == null) {
            Logger.info("SmyAgent","Context 参数为 null！");
            return;
        }
        if (KeyUtils.isEmpty(partner_code)) {
            Logger.info("SmyAgent","partner_code 为空，是否未在manifest中配置，或者未在init中传递该参数！");
            return;
        }
        SecureRandom random = new SecureRandom();
        // Each 64-bit random value prints as up to 16 hex digits, fewer when leading digits are
        // zero. The suffix after the partner code is therefore at most 32 characters.
        sessionId = partner_code + (new BigInteger(64, random)).toString(16) +
                (new BigInteger(64, random)).toString(16);

        Thread thread = new Thread(new BlackBoxCollector(context));
        thread.start();
        Logger.info("SmyAgent","示例设备指纹SDK初始化完成!");
    }

    public static String onEvent()
    {
        return blackBox;
    }
}
