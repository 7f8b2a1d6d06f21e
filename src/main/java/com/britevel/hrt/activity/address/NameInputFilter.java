/*
 * Filter for the recipient name that drops any inserted chunk containing an emoji-range character,
 * the same test EmojiInputFilter uses.
 */
package com.britevel.hrt.activity.address;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;

final class NameInputFilter implements InputFilter {
    final AddAddressActivity activity;

    NameInputFilter(AddAddressActivity addaddressactivity) {
        activity = addaddressactivity;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                                     int dend) {
        Matcher emojiMatcher = activity.emojiPattern.matcher(source);
        // Control characters are rejected only when the chunk is exactly one of them; a pasted
        // "a\nb" passes this check.
        if (emojiMatcher.find() || source.equals("\n") || source.equals("\r") || source.equals("\t")) {
            return "";
        } else {
            return null;
        }
    }
}
