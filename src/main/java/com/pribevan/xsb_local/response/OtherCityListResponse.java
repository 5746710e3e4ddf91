/*
 * Server response holding the list of area tabs, with a setter that returns the response itself
 * for chained calls.
 */
package com.pribevan.xsb_local.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_news.bean.NewsTab;

import java.util.List;

public class OtherCityListResponse extends BaseResponse {
    public List<NewsTab> areas;//服务器下发tab数据
    public OtherCityListResponse setAreas(List<NewsTab> areas) {
        this.areas = areas;
        return this;
    }
}
