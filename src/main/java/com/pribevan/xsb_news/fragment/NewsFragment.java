/*
 * Drives the news home tab: it fetches all channel tabs, shows the subscribed ones in the tab bar,
 * and keeps one lazily created XRecyclerView per tab stacked in fl_news_list with only the current
 * one visible. Tab switches, resume and the subscription dialog all end in showPage, which for a
 * local tab first asks for the channel of the current city and otherwise loads the list only once.
 * Refresh and load-more act on current, and item taps report a statistics event before opening the
 * detail.
 */
package com.pribevan.xsb_news.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pribevan.listener.OnItemClickListener;
import com.pribevan.mvp.BaseFragment;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.mvp.utils.LocationUtils;
import com.pribevan.utils.ToastUtil;
import com.pribevan.view.tablayout.ViewPagerTabLayout;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_local.request.GetNewsLocalTabRequest;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.activity.NewsDetailActivity;
import com.pribevan.xsb_news.bean.NewsTab;
import com.pribevan.xsb_news.presenter.NewsFragmentPresenter;
import com.pribevan.xsb_news.request.NewsListRequest;
import com.pribevan.xsb_news.response.NewsListResponse;
import com.pribevan.xsb_news.response.NewsTabResponse;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsBeanListAdapter;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;
import com.pribevan.xsb_statistics.EventFactory;
import com.pribevan.xsb_statistics.StatisticsReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 首页新闻页签：栏目条，每个栏目一个列表（头部轮播图），本地栏目按所选城市
 */
