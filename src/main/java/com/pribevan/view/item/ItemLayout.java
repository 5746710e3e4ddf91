/*
 * Builds a row from a title read from android:text, a right-hand text, and a right-hand image that
 * defaults to an arrow and hides when set to 0.
 */
package com.pribevan.view.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribevan.mvp.R;

/**
 * 设置项一行：左边标题（android:text），右边文字和箭头图标
 */
public class ItemLayout extends LinearLayout {
    private final TextView tvRight;
    private final ImageView imgRight;

    public ItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        TextView title = new TextView(context);
        // Index 0 is android.R.attr.text, the only attribute requested; the array is recycled
        // right after reading.
        title.setText(a.getText(0));
        a.recycle();
        // Zero width with weight 1 lets the title take the free space, which pushes the right text
        // and image to the end.
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(tvRight = new TextView(context));
        addView(imgRight = new ImageView(context));
        setImgRight(R.mipmap.xsb_mine_icon_arrow);
    }

    public void setTextRight(String text) {
        tvRight.setText(text);
    }

    public void setImgRight(int res) {
        imgRight.setImageResource(res);
        imgRight.setVisibility(res == 0 ? GONE : VISIBLE);
    }
}
