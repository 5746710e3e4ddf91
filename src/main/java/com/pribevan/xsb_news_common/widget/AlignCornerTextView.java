package com.pribevan.xsb_news_common.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.pribevan.xsb_news_common.R;

/**
 * 标题前可带一个圆角标签（如"专题"）
 */
public class AlignCornerTextView extends TextView {

    public AlignCornerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(String text, String cornerTag) {
        if (TextUtils.isEmpty(cornerTag)) {
            setText(text);
            return;
        }
        RoundTextDrawable tag = new RoundTextDrawable(getContext(), cornerTag,
                getResources().getColor(R.color.news_corner_tag_bg), getResources().getColor(R.color.news_corner_tag_text), 3f);
        tag.setBounds(0, 0, 0, 0);
        SpannableString s = new SpannableString("  " + text);
        s.setSpan(new ImageSpan(tag, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(s);
    }
}
