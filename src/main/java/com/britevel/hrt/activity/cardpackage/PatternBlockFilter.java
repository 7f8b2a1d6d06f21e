/*
 * Input filter that drops inserted text whenever the activity's emojiPattern finds a match
 * anywhere in it.
 */
package com.britevel.hrt.activity.cardpackage;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;

/**
 * 禁止输入匹配 emojiPattern 的字符
 */
final class PatternBlockFilter implements InputFilter {
    final CardApplyActivity activity;

    PatternBlockFilter(CardApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Matcher matcher = activity.emojiPattern.matcher(source);
        // One match rejects the whole chunk, so a paste containing a single matching character is
        // dropped entirely; null accepts the input unchanged.
        if (matcher.find()) {
            return "";
        }
        return null;
    }
}
