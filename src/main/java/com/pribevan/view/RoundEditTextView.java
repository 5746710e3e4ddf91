/*
 * Gives the edit text a white background with 4 dp rounded corners and a 1 pixel light gray
 * border, replacing any background from the layout.
 */
package com.pribevan.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.pribevan.utils.DensityUtil;

/**
 * 圆角描边的输入框
 */
public class RoundEditTextView extends AppCompatEditText {

    public RoundEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(DensityUtil.dp2px(context, 4));
        bg.setStroke(1, Color.LTGRAY);
        setBackground(bg);
    }
}
