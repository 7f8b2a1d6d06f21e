/*
 * Request callback, optionally carrying files, that lets the RealAuthActivity handle each decoded
 * ApiResult first.
 */
package com.renlavik.activitys;

import com.renlavik.base.activitys.BaseActivity;
import com.renlavik.base.result.ApiResult;
import com.renlavik.net.BaseJsonCallback;
import com.renlavik.net.ResponseDecoder;

import java.util.Map;

final class RealAuthRequest extends BaseJsonCallback {
    final RealAuthActivity authActivity;

    RealAuthRequest(RealAuthActivity realAuthActivity, BaseActivity baseActivity, String url, int method, Map params, Map files) {
        super(baseActivity, url, method, params, files);
        this.authActivity = realAuthActivity;
    }

    public final void handleResponse(ResponseDecoder responseDecoder) {
        // Base status handling runs only when the activity's handleResponse returns false;
        // onSuccess is empty, so a success status left to the base does nothing more.
        if (!this.authActivity.handleResponse(responseDecoder.decode(ApiResult.class))) {
            super.handleResponse(responseDecoder);
        }
    }

    public final void onSuccess(ResponseDecoder responseDecoder) {
    }
}
