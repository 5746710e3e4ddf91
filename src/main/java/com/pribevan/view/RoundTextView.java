/*
 * Text view with a rounded, translucent dark background unless the layout already set one, plus a
 * setter that truncates long text.
 */
package com.pribevan.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 圆角背景的文字；布局指定了背景时用布局的背景
 */
public class RoundTextView extends TextView {

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() != null) return;
        GradientDrawable background = new GradientDrawable();
        background.setColor(0x66000000);
        background.setCornerRadius(100);
        setBackground(background);
    }

    /**
     * 最多显示 maxLength 个字，超出以省略号结尾
     */
    public void setText(String text, int maxLength) {
        // Counts chars, so "abcdef" with maxLength 4 becomes "abcd…"; null passes through
        // unchanged.
        setText(text != null && text.length() > maxLength ? text.substring(0, maxLength) + "…" : text);
    }
}
