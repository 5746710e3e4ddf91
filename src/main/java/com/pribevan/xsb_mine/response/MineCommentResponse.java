/*
 * Response carrying NewsCommentBean entries in comment_list.
 */
package com.pribevan.xsb_mine.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_news_common.bean.NewsCommentBean;

import java.util.List;

public class MineCommentResponse extends BaseResponse {
    public List<NewsCommentBean> comment_list;
}
