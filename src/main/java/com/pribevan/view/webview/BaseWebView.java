/*
 * Web view with JavaScript and DOM storage on, whose chrome and page clients forward progress,
 * title, URL and page state to a single listener. The listener is read each time a callback runs,
 * so it can be set or replaced after construction. Events that arrive while it is null are
 * dropped.
 */
package com.pribevan.view.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 应用内网页：把加载进度、标题、地址和页面状态交给监听者
 */
public class BaseWebView extends WebView {
    /**
     * Page states passed to onPageTypeChanged.
     */
    public static final int PAGE_LOADING = 0;
    public static final int PAGE_FINISHED = 1;
    public static final int PAGE_ERROR = 2;
    private OnWebViewLoadListener listener;

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (listener != null) {
                    listener.onProgressChanged(BaseWebView.this, newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (listener != null) {
                    listener.onReceivedTitle(BaseWebView.this, title);
                }
            }
        });
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (listener != null) {
                    // For each page start, the URL is reported before the loading state.
                    listener.onReceivedUrl(BaseWebView.this, url);
                    listener.onPageTypeChanged(BaseWebView.this, PAGE_LOADING);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (listener != null) {
                    listener.onPageTypeChanged(BaseWebView.this, PAGE_FINISHED);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only main-frame failures mark the page as errored; failed images, scripts and
                // other subresources are ignored.
                if (listener != null && request.isForMainFrame()) {
                    listener.onPageTypeChanged(BaseWebView.this, PAGE_ERROR);
                }
            }
        });
    }

    public void setOnWebViewLoadListener(OnWebViewLoadListener listener) {
        this.listener = listener;
    }

    public interface OnWebViewLoadListener {
        /**
         * Receives PAGE_LOADING, PAGE_FINISHED or PAGE_ERROR.
         */
        void onPageTypeChanged(BaseWebView view, int pageType);

        void onProgressChanged(BaseWebView view, int newProgress);

        void onReceivedTitle(BaseWebView view, String title);

        void onReceivedUrl(BaseWebView view, String url);
    }
}
