/*
 * Data bean for one list item. NewsBeanListAdapter.getType reads list_type, doc_type and list_pics
 * to pick its row style.
 */
package com.pribevan.xsb_news_common.bean;

import java.util.List;

/**
 * 新闻列表的一条
 */
public class NewsBean {
    public String id;
    public String mlf_id;
    public String doc_title;
    public String channel_id;
    public String channel_name;
    public String url;
    public String list_title;
    public String list_tag;
    public List<String> list_pics;
    // 101 无图、102 图文、103 横向平铺、104 横向平铺带点赞、105 横向滚动、107 直播、108 视频
    public int list_type;
    // 5 专题
    public int doc_type;
    public int live_status;
    public String comment_count_general;
    public String like_count_general;
    public String read_count_general;
    public boolean like_enabled;
    public long published_at;
    /**
     * Entries shown inside a horizontal row.
     */
    public List<RelationTopic> column_news_list;
    /**
     * Paging cursor; the next NewsListRequest sends it back as start.
     */
    public String sort_number;
}
