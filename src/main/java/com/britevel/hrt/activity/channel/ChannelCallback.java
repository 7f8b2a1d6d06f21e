/*
 * Declares an empty marker interface; implementers gain only the type.
 */
package com.britevel.hrt.activity.channel;

public interface ChannelCallback {
}
