/*
 * Overlay built in code: a centered vertical box holding a progress bar, an icon, a text and a
 * retry button. Their visibility switches between the loading and error states. stopLoading hides
 * the whole overlay, and startLoading or stopLoadingError makes it visible again.
 */
package com.pribevan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pribevan.mvp.R;

/**
 * Covers a page while it loads; on error shows an icon, a message and a retry button.
 */
public class LoadingView extends FrameLayout {
    private final ProgressBar progress;
    private final ImageView icon;
    private final TextView text;
    private final Button retry;
    private OnReloadListener listener;

    public interface OnReloadListener {
        /**
         * The retry button ignores the returned boolean.
         */
        boolean reLoad(View v);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        box.addView(progress = new ProgressBar(context));
        box.addView(icon = new ImageView(context));
        box.addView(text = new TextView(context));
        box.addView(retry = new Button(context));
        retry.setText(R.string.widget_retry);
        retry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before setListener do nothing.
                if (listener != null) listener.reLoad(v);
            }
        });
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Hides everything except the text, without changing this view's own visibility.
        show(false, false, false);
    }

    public void setListener(OnReloadListener listener) {
        this.listener = listener;
    }

    public void startLoading(String msg) {
        text.setText(msg);
        // The message stays visible under the spinner.
        show(true, false, false);
    }

    public void stopLoading() {
        setVisibility(GONE);
    }

    public void stopLoadingError(int iconRes, String msg, boolean showRetry) {
        icon.setImageResource(iconRes);
        text.setText(msg);
        // Passing false for showRetry hides the button, so the error cannot be retried from this
        // view.
        show(false, true, showRetry);
    }

    private void show(boolean loading, boolean error, boolean showRetry) {
        progress.setVisibility(loading ? VISIBLE : GONE);
        icon.setVisibility(error ? VISIBLE : GONE);
        retry.setVisibility(showRetry ? VISIBLE : GONE);
        // Never hides the overlay; only stopLoading does.
        if (loading || error) setVisibility(VISIBLE);
    }
}
