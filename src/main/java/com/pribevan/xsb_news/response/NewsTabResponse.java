/*
 * Reply carrying the list of news tabs as NewsTab beans.
 */
package com.pribevan.xsb_news.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_news.bean.NewsTab;

import java.util.List;

public class NewsTabResponse extends BaseResponse {
    public List<NewsTab> tabs;
}
