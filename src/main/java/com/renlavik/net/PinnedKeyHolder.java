/*
 * Empty abstract type, used only as the field type in ChainTrustManager.
 */
package com.renlavik.net;

public abstract class PinnedKeyHolder {
}
