/*
 * Holds one banner entry as plain public fields; in the code here only pic_url is read, by the
 * banner adapter.
 */
package com.pribevan.xsb_news.bean;

/**
 * 列表头部的焦点图
 */
public class NewsBeanBanner {
    public String id;
    public String mlf_id;
    public String title;
    public String channel_id;
    public String channel_name;
    public String url;
    public String tag;
    public String pic_url;
}
