/*
 * Shows the user agreement in a web view, with a progress bar tracking page load. After a short
 * delay, initView asks the presenter for the agreement. The presenter's result, tagged with
 * request code 1, reaches either onAgreementSuccess, which loads the returned HTML, or
 * onAgreementFail, which shows the error message.
 */
package com.pribevan.xsb.loginregister.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.pribevan.utils.ToastUtil;
import com.pribevan.xsb.loginregister.R2;
import com.pribevan.mvp.BaseActivity;
import com.pribevan.view.webview.BaseWebView;
import com.pribevan.xsb.loginregister.presenter.UserProtocolPresenter;
import com.pribevan.xsb.loginregister.response.AgreementResponse;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;

public class UserProtocolActivity extends BaseActivity<UserProtocolPresenter> {
    @BindView(R2.id.webview)
    BaseWebView mWebView;
    @BindView(R2.id.progressbar)
    ProgressBar mProgressBar;

    @Override
    public void initView(final UserProtocolPresenter presenter) {
        // titleView is inherited from BaseActivity and must already be set before initView runs.
        titleView.setTitle("用户协议");
        mWebView.setOnWebViewLoadListener(new BaseWebView.OnWebViewLoadListener() {
            @Override
            public void onPageTypeChanged(BaseWebView view, int pageType) {

            }

            @Override
            public void onProgressChanged(BaseWebView view, int newProgress) {
                // At 100 the bar is hidden; any lower value makes it visible again if hidden and
                // shows that progress, so a reload brings it back.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    if (mProgressBar.getVisibility() == View.GONE) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                    mProgressBar.setProgress(newProgress);
                }


            }

            @Override
            public void onReceivedTitle(BaseWebView view, String title) {

            }

            @Override
            public void onReceivedUrl(BaseWebView view, String url) {

            }
        });

        // The Handler is tied to the current thread's looper, so the presenter call runs on that
        // thread after 400 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.agreement();
            }
        }, 400);

    }

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, UserProtocolActivity.class);
        context.startActivity(intent);
    }

    /**
     * netRequestCode 1 pairs this handler with the failure handler below for the same agreement
     * request.
     */
    @MvpNetResult(netRequestCode = 1)
    public void onAgreementSuccess(AgreementResponse response) {
        disMissProgress();
        // The agreement is HTML text, not a URL, so it is loaded as data with a null base URL in
        // UTF-8.
        mWebView.loadDataWithBaseURL(null, response.user_agreement, "text/html", "UTF-8", null);
    }

    @MvpNetResult(isSuccess = false, netRequestCode = 1)
    public void onAgreementFail(String errMsg, int errCode) {
        // The progress indicator is dismissed on failure too, so it does not stay up after an
        // error toast.
        disMissProgress();
        ToastUtil.show(this, errMsg);
    }
}
