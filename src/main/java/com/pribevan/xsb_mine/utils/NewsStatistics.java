package com.pribevan.xsb_mine.utils;

import android.content.Context;

import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_statistics.EventFactory;
import com.pribevan.xsb_statistics.StatisticsReporter;

/**
 * 新闻点击：上报后打开新闻（url 为详情路由或网页）
 */
public class NewsStatistics {

    public static void trackClick(NewsBean news, Context context) {
        StatisticsReporter.report(EventFactory.create("新闻点击", "200007", "我的", "列表页")
                .put("newsID", news.mlf_id).put("selfNewsID", news.id).put("newsTitle", news.doc_title));
        JumpUtils.activityJump(context, news.url);
    }
}
