/*
 * Base for JSON requests tied to a BaseActivity: it shows progress while the request runs, decodes
 * each body as ApiResult and acts on its status. A success status passes the same decoder on to
 * the subclass's onSuccess, so the subclass can decode its own type. Progress and the
 * network-error dialog are skipped when the activity is null or finishing.
 */
package com.renlavik.net;

import android.text.TextUtils;

import com.renlavik.base.activitys.BaseActivity;
import com.renlavik.base.analytics.DialogUtils;
import com.renlavik.base.analytics.EventBus2;
import com.renlavik.base.result.ApiResult;
import com.shared.res.ResourceString;

import java.io.File;
import java.util.Map;

public abstract class BaseJsonCallback
        extends JsonCallback
{
    BaseActivity activity;
    int method;
    Map<String, File> files;
    Map<String, String> params;
    String url;

    public BaseJsonCallback(BaseActivity activity, String url, int method, Map<String, String> params, Map<String, File> files)
    {
        this.activity = activity;
        this.method = method;
        this.params = params;
        this.files = files;
        this.url = url;
    }

    /**
     * Used both for undecodable bodies and for transport failures.
     */
    private void showNetworkError()
    {
        if ((this.activity != null) && (!this.activity.isFinishing())) {
            if (TextUtils.isEmpty(null)) {
                DialogUtils.showDialog(this.activity, ResourceString.network_error);
            } else {
                DialogUtils.showDialog(this.activity, null);
            }
        }
    }

    public final void onRequestStart()
    {
        if ((this.activity != null) && (!this.activity.isFinishing())) {
            this.activity.showProgress();
        }
    }

    public void handleResponse(ResponseDecoder decoder)
    {
        ApiResult result = decoder.decode(ApiResult.class);
        // A null result means the body was not valid JSON for ApiResult, since GsonDecoder returns
        // null on syntax errors.
        if (result == null)
        {
            showNetworkError();
            return;
        }
        // Statuses are compared as strings, ignoring case. Any status other than the four below is
        // dropped without action.
        if (result.status.equalsIgnoreCase(ApiResult.STATUS_FAIL))
        {
            // Fail shows errorMsg with two buttons; only the second has a listener,
            // GoToWalletListener, which receives this callback.
            DialogUtils.showDialog(this.activity, this.activity.getString(ResourceString.dialog_title), result.errorMsg, false, this.activity.getString(ResourceString.dialog_first_button), null, this.activity.getString(ResourceString.dialog_second_button), new GoToWalletListener(this));
            return;
        }
        if (result.status.equalsIgnoreCase(ApiResult.STATUS_IP_CHANGED_CODE))
        {
            // IP change publishes session_time_out with the login URL, clears the session cookie
            // so HttpTask sends none, and closes the activity.
            EventBus2.getInstance().publish("session_time_out", ApiEndpoint.KEY_HRT_GOTO_LOGIN.toString() + "?sessionParam=url*sessionTimeout");
            SessionStore.setSessionCookie("");
            this.activity.finish();
            return;
        }
        if (result.status.equalsIgnoreCase(ApiResult.STATUS_SESSION_TIMEOUT))
        {
            // Session timeout shows session_timeout_message with SessionTimeoutListener, which
            // receives this callback.
            DialogUtils.showDialog(this.activity, ResourceString.session_timeout_message, false, new SessionTimeoutListener(this));
            return;
        }
        if (result.status.equalsIgnoreCase(ApiResult.STATUS_SUCCESS))
        {
            onSuccess(decoder);
            return;
        }
    }

    public final void onRequestEnd()
    {
        if ((this.activity != null) && (!this.activity.isFinishing())) {
            this.activity.hideProgress();
        }
    }

    /**
     * Transport failures and non-200 responses both arrive here through HttpTask.
     */
    public void onFailed(Exception error)
    {
        showNetworkError();
        if ((this.activity != null) && (this.activity.isFinishing())) {}
    }

    public abstract void onSuccess(ResponseDecoder decoder);
}
