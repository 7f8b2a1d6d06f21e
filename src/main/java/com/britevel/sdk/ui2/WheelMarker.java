/*
 * Marker interface that declares no methods and only tags implementing types.
 */
package com.britevel.sdk.ui2;

public interface WheelMarker {
}
