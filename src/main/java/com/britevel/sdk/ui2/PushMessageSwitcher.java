/*
 * Keeps a list of strings and an index into it. startSwitching sets flipping and posts a delayed
 * message to handler, and each switchMessage call moves the index on with wraparound, animates the
 * text in and posts the next message. stopSwitching clears flipping and drops pending messages,
 * and switchMessage stops on its own once flipping is off or the list is empty.
 */
package com.britevel.sdk.ui2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * One-line news ticker: shows its messages one after another, each for SWITCH_INTERVAL ms,
 * sliding the next one in from below. getCurrentIndex tells which message is shown.
 */
public class PushMessageSwitcher extends TextSwitcher {
    private static final long SWITCH_INTERVAL = 3000;
    private final List<String> messages = new ArrayList<>();
    private final SwitcherHandler handler = new SwitcherHandler(this);
    private int currentIndex;
    private boolean flipping;

    public PushMessageSwitcher(Context context) {
        this(context, null);
    }

    public PushMessageSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView textView = new TextView(getContext());
                textView.setSingleLine(true);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                return textView;
            }
        });
        // The new line starts one full height below and slides up into place in 300 ms, while the
        // old one moves one height up.
        TranslateAnimation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(300);
        setInAnimation(in);
        TranslateAnimation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(300);
        setOutAnimation(out);
    }

    public void addMessage(String message) {
        messages.add(message);
        // Only the first message is shown at once, without animation; later ones wait for their
        // turn.
        if (messages.size() == 1) {
            currentIndex = 0;
            setCurrentText(message);
        }
    }

    public void clearMessages() {
        messages.clear();
        currentIndex = 0;
        setCurrentText("");
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void startSwitching() {
        // With a single message there is nothing to switch; the flipping check keeps a second call
        // from posting twice.
        if (!flipping && messages.size() > 1) {
            flipping = true;
            handler.sendEmptyMessageDelayed(0, SWITCH_INTERVAL);
        }
    }

    public void stopSwitching() {
        flipping = false;
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Stops and drops the messages, for when the ticker is thrown away.
     */
    public void release() {
        stopSwitching();
        messages.clear();
    }

    void switchMessage() {
        if (!flipping || messages.isEmpty()) {
            flipping = false;
            return;
        }
        // With 3 messages the index runs 0, 1, 2 and then back to 0.
        currentIndex = (currentIndex + 1) % messages.size();
        setText(messages.get(currentIndex));
        handler.sendEmptyMessageDelayed(0, SWITCH_INTERVAL);
    }
}
