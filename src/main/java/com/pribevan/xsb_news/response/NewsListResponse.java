/*
 * One page of a channel: articles, focus banners and has_more. The article beans are the NewsBean
 * type that the common list adapter renders.
 */
package com.pribevan.xsb_news.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_news.bean.NewsBeanBanner;
import com.pribevan.xsb_news_common.bean.NewsBean;

import java.util.List;

public class NewsListResponse extends BaseResponse {
    public List<NewsBean> article_list;
    public List<NewsBeanBanner> focus_list;
    public boolean has_more;
}
