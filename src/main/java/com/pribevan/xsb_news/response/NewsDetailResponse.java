/*
 * Detail reply for one article: the article body plus a list of hot comments, parsed into shared
 * comment beans.
 */
package com.pribevan.xsb_news.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_news.bean.NewsDetailBean;
import com.pribevan.xsb_news_common.bean.NewsCommentBean;

import java.util.List;

public class NewsDetailResponse extends BaseResponse {
    public NewsDetailBean article;
    public List<NewsCommentBean> hot_comments;
}
