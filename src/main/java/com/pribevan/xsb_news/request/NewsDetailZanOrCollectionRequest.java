/*
 * Request shared by the collect get and the like post, carrying an article id and a flag.
 */
package com.pribevan.xsb_news.request;

import com.pribevan.api.ApiPath;

/**
 * get：flag 为 true 收藏、false 取消收藏；post：点赞
 */
@ApiPath(value = "news/collect", post = "news/like")
public class NewsDetailZanOrCollectionRequest {
    public String id;
    /**
     * A boxed Boolean, filled by the constructor from its primitive argument.
     */
    public Boolean flag;

    public NewsDetailZanOrCollectionRequest(String id, boolean flag) {
        this.id = id;
        this.flag = flag;
    }
}
