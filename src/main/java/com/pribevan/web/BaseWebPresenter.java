/*
 * Loads a web view in one of two ways. An HTML fragment is wrapped into a full page with a
 * viewport tag, stylesheet links and script tags. A URL is loaded after zoom support is set.
 */
package com.pribevan.web;

import android.text.TextUtils;

import com.pribevan.mvp.view.IBaseView;
import com.pribevan.view.webview.BaseWebView;

import java.util.List;

/**
 * 网页内容的装载：拼好的正文 html（附加样式与脚本），或一个网址
 */
public class BaseWebPresenter {

    /**
     * The view argument is not kept.
     */
    public BaseWebPresenter(IBaseView view) {
    }

    public void initHtmlWebView(BaseWebView webView, String html, List<String> css, List<String> js) {
        StringBuilder page = new StringBuilder("<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">");
        if (css != null) for (String href : css) page.append("<link rel=\"stylesheet\" href=\"").append(href).append("\">");
        if (js != null) for (String src : js) page.append("<script src=\"").append(src).append("\"></script>");
        // An empty or null html gives an empty body, and null css or js lists add no tags.
        page.append("</head><body>").append(TextUtils.isEmpty(html) ? "" : html).append("</body></html>");
        webView.loadDataWithBaseURL(null, page.toString(), "text/html", "utf-8", null);
    }

    public void initUrlWebView(String url, BaseWebView webView, boolean zoom) {
        webView.getSettings().setSupportZoom(zoom);
        webView.loadUrl(url);
    }
}
