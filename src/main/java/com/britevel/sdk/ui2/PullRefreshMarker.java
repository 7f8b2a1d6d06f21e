/*
 * Empty marker interface with no methods; it stands only as a type.
 */
package com.britevel.sdk.ui2;

public interface PullRefreshMarker {
}
