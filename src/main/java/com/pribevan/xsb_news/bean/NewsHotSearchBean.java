/*
 * Carries one search word; equality and hash use only the keyword, so beans with the same word
 * count as one.
 */
package com.pribevan.xsb_news.bean;

/**
 * 搜索词（热词、联想词、搜索历史），按词比较
 */
public class NewsHotSearchBean {
    public String keyword;

    public NewsHotSearchBean() {
    }

    public NewsHotSearchBean(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public boolean equals(Object o) {
        // String.valueOf lets null keywords compare without throwing, so two beans without a
        // keyword are equal.
        return o instanceof NewsHotSearchBean && String.valueOf(keyword).equals(String.valueOf(((NewsHotSearchBean) o).keyword));
    }

    @Override
    public int hashCode() {
        return String.valueOf(keyword).hashCode();
    }
}
