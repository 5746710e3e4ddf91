/*
 * Title and picture urls of one entry inside a horizontal news row.
 */
package com.pribevan.xsb_news_common.bean;

import java.util.List;

/**
 * 横向列表里的一项
 */
public class RelationTopic {
    public String list_title;
    public List<String> list_pics;
}
