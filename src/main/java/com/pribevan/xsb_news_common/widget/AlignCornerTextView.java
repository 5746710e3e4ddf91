/*
 * TextView that can put a drawn tag in front of its text. setText(text, tag) builds a
 * RoundTextDrawable and wraps it in a CornerSpan placed over the first of two leading spaces. The
 * span takes its advance from the drawable's bounds and draws the drawable at the line top.
 */
package com.pribevan.xsb_news_common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.pribevan.xsb_news_common.R;

/**
 * 标题前可带一个圆角标签（如"置顶"），标签与首行顶端对齐
 */
public class AlignCornerTextView extends TextView {

    public AlignCornerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(String text, String cornerTag) {
        // A null or empty tag falls back to plain text with no span.
        if (TextUtils.isEmpty(cornerTag)) {
            setText(text);
            return;
        }
        RoundTextDrawable tag = new RoundTextDrawable(getContext(), cornerTag,
                getResources().getColor(R.color.news_corner_tag_bg), getResources().getColor(R.color.news_corner_tag_text), 3f);
        tag.setBounds(0, 0, 0, 0);
        // Two spaces: the span replaces the first, and the second stays as a gap between the tag
        // and the title.
        SpannableString s = new SpannableString("  " + text);
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
        s.setSpan(new CornerSpan(tag), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(s);
    }

    /**
     * 画在行顶端的标签
     */
    private static class CornerSpan extends ReplacementSpan {
        private final Drawable tag;

        CornerSpan(Drawable tag) {
            this.tag = tag;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // The advance is the drawable's bounds width. fm is left untouched, so the text sets
            // the line height.
            return tag.getBounds().width();
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            // save and restore keep the translate from affecting later drawing on this canvas.
            canvas.save();
            // Translating to top rather than to the baseline y aligns the tag with the top of the
            // line.
            canvas.translate(x, top);
            tag.draw(canvas);
            canvas.restore();
        }
    }
}
