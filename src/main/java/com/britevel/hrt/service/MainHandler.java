/*
 * Handler bound to the looper it is given, the main looper in CommonService;
 * OfflineDownloadListener posts its result runnables through it.
 */
package com.britevel.hrt.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class MainHandler extends Handler {
    final CommonService service;

    MainHandler(CommonService service, Looper looper) {
        super(looper);
        this.service = service;
    }

    public final void handleMessage(Message message) {
        int what = message.what;
    }
}
