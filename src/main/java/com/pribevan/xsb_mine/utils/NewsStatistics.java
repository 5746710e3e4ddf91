/*
 * Reports a news click event, then opens the screen matching the item's type.
 */
package com.pribevan.xsb_mine.utils;

import android.content.Context;
import android.os.Bundle;

import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_statistics.EventFactory;
import com.pribevan.xsb_statistics.StatisticsReporter;

/**
 * 新闻点击：上报后按类型打开专题、视频或普通新闻详情
 */
public class NewsStatistics {

    public static void trackClick(NewsBean news, Context context) {
        // The event carries the clicked item's mlf_id, id and title.
        StatisticsReporter.report(EventFactory.create("新闻点击", "200007", "AppContentClick", "我的")
                .put("newsID", news.mlf_id).put("selfNewsID", news.id).put("newsTitle", news.doc_title));
        Bundle bundle = new Bundle();
        bundle.putString("id", news.id);
        // doc_type 5 is tested first, so an item with doc_type 5 and list_type 108 opens the topic
        // page; only the id goes in the bundle.
        JumpUtils.activityJump(context, news.doc_type == 5 ? R.string.NewsDetailTopicActivity
                : news.list_type == 108 ? R.string.NewsDetailVideoActivity : R.string.NewsDetailActivity, bundle);
    }
}
