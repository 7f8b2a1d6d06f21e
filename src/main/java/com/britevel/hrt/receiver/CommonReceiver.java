/*
 * Listens for connectivity-change broadcasts and, when the active network reports itself
 * available, starts CommonService with the integer 104 under the EXTRA_INFO1 key. Every received
 * action is logged, but only connectivity changes lead to any work.
 */
package com.britevel.hrt.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.britevel.hrt.service.CommonService;
import com.britevel.sdk.util.Logger;

/**
 * 通用的广播接收器
 */
public class CommonReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();

        Logger.debugHrtLog("Hrt receiver action -> " + action);

        // Broadcasts without an action are dropped after being logged.
        if (action == null)
            return;

        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            boolean isNetworkConnected = false;

            if (context != null) {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                // With no active network the flag stays false, so the service is not started.
                if (networkInfo != null)
                    isNetworkConnected = networkInfo.isAvailable();
            }

            // 网络可用时通知服务进行处理
            if (isNetworkConnected) {
                // The service is started only when a network is available; losing the connection
                // is not passed on to it.
                Intent service = new Intent(context, CommonService.class);
                service.putExtra("com.britevel.hrt.EXTRA_INFO1", 104);
                context.startService(service);
            }
        }
    }
}
