/*
 * Replies to a comment with the inherited submit flow, only changing the title and putting the
 * replied user's name from the launch intent into the hint.
 */
package com.pribevan.xsb_news.activity;

import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb_news.presenter.NewsCommentPresenter;

/**
 * 回复评论：parent_id 为所回复的评论
 */
public class NewsReplyCommentActivity extends NewsReplyNewsDetailActivity {

    @Override
    public void initView(NewsCommentPresenter presenter) {
        super.initView(presenter);
        titleView.setTitle("回复评论");
        et_reply.setHint("回复 " + JumpUtils.getString("userName", getIntent()));
    }
}
