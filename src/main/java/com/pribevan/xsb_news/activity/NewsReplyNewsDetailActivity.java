/*
 * Lets the user write a comment and submits it when the title bar's right button is tapped. The
 * request carries the article id and parent_id from the launch intent; the presenter's answer
 * comes back under request code 1, closing the screen on success and showing the message on
 * failure.
 */
package com.pribevan.xsb_news.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.utils.ToastUtil;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.presenter.NewsCommentPresenter;
import com.pribevan.xsb_news.request.GetNewsCommentRequest;
import com.pribevan.xsb_news.response.NewsCommentResponse;

import butterknife.BindView;

/**
 * 评论新闻：标题栏"发送"提交，成功后关闭
 */
public class NewsReplyNewsDetailActivity extends BaseActivity<NewsCommentPresenter> {
    @BindView(R.id.et_reply)
    EditText et_reply;

    @Override
    public int layoutId() {
        return R.layout.news_activity_news_reply;
    }

    @Override
    public void initView(NewsCommentPresenter presenter) {
        titleView.setTitle("写评论");
        titleView.setRightOneText("发送");
    }

    @Override
    protected void onRightOneClick(View view) {
        // Input is trimmed, so text of only spaces is rejected like empty text and no request is
        // sent.
        String content = et_reply.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(this, "请输入评论内容");
            return;
        }
        GetNewsCommentRequest request = new GetNewsCommentRequest(JumpUtils.getString("id", getIntent()));
        request.content = content;
        // parent_id is read from the intent for every submit; the reply subclass relies on it to
        // name the comment being answered.
        request.parent_id = JumpUtils.getString("parent_id", getIntent());
        presenter.submitNewsComment(request);
    }

    @MvpNetResult(netRequestCode = 1)
    public void onSubmitSuccess(NewsCommentResponse response) {
        ToastUtil.showSuccess(this, "评论成功");
        finish();
    }

    /**
     * On failure the screen stays open with the typed text, so the user can retry with the same
     * button.
     */
    @MvpNetResult(netRequestCode = 1, isSuccess = false)
    public void onSubmitFail(String msg, int code) {
        ToastUtil.showError(this, msg);
    }
}
