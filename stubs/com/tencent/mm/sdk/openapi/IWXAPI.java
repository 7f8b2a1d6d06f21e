// Stand-in for the WeChat SDK interface com.tencent.mm.sdk.openapi.IWXAPI (old
// com.tencent.mm.sdk line); the real SDK is not served on Maven Central.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean isWXAppSupportAPI();

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
