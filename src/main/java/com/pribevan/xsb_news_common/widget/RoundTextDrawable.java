/*
 * Draws a text label on a filled rounded rectangle so it can be used like any Drawable. setBounds
 * derives the background rectangle from the measured text width and the text size, and draw paints
 * that rectangle as a path and then the text over it. Intrinsic size comes from the rectangle,
 * with fixed fallbacks until setBounds has run.
 */
package com.pribevan.xsb_news_common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.TextPaint;

import com.pribevan.utils.DensityUtil;

public class RoundTextDrawable extends Drawable {


    private Paint mPaint;
    private Paint mBg_Paint;
    private final Path mPath = new Path();
    private RectF rectF;
    /**
     * Corner radius in pixels; the top-right corner uses three times this value.
     */
    float radio = 3f;
    private float nowTextSize = 40f;
    private String text;


    public RoundTextDrawable(Context context, String text, int bgColor, int textColor, float radio) {
        this.radio = radio;
        this.text = text;
        // The text size is always 10dp, converted to pixels, and replaces the field's initial
        // value.
        nowTextSize = DensityUtil.dp2px(context, 10f);
        //初始化Paint
        mPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(textColor);
        mPaint.setTextSize(nowTextSize);

        mBg_Paint = new Paint();
        mBg_Paint.setAntiAlias(true);
        mBg_Paint.setStyle(Paint.Style.FILL);
        mBg_Paint.setColor(bgColor);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        // Example: with left=top=0, a text width of 50 and a text size of 30, rectF becomes (0, 5,
        // 80, 57) and the Drawable bounds become (0, 0, 90, 0).
        rectF = new RectF(left, top + 5, 30 + getTextWidth(), 27 + nowTextSize);
        super.setBounds(0, 0, (int) (40 + getTextWidth() - left), 0);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (rectF == null)return;
        // Holds x,y radius pairs for each corner, clockwise from top-left.
        float[] radioArray = {radio, radio, radio * 3, radio * 3, radio, radio, radio, radio};
        mPath.reset();
        mPath.addRoundRect(rectF, radioArray, Path.Direction.CW);
        canvas.drawPath(mPath, mBg_Paint);
        // Centers the text in the rectangle's width, and places the baseline at half the height
        // plus half the text size. With width 80 and text width 50, x is 15.
        float x=(rectF.right-rectF.left)/2f-getTextWidth()/2f;
        float h1 = (rectF.bottom - rectF.top) / 2;
        float y=h1+nowTextSize/2;
        canvas.drawText(text, x,y, mPaint);
    }

    public void setText(String text) {
        if (text == null) text = "";
        // A null text becomes empty, and a redraw is only requested when the text changes; rectF
        // keeps its old size until setBounds runs again.
        if (!text.equals(this.text)) {
            this.text = text;
            invalidateSelf();
        }
    }

    private float getTextWidth() {
        return mPaint.measureText(text);
    }

    @Override
    public int getIntrinsicWidth() {
        // Falls back to 100 by 60 until setBounds has created rectF.
        if (rectF == null)return 100;
        return (int) ( rectF.right-rectF.left);
    }

    @Override
    public int getIntrinsicHeight() {
        if (rectF == null)return 60;
        return (int)( rectF.bottom-rectF.top);
    }

    @Override
    public void setAlpha(int i) {
        // Alpha and color filter apply only to the text paint, so the background is unaffected.
        mPaint.setAlpha(i);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
