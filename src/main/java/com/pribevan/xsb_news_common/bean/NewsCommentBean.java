/*
 * Data bean for one comment row, carrying the name, text and status of the comment it replies to.
 */
package com.pribevan.xsb_news_common.bean;

/**
 * 一条评论；parent_* 为被回复的评论（parent_status 2 正常、3 已删除、其它审核中）
 */
public class NewsCommentBean {
    public String id;
    public String nick_name;
    public String content;
    public String portrait_url;
    public long created_at;
    public String parent_id;
    public String parent_nick_name;
    public String parent_content;
    public int parent_status;
    public boolean liked;
    public long like_count;
    public boolean own;
    /**
     * Paging cursor, used the same way as for news items.
     */
    public String sort_number;
    public boolean isLastOne;
}
