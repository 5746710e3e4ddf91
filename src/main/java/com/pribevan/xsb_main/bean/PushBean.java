/*
 * Plain holder of a push message's title, url and content.
 */
package com.pribevan.xsb_main.bean;

/**
 * 推送消息内容
 */
public class PushBean {
    public String title;
    public String url;
    public String content;
}
