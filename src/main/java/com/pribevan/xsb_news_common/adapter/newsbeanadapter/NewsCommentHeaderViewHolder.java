/*
 * Header row holder with no binding of its own, plus a nested listener interface for comment taps
 * and long presses.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.view.View;

import com.pribevan.xsb_news_common.bean.NewsCommentBean;

/**
 * 评论列表的头部行
 */
public class NewsCommentHeaderViewHolder extends NewsBeanViewHolder {

    public NewsCommentHeaderViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
    }

    /**
     * 评论行的点击（点赞、更多）与长按
     */
    public interface OnCommentClickListener {
        void onClick(View v);

        /**
         * Passes the bean and its list position so the handler does not have to look them up.
         */
        void onLongClick(View v, NewsCommentBean bean, int position);
    }
}
