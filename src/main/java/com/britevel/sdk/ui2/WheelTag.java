/*
 * Marker interface with no members, used only to tag implementing types.
 */
package com.britevel.sdk.ui2;

public  interface WheelTag {

}
