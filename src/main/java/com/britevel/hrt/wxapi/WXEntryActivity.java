/*
 * Receives the library's third-party login and share outcomes. Each outcome only writes a debug
 * log line, and the view and observer hooks do nothing.
 */
package com.britevel.hrt.wxapi;

import com.britevel.sdk.j.request.Observable2;
import com.britevel.sdk.response.BaseResponse2;
import com.britevel.sdk.thirdapi.LibBackActivity;
import com.britevel.sdk.util.Logger;

public class WXEntryActivity extends LibBackActivity {

    @Override
    protected final void onAuthFailed() {
        Logger.debugLog("onLoginError");
    }

    @Override
    protected final void onLoginCancelled() {
        Logger.debugLog("onLoginCancel");
    }

    @Override
    protected final void onShareFailed() {
        Logger.debugLog("onShareError");
    }

    @Override
    protected final void onShareCancelled() {
        Logger.debugLog("onShareCanecl");
    }

    @Override
    protected final void onShareSuccess() {
        Logger.debugLog("onShareSuccess");
    }

	/**
	 * Left empty, so this activity sets up no views of its own.
	 */
	@Override
	protected void initView() {
		
	}

	@Override
	public void update(Observable2 observable, BaseResponse2 response) {
		
	}
}
