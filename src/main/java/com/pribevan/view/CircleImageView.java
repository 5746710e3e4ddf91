/*
 * Clips the ImageView's drawing before super.onDraw. The civ_circle flag is read once, from XML,
 * in the constructor.
 */
package com.pribevan.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.pribevan.mvp.R;

/**
 * 圆形裁剪的图片；civ_circle 为 false 时按矩形显示
 */
public class CircleImageView extends ImageView {
    /**
     * Reused across draws, so onDraw allocates nothing.
     */
    private final Path path = new Path();
    private final boolean circle;

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView);
        circle = a.getBoolean(R.styleable.CircleImageView_civ_circle, true);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!circle) {
            super.onDraw(canvas);
            return;
        }
        path.reset();
        // The radius is half the shorter side: a 200 by 100 view gets a circle of radius 50
        // centered at (100, 50).
        path.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // Clipping before super.onDraw makes the image itself draw inside the circle.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
