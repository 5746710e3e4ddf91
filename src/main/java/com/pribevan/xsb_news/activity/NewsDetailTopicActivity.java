/*
 * Shows a topic's articles, one subject group at a time, under a header that showDetail hands to
 * the presenter together with the list and vpt_tab. getGroupAdapter supplies the group chips and
 * getTabChangeListener the tab callback; both paths end in changeGroup. changeGroup stores the
 * chosen index in group, redraws the chips and requests that group's articles, which arrive in
 * onTopicGroupList under request code 3. The chips can only be refreshed after getGroupAdapter has
 * run, since groupAdapter stays null until then.
 */
package com.pribevan.xsb_news.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.view.tablayout.ViewPagerTabLayout;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.bean.NewsDetailBean.SubjectGroup;
import com.pribevan.xsb_news.presenter.NewsDetailPresenter;
import com.pribevan.xsb_news.request.NewsDetailTopicListRequest;
import com.pribevan.xsb_news.response.NewsDetailResponse;
import com.pribevan.xsb_news.response.NewsListResponse;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsBeanListAdapter;
import com.pribevan.xsb_news_common.bean.NewsBean;

import butterknife.BindView;

/**
 * 专题详情：头部标题、摘要与分组（多于一组时还有分组标签），列表为当前分组的新闻
 */
public class NewsDetailTopicActivity extends NewsDetailActivity {
    @BindView(R.id.vpt_tab)
    ViewPagerTabLayout vpt_tab;
    private final NewsBeanListAdapter newsAdapter = new NewsBeanListAdapter();
    private BaseRecyclerAdapter<SubjectGroup, BaseRecycleViewHolder> groupAdapter;
    /**
     * Index into response.article.subject_groups of the selected group; it starts at 0, so the
     * first chip is highlighted before any switch.
     */
    private int group;

    @Override
    public int layoutId() {
        return R.layout.news_activity_news_detail_topic;
    }

    @Override
    public void initView(NewsDetailPresenter presenter) {
        super.initView(presenter);
        xrv_detail.setAdapter(newsAdapter);
        newsAdapter.setOnItemClickListener((view, item, position) -> open(this, (NewsBean) item));
    }

    @Override
    void showDetail(NewsDetailResponse response) {
        presenter.initNewsTopicHeader(response, xrv_detail, vpt_tab);
    }

    public RecyclerView.Adapter getGroupAdapter(NewsDetailResponse response) {
        // A new adapter is built on every call and replaces groupAdapter, so changeGroup refreshes
        // only the most recently returned one.
        groupAdapter = new BaseRecyclerAdapter<SubjectGroup, BaseRecycleViewHolder>(R.layout.news_news_topic_group_layout) {
            @Override
            protected void setViewData(BaseRecycleViewHolder holder, SubjectGroup item, int position) {
                ((TextView) holder.itemView).setText(item.group_name);
                // Only the chip at position group is selected; notifyDataSetChanged in changeGroup
                // makes every chip re-check this after a switch.
                holder.itemView.setSelected(position == group);
            }
        };
        groupAdapter.setData(response.article.subject_groups);
        // A chip tap goes to the tab layout instead of straight to changeGroup, so the switch runs
        // through the tab layout's change callback and tabs and chips stay in step.
        groupAdapter.setOnItemClickListener((view, item, position) -> vpt_tab.onPagerChange(position));
        return groupAdapter;
    }

    public ViewPagerTabLayout.OnTabChangeListener getTabChangeListener(final NewsDetailResponse response) {
        return (lastPosition, position) -> changeGroup(response, position);
    }

    /**
     * groupIndex must be a valid index into subject_groups or get throws; for example index 2 of
     * three groups sends the article id with the third group's group_id.
     */
    public void changeGroup(NewsDetailResponse response, int groupIndex) {
        group = groupIndex;
        if (groupAdapter != null) groupAdapter.notifyDataSetChanged();
        presenter.getNewsTopicListGroup(new NewsDetailTopicListRequest(response.article.id, response.article.subject_groups.get(groupIndex).group_id));
    }

    /**
     * Always reported as LOAD with hasMore false, so each group's articles come as one page with
     * no paging.
     */
    @MvpNetResult(netRequestCode = 3)
    public void onTopicGroupList(NewsListResponse response) {
        xrv_detail.notifyComplete(LoadType.LOAD, response.article_list, false);
    }
}