public class NewsFragment extends BaseFragment<NewsFragmentPresenter>
        implements ViewPagerTabLayout.OnTabChangeListener, XRecyclerView.OnRecyclerListener, OnItemClickListener {
    @BindView(R.id.tv_news_logo)
    TextView tv_news_logo;
    @BindView(R.id.vpt_news_tab)
    ViewPagerTabLayout vpt_news_tab;
    @BindView(R.id.tv_news_city)
    TextView tv_news_city;
    @BindView(R.id.fl_news_list)
    FrameLayout fl_news_list;

    /**
     * Every tab from the server, unsubscribed ones included; null until onNewsTab, which
     * onLoadFail and manageTabs use to tell that tabs never arrived.
     */
    List<NewsTab> allTabs;
    /**
     * Subscribed tabs in server order; tab bar positions index this list.
     */
    public final List<NewsTab> tabs = new ArrayList<>();
    /**
     * Keyed by NewsTab identity, since NewsTab does not override equals; manageTabs edits the same
     * objects, so pages survive re-filtering.
     */
    private final Map<NewsTab, Page> pages = new HashMap<>();
    public Page current;
    // 最近一次请求所属的页，结果交给它
    private Page loading;

    /**
     * 一个栏目的列表；本地栏目的 channelId 由 getLocalTab 按 city 取得
     */
    public static class Page {
        NewsTab tab;
        public XRecyclerView list;
        public final NewsBeanListAdapter adapter = new NewsBeanListAdapter();
        /**
         * LoadType of this page's latest list request; null until load first runs for the page.
         */
        LoadType type;
        String channelId;
        /**
         * City that channelId was fetched for; null until first shown, which forces the first
         * lookup on a local tab.
         */
        String city;
    }

    @Override
    public int layoutId() {
        return R.layout.news_fragment_news;
    }

    @Override
    public void initView(View rootView, NewsFragmentPresenter presenter) {
        presenter.changeApi(getActivity(), tv_news_logo);
        vpt_news_tab.setOnTabChangeListener(this);
        presenter.getNewsTab();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 从选城市页回来时本地栏目按新城市重新加载
        if (current != null) showPage(current);
    }

    /**
     * The three success handlers here share request code 1 and differ only by parameter type:
     * NewsTabResponse, NewsTab and NewsListResponse.
     */
    @MvpNetResult(netRequestCode = 1)
    public void onNewsTab(NewsTabResponse response) {
        disMissProgress();
        allTabs = response.tabs;
        showTabs();
    }

    private void showTabs() {
        tabs.clear();
        for (NewsTab tab : allTabs) {
            if (tab.subscribed) tabs.add(tab);
        }
        vpt_news_tab.setTabAdapter(new ViewPagerTabLayout.TabAdapter() {
            @Override
            public View initItemView(ViewGroup parent, int position) {
                TextView item = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_tab, parent, false);
                item.setText(tabs.get(position).name);
                return item;
            }

            @Override
            public int getCount() {
                return tabs.size();
            }
        });
        // Shows the tab at the bar's current position; with no subscribed tabs nothing is shown
        // and current keeps its old page.
        if (!tabs.isEmpty()) showPage(getPage(tabs.get(vpt_news_tab.getCurrentPosition())));
    }

    @Override
    public void onTabChange(int lastPosition, int position) {
        showPage(getPage(tabs.get(position)));
    }

    private Page getPage(NewsTab tab) {
        // Pages are made on first display and never removed, so a page's list stays in
        // fl_news_list even after its tab is unsubscribed.
        Page page = pages.get(tab);
        if (page == null) {
            page = new Page();
            page.tab = tab;
            page.list = new XRecyclerView(getContext());
            page.list.setAdapter(page.adapter);
            page.list.setXRecyclerViewListener(this);
            page.adapter.setOnItemClickListener(this);
            fl_news_list.addView(page.list);
            pages.put(tab, page);
        }
        return page;
    }

    void showPage(Page page) {
        current = page;
        for (Page p : pages.values()) {
            p.list.setVisibility(p == page ? View.VISIBLE : View.GONE);
        }
        String city = LocationUtils.getCity();
        // The city label shows only on local tabs, but its text is refreshed on every switch.
        tv_news_city.setVisibility(page.tab.is_local ? View.VISIBLE : View.GONE);
        tv_news_city.setText(getString(R.string.news_local_city, city));
        // Example: the first time a local tab is shown, page.city is null, so the channel is
        // fetched for the current city and onLocalTab then loads the list; after another city is
        // picked, onResume sees a different city and repeats this.
        if (page.tab.is_local && !city.equals(page.city)) {
            page.city = city;
            loading = page;
            presenter.getLocalTab(new GetNewsLocalTabRequest(city));
        } else if (page.adapter.getData() == null) {
            load(page, LoadType.LOAD);
        }
    }

    private void load(Page page, LoadType type) {
        loading = page;
        page.type = type;
        String start = null;
        // For MORE the cursor is the last item's sort_number, so the adapter must hold at least
        // one NewsBean; LOAD and FLASH send null to start from the top.
        if (type == LoadType.MORE) {
            start = ((NewsBean) page.adapter.getData().get(page.adapter.getItemCount() - 1)).sort_number;
        }
        // Local tabs use the channel resolved for the city, others their own id; tab.type is
        // passed so the presenter can pick the list API.
        presenter.getNewsList(new NewsListRequest(page.tab.is_local ? page.channelId : page.tab.id, start), type, page.tab.type);
    }

    @MvpNetResult(netRequestCode = 1)
    public void onLocalTab(NewsTab tab) {
        disMissProgress();
        // The channel lands on the page that asked for it, and its first load runs straight away.
        loading.channelId = tab.id;
        load(loading, LoadType.LOAD);
    }

    @MvpNetResult(netRequestCode = 1)
    public void onNewsList(NewsListResponse response) {
        disMissProgress();
        Page page = loading;
        // On LOAD and FLASH the headers are rebuilt so an old banner is dropped, and a banner is
        // added only when focus_list has entries; MORE keeps them.
        if (page.type != LoadType.MORE) {
            page.list.getheaderViews().clear();
            if (!NewsCommonUtils.isListEmpty(response.focus_list)) {
                View banner = LayoutInflater.from(getContext()).inflate(R.layout.news_header_news_banner, null);
                page.list.addHeaderView(presenter.getProxyView(page.list, banner, null, response.focus_list, true));
            }
        }
        page.list.notifyComplete(page.type, response.article_list, response.has_more);
    }

    /**
     * 栏目没取到时弹框重试；列表失败时结束刷新或加载
     */
    @MvpNetResult(netRequestCode = 1, isSuccess = false)
    public void onLoadFail(String msg, int code) {
        disMissProgress();
        // Without tabs the screen has nothing to show, so an error dialog is used; later failures
        // only toast.
        if (allTabs == null) {
            presenter.showErrorDialog(getActivity(), msg, true);
        } else {
            // type is still null when a local tab's channel lookup fails before any list request,
            // so there is nothing to stop then.
            if (loading != null && loading.type != null) loading.list.stopFlashOrLoad(loading.type);
            ToastUtil.show(getContext(), msg);
        }
    }

    @Override
    public void onFlash() {
        load(current, LoadType.FLASH);
    }

    @Override
    public void loadMore() {
        load(current, LoadType.MORE);
    }

    @Override
    public void onItemClick(View itemView, Object item, int position) {
        if (!(item instanceof NewsBean)) return;
        NewsBean bean = (NewsBean) item;
        int type = current.tab.type;
        // The presenter turns tab type and article into the event name, code, page type and object
        // type; the other values come from the article.
        StatisticsReporter.report(EventFactory.create(presenter.getSe_Name(type, bean), presenter.getEvent_Code(type, bean),
                "AppContentClick", presenter.getPageType(type))
                .put("newsID", bean.mlf_id)
                .put("selfNewsID", bean.id)
                .put("newsTitle", bean.doc_title)
                .put("selfChannelID", bean.channel_id)
                .put("channelName", bean.channel_name)
                .put("objectType", presenter.getObjectType(type, bean)));
        NewsDetailActivity.open(getActivity(), bean);
    }

    @OnClick(R.id.tv_news_search)
    void search() {
        JumpUtils.activityJump(getActivity(), R.string.NewsSearchActivity);
    }

    @OnClick(R.id.tv_news_city)
    void changeCity() {
        JumpUtils.activityJump(getActivity(), R.string.LocalChangeCityActivity);
    }

    /**
     * 订阅管理：勾选要显示的栏目，保存时提交并刷新栏目条
     */
    @OnClick(R.id.tv_news_manage)
    void manageTabs() {
        // The dialog is built from allTabs, so the button does nothing until tabs have loaded.
        if (allTabs == null) return;
        String[] names = new String[allTabs.size()];
        // Starts as a copy of the subscribed flags; the listener edits only this array and only
        // Save writes it back, so Cancel changes nothing.
        final boolean[] checked = new boolean[allTabs.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = allTabs.get(i).name;
            checked[i] = allTabs.get(i).subscribed;
        }
        new AlertDialog.Builder(getActivity()).setTitle(R.string.news_tab_manage)
                .setMultiChoiceItems(names, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        checked[which] = isChecked;
                    }
                })
                .setNegativeButton(R.string.widget_cancel, null)
                .setPositiveButton(R.string.news_save, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        List<NewsTab> checkTabs = new ArrayList<>(), uncheckTabs = new ArrayList<>();
                        for (int i = 0; i < checked.length; i++) {
                            // Flags are written into the same NewsTab objects, so pages keyed by
                            // them stay matched when showTabs rebuilds the bar.
                            allTabs.get(i).subscribed = checked[i];
                            (checked[i] ? checkTabs : uncheckTabs).add(allTabs.get(i));
                        }
                        presenter.saveNewsTab(checkTabs, uncheckTabs);
                        showTabs();
                    }
                }).show();
    }
}
