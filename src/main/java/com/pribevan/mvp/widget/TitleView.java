/*
 * Compound title bar inflated into itself from mvp_title_view. The constructor caches its child
 * views and sizes the status bar spacer. Most setters show a control when given content and hide
 * it when given resource 0 or null text, so a page only configures the buttons it uses.
 */
package com.pribevan.mvp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribevan.mvp.R;
import com.pribevan.mvp.utils.StatusBarUtils;

/**
 * 页面标题栏：状态栏占位、左侧返回图标、标题、右侧两个文字/图标按钮
 */
public class TitleView extends LinearLayout {
    private View view_statusBar;
    private ImageView imb_left_one;
    private TextView tv_title;
    private TextView tv_right_one;
    private TextView tv_right_two;

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Attached to this layout, so the findViewById calls below search the inflated children.
        LayoutInflater.from(context).inflate(R.layout.mvp_title_view, this, true);
        view_statusBar = findViewById(R.id.view_statusBar);
        imb_left_one = findViewById(R.id.imb_left_one);
        tv_title = findViewById(R.id.tv_title);
        tv_right_one = findViewById(R.id.tv_right_one);
        tv_right_two = findViewById(R.id.tv_right_two);
        StatusBarUtils.setStatusBarHeight(view_statusBar);
    }

    public View getView_statusBar() {
        return view_statusBar;
    }

    public ImageView getImb_left_one() {
        return imb_left_one;
    }

    public TextView getTv_right_one() {
        return tv_right_one;
    }

    public TextView getTv_right_two() {
        return tv_right_two;
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }

    public void setTitle(int titleRes) {
        tv_title.setText(titleRes);
    }

    public void setLeftOneImge(int res) {
        imb_left_one.setImageResource(res);
        // Resource 0 hides the back icon; any other id shows it.
        imb_left_one.setVisibility(res == 0 ? GONE : VISIBLE);
    }

    public void setRightOneImge(int res) {
        setImage(tv_right_one, res);
    }

    public void setRightTwoImge(int res) {
        setImage(tv_right_two, res);
    }

    public void setRightOneText(String text) {
        setText(tv_right_one, text);
    }

    public void setRightTwoText(String text) {
        setText(tv_right_two, text);
    }

    /**
     * 右侧文字按钮（第二个）文字左边的图标
     */
    public void setRightTextDrawableLeft(int res) {
        // Shows the second right button even when res is 0, unlike the other setters.
        tv_right_two.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
        tv_right_two.setVisibility(VISIBLE);
    }

    private void setImage(TextView view, int res) {
        // The image is set as a background, so it fills the view's bounds and sits behind any
        // text.
        view.setBackgroundResource(res);
        view.setVisibility(res == 0 ? GONE : VISIBLE);
    }

    private void setText(TextView view, String text) {
        view.setText(text);
        // Only null hides the view; an empty string keeps it visible.
        view.setVisibility(text == null ? GONE : VISIBLE);
    }
}
