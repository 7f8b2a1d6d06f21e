/*
 * Builds the open-API request that checks whether the logged-in member has set a payment password.
 * It picks the API id by version and sends the SDK login token, fixed channel and system codes, a
 * new transaction UUID and the app version name.
 */
package com.britevel.hrt.i.paypwd;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.config.AppConfig;
import com.britevel.hrt.config.ServerConfig;
import com.britevel.hrt.helper.AppNavigator;
import com.britevel.hrt.request.BaseRequest;
import com.britevel.sdk.util.CommonUtils;

public final class CheckPayPwdExistRequest extends BaseRequest {
    public CheckPayPwdExistRequest() {
        // The older id is set first and replaced when AppConfig.isVersion2() is true, so exactly
        // one id remains.
        setApiId("hrt.MP.Member.CheckPayPWDExist");
        if (AppConfig.isVersion2()) {
            setApiId("crt.mb.apps.CheckPayPWDExist");
        }
        prepareParams();
    }

    @Override
    public String getUrl() {
        return ServerConfig.openApiUrl;
    }

    @Override
    protected void prepareParams() {
        // The token is the SDK AppConfig's loginToken, not the hrt AppConfig imported above. The
        // fully qualified name keeps the two apart.
        addParam("token", com.britevel.sdk.config.AppConfig.loginToken);

        addParam("channelId", "APP");

        addParam("sysId", "T0000001");

        addParam("transactionUuid", CommonUtils.generateUuid());

        addParam("appVersion", AppNavigator.getVersionName(HrtApplication.getInstance()));
    }
}
