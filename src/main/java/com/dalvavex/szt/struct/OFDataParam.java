package com.dalvavex.szt.struct;

/**
 * The encrypted photo data as the native liveness library fills it; DataBuf stays null when the
 * library gives none.
 */
public class OFDataParam {
    public byte[] DataBuf;
}
