/*
 * Input filter for the detail field that rejects a whole inserted chunk if any character in it
 * matches the activity's emojiPattern.
 */
package com.britevel.hrt.activity.address;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;

final class EmojiInputFilter implements InputFilter {
    final AddAddressActivity activity;

    EmojiInputFilter(AddAddressActivity addaddressactivity) {
        activity = addaddressactivity;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                                     int dend) {
        // The whole source is searched; returning "" drops the insert, and null accepts it as
        // typed, so pasting text with one emoji drops all of it.
        Matcher emojiMatcher = activity.emojiPattern.matcher(source);
        if (emojiMatcher.find()) {
            return "";
        } else {
            return null;
        }
    }
}
