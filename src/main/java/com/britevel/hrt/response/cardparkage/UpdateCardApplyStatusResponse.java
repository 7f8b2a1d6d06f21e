/*
 * Reply to a card application status update with no fields of its own; parse writes the raw JSON
 * to the debug log and delegates.
 */
package com.britevel.hrt.response.cardparkage;

import com.britevel.hrt.response.HrtBaseResponse;
import com.britevel.sdk.response.ResponseCodes;
import com.britevel.sdk.util.Logger;

public class UpdateCardApplyStatusResponse extends HrtBaseResponse {

    @Override
    public ResponseCodes parse(String json) {
        Logger.debugHrtLog("PhoneLoginResponse data:" + json);
        return super.parse(json);
    }
}
