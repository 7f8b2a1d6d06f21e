/*
 * Input filter that rejects inserted text when the activity's emojiPattern finds a match anywhere
 * in it, or when the text is exactly a newline, carriage return or tab.
 */
package com.britevel.hrt.activity.cardpackage;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 禁止输入匹配 emojiPattern 的字符以及换行符和制表符
 */
final class ForbiddenCharFilter implements InputFilter {
    final CardApplyActivity activity;

    ForbiddenCharFilter(CardApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        // Returning "" drops the whole insertion and null keeps it as typed. The pattern runs over
        // all of source, not only start to end.
        if (activity.emojiPattern.matcher(source).find() || source.equals("\n") || source.equals("\r") || source.equals("\t")) {
            return "";
        }

        return null;
    }
}
