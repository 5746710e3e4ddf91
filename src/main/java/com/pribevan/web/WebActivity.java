/*
 * Sets the title from the "title" extra and loads the intent's data string into the layout's
 * BaseWebView.
 */
package com.pribevan.web;

import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.R;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.view.webview.BaseWebView;

/**
 * 应用内网页：打开路由到本应用的 http(s) 地址，标题取 extra "title"
 */
public class WebActivity extends BaseActivity<IBasePresenter> {

    @Override
    public int layoutId() {
        return R.layout.mvp_activity_web;
    }

    @Override
    public void initView(IBasePresenter presenter) {
        titleView.setTitle(getIntent().getStringExtra("title"));
        BaseWebView webView = findViewById(R.id.webview);
        // No load listener is set, so page progress and errors are not reported here.
        webView.loadUrl(getIntent().getDataString());
    }
}
