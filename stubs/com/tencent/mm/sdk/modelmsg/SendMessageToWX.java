// Stand-in for the WeChat SDK class com.tencent.mm.sdk.modelmsg.SendMessageToWX (old
// com.tencent.mm.sdk line); the real SDK is not served on Maven Central.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * The share request and its answer, command type 2.
 */
public final class SendMessageToWX {

    private SendMessageToWX() {
    }

    public static class Req extends BaseReq {
        /** Share to a chat. */
        public static final int WXSceneSession = 0;
        /** Share to the moments timeline. */
        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;
        public int scene;

        @Override
        public int getType() {
            return 2;
        }
    }

    public static class Resp extends BaseResp {
        @Override
        public int getType() {
            return 2;
        }
    }
}
