/*
 * One page of comments; has_more tells whether the server reported further pages.
 */
package com.pribevan.xsb_news.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_news_common.bean.NewsCommentBean;

import java.util.List;

public class NewsCommentResponse extends BaseResponse {
    public List<NewsCommentBean> comment_list;
    public boolean has_more;
}
