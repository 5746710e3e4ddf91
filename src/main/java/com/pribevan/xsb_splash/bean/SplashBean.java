/*
 * Plain public-field data holder; SplashResponse carries a list of them.
 */
package com.pribevan.xsb_splash.bean;

/**
 * 启动页：图片与点击后打开的地址
 */
public class SplashBean {
    public String id;
    public String mlf_id;
    public String title;
    public String url;
    public String pic_url;
}
