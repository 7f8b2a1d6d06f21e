// Stand-in for the WeChat SDK class com.tencent.mm.sdk.modelmsg.WXMediaMessage (old
// com.tencent.mm.sdk line); the real SDK is not served on Maven Central.
package com.tencent.mm.sdk.modelmsg;

/**
 * The message of a share: title, description, thumbnail and the media object.
 */
public final class WXMediaMessage {

    /** The content a message carries, e.g. a web page. */
    public interface IMediaObject {
    }

    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
