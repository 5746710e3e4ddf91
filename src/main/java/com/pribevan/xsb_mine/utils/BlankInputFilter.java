/*
 * An InputFilter that strips whitespace from newly typed or pasted text before it enters the
 * field.
 */
package com.pribevan.xsb_mine.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 输入过滤：NO_BLANK 去掉输入中的空白字符
 */
public class BlankInputFilter implements InputFilter {
    public enum FilterMode {NO_BLANK}

    private final FilterMode mode;

    public BlankInputFilter(FilterMode mode) {
        this.mode = mode;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Only the inserted range is checked; text already in dest is left alone.
        String text = source.subSequence(start, end).toString();
        // With NO_BLANK every whitespace character is dropped, so pasting "a b" yields "ab"; any
        // other mode keeps the text.
        String kept = mode == FilterMode.NO_BLANK ? text.replaceAll("\\s", "") : text;
        // null keeps the input as typed
        return kept.equals(text) ? null : kept;
    }
}
