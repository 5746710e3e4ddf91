/*
 * String helpers for column lists.
 */
package com.pribevan.utils;

import com.pribevan.xsb_news.bean.NewsTab;

import java.util.List;

public class CommonUtils {

    /**
     * 栏目 id 按顺序用逗号连接；空列表为 ""
     */
    public static String tabsToString(List<NewsTab> tabs) {
        StringBuilder s = new StringBuilder();
        if (tabs != null) {
            for (NewsTab tab : tabs) {
                // A comma goes before every id except the first. Ids 3 and 7 give "3,7", and a
                // null list gives an empty string.
                s.append(s.length() == 0 ? "" : ",").append(tab.id);
            }
        }
        return s.toString();
    }
}
