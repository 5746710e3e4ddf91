/*
 * Holds an article's detail as public fields; the topic screen reads id and subject_groups, the
 * video screen video_url.
 */
package com.pribevan.xsb_news.bean;

import java.util.List;

/**
 * 新闻详情：正文 html、来源作者、计数、当前账号的点赞与收藏；专题有分组，视频有播放地址
 */
public class NewsDetailBean {
    public String id;
    public String mlf_id;
    public String channel_id;
    public String channel_name;
    public String doc_title;
    public String summary;
    public String source;
    public String author;
    public String url;
    public String content;
    public String video_url;
    public String read_count_general;
    public long published_at;
    public long comment_count;
    public long like_count;
    public boolean liked;
    public boolean collected;
    public List<SubjectGroup> subject_groups;

    /**
     * One group of a topic; group_id goes into the group list request and group_name is the chip
     * text.
     */
    public static class SubjectGroup {
        public String group_id;
        public String group_name;
    }
}
