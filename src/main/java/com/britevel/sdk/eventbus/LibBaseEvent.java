package com.britevel.sdk.eventbus;

import com.britevel.sdk.event.EventMessage;

/**
 * Event carried on the library's bus. It is an EventMessage, so params holds one of the EVENT_
 * codes; HrtEvent extends it, so library fragments that subscribe to LibBaseEvent also get the
 * app's events.
 */
public class LibBaseEvent extends EventMessage {

    public LibBaseEvent(int params) {
        super(params);
    }
}
