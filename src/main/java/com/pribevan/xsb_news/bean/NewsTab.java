package com.pribevan.xsb_news.bean;

/**
 * 新闻栏目（也用作城市）；type 1 新闻、2 直播、3 活动、4 爆料，决定列表接口
 */
public class NewsTab {
    public String id;
    public String name;
    public int type;
    public boolean is_local;
    public boolean subscribed;
}
