/*
 * Base row holder for the news list. It has two empty bindData overloads for subclasses to
 * override, plus helpers that set text and load images through GlideAppUtils.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.bean.NewsCommentBean;
import com.pribevan.xsb_news_common.utils.GlideAppUtils;

/**
 * 新闻列表各行的基类：新闻行重写 bindData(NewsBean)，评论行重写 bindData(NewsCommentBean)
 */
public class NewsBeanViewHolder extends BaseRecycleViewHolder {

    public NewsBeanViewHolder(View itemView, int viewType) {
        super(itemView);
    }

    public void bindData(int position, NewsBean bean) {
    }

    public void bindData(int position, NewsCommentBean bean) {
    }

    /**
     * 标题最多行数：无图 3 行，有图 2 行
     */
    int getMaxLine(int viewType) {
        // For example, noPic gives 3, while singlePic, comment or any other type gives 2.
        return viewType == NewsBeanListAdapter.noPic ? 3 : 2;
    }

    public NewsBeanViewHolder setText(int id, CharSequence text) {
        TextView view = getView(id);
        view.setText(text);
        // Returns this so that calls can be chained.
        return this;
    }

    public void displayImg(ImageView img, String url) {
        displayImg(img, url, true);
    }

    /**
     * placeholder 为 false 时加载中不显示底色
     */
    public void displayImg(ImageView img, String url, boolean placeholder) {
        // true maps to color_img_bg_line, and false passes 0 to GlideAppUtils.
        GlideAppUtils.disPlay(img.getContext(), url, img, placeholder ? R.color.color_img_bg_line : 0);
    }

    void displayImg(ViewGroup parent, ImageView img, String url) {
        // Delegates to the two-argument form, so the placeholder color is shown.
        displayImg(img, url);
    }
}
