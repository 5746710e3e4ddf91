/*
 * Feeds banner images to a pager, loading each banner's pic_url into the page root, which must be
 * an ImageView.
 */
package com.pribevan.xsb_news.adapter;

import android.view.View;
import android.widget.ImageView;

import com.pribevan.adapter.BasePagerAdapter;
import com.pribevan.xsb_news.bean.NewsBeanBanner;
import com.pribevan.xsb_news_common.utils.GlideAppUtils;

import java.util.List;

/**
 * 新闻列表头部轮播图；多于一张时页数放大以便循环（页位置对张数取余）
 */
public class NewsTabBannerAdapter extends BasePagerAdapter<NewsBeanBanner> {

    public NewsTabBannerAdapter(List<NewsBeanBanner> datas, int layoutId) {
        super(datas, layoutId);
    }

    @Override
    public int getCount() {
        int count = super.getCount();
        // Example: three banners report 6000 pages, while one banner reports 1 and none reports 0,
        // so a single image gets no repeats.
        return count > 1 ? count * 2000 : count;
    }

    @Override
    protected void initViewData(View rootView, NewsBeanBanner data, int position) {
        GlideAppUtils.disPlay(rootView.getContext(), data.pic_url, (ImageView) rootView);
    }
}
