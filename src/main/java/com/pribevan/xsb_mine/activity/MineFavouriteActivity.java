/*
 * Shows the user's favourited news on the shared list page from MineListActivity. It supplies the
 * adapter, the empty-state icon and texts, and a page request that forwards sort_number to the
 * presenter. The presenter's reply is handed to getListSuccess or getListFailed, so the base class
 * handles refresh, paging and the empty and error states. A tap on a news item also sends an
 * analytics event.
 */
package com.pribevan.xsb_mine.activity;

import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.utils.AnalyticsTracker;
import com.pribevan.xsb_mine.presenter.MineFavouritePresenter;
import com.pribevan.xsb_mine.response.MineFavouriteResponse;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsBeanListAdapter;
import com.pribevan.xsb_news_common.bean.NewsBean;

import java.util.HashMap;

/**
 * @des:我的收藏
 */
public class MineFavouriteActivity extends MineListActivity<MineFavouritePresenter> {

    @Override
    protected int getEmptyIcon() {
        return R.mipmap.defaultpage_collection;
    }

    @Override
    protected int getEmptyTitleRes() {
        return R.string.xsb_mine_favourite_empty;
    }

    @Override
    protected int getEmptyActionRes() {
        return R.string.xsb_mine_favourite_go;
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new NewsBeanListAdapter();
    }

    @Override
    protected void loadData(Long sort_number) {
        // sort_number is null for the first load or a refresh, and the last item's sort_number
        // when loading the next page.
        presenter.getMyFavouriteList(sort_number);
    }

    @MvpNetResult
    public void getFavouriteListSuccess(MineFavouriteResponse response) {
        // A null or empty collection_list shows the empty state unless the request was for a
        // further page.
        getListSuccess(response.collection_list);
    }

    @MvpNetResult(isSuccess = false)
    public void getFavouriteListFail(String msg, int code) {
        // The base class stops the refresh or paging indicator and shows the message with a reload
        // button.
        getListFailed(msg, code);
    }

    @Override
    protected void onNewsClicked(final NewsBean item) {
        // Fields that are not strings are converted with String.valueOf, and puburl is passed as
        // stored.
        AnalyticsTracker.track(new HashMap<String, String>() {
            {
                put("se_name", "“收藏”→点击新闻列表");
                put("ce_name", "AppContentClick");
                put("event_code", "800017");
                put("page_type", "收藏列表页");
                put("newsID", String.valueOf(item.mlf_id));
                put("selfNewsID", String.valueOf(item.id));
                put("newsTitle", String.valueOf(item.doc_title));
                put("selfChannelID", String.valueOf(item.channel_id));
                put("channelName", String.valueOf(item.channel_name));
                put("objectType", "收藏新闻列表");
                put("puburl", item.url);
            }
        });
    }
}
