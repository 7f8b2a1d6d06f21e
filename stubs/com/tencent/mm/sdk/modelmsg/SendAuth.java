// Stand-in for the WeChat SDK class com.tencent.mm.sdk.modelmsg.SendAuth (old com.tencent.mm.sdk
// line); the real SDK is not served on Maven Central.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * The WeChat login (authorization) request and its answer, command type 1.
 */
public final class SendAuth {

    private SendAuth() {
    }

    public static class Req extends BaseReq {
        public String scope;
        public String state;

        @Override
        public int getType() {
            return 1;
        }
    }

    public static class Resp extends BaseResp {
        /** Authorization code to exchange for an access token. */
        public String code;
        public String state;

        @Override
        public int getType() {
            return 1;
        }
    }
}
