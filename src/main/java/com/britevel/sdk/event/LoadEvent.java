package com.britevel.sdk.event;

/**
 * Asks the activity whose hashCode is targetHashCode to show its wait dialog. A messageResId above
 * 0 is shown in preference to messageText.
 */
public class LoadEvent {

    public final String messageText;

    public final int messageResId;

    public final int targetHashCode;

    public LoadEvent(String messageText, int messageResId, int targetHashCode) {
        this.messageText = messageText;
        this.messageResId = messageResId;
        this.targetHashCode = targetHashCode;
    }
}
