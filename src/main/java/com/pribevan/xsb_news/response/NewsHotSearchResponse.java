/*
 * Reply holding a list of search words; the same shape serves both kinds of word list.
 */
package com.pribevan.xsb_news.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_news.bean.NewsHotSearchBean;

import java.util.List;

/**
 * 热搜词或联想词
 */
public class NewsHotSearchResponse extends BaseResponse {
    public List<NewsHotSearchBean> list;
}
