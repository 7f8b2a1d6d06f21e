/*
 * Wraps the com.igexin PushManager behind a lazily created singleton, forwarding init, stop,
 * turn-off and turn-on calls with the given Context.
 */
package com.britevel.sdk.push;

import android.content.Context;

import com.igexin.sdk.PushManager;

public final class PushUtil {


    private PushUtil() {
    }

    public static PushUtil getInstance() {
        return Push.push_instance;
    }

    /**
     * The holder class is loaded only on the first getInstance() call, and JVM class
     * initialization creates push_instance exactly once, even with concurrent callers.
     */
    private static class Push {
        private final static PushUtil push_instance = new PushUtil();
    }

    //初始化
    public void pushInit(Context appLication) {
        PushManager.getInstance().initialize(appLication);
    }

    //终止消息推送
    public void pushStopService(Context appLication) {
        PushManager.getInstance().stopService(appLication);
    }

    //关闭推送
    public void pushTurnOff(Context appLication) {
        PushManager.getInstance().turnOffPush(appLication);
    }

    //打开推送
    public void pushTurnOn(Context appLication) {
        PushManager.getInstance().turnOnPush(appLication);
    }

}
