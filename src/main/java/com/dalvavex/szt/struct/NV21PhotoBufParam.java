package com.dalvavex.szt.struct;

/**
 * One best photo as the native liveness library fills it: the NV21 frame bytes and its size in
 * pixels. FeatureBuf stays null when the library gives no photo.
 */
public class NV21PhotoBufParam {
    public byte[] FeatureBuf;
    public int iWidth;
    public int iHeight;
}
