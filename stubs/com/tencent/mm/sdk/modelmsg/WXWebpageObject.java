// Stand-in for the WeChat SDK class com.tencent.mm.sdk.modelmsg.WXWebpageObject (old
// com.tencent.mm.sdk line); the real SDK is not served on Maven Central.
package com.tencent.mm.sdk.modelmsg;

/**
 * A shared web page link.
 */
public final class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;

    public WXWebpageObject() {
    }
}
