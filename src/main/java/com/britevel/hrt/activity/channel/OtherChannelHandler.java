/*
 * Holds, as a ChannelCallback, a final reference to the OtherChannelActivity passed in at
 * construction.
 */
package com.britevel.hrt.activity.channel;

final class OtherChannelHandler implements ChannelCallback {
	final OtherChannelActivity activity;

	OtherChannelHandler(OtherChannelActivity otherchannelactivity) {
		activity = otherchannelactivity;
	}
}
