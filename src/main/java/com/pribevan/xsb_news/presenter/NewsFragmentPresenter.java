/*
 * Presents the news tab screen. It builds the looping focus-image banner header for an
 * XRecyclerView. It sends requests for the tab list, the local tabs, the per-tab news lists and
 * tab subscription changes through the inherited getHttpData. It also derives the analytics labels
 * used when a list item is clicked. The banner parts share state through the title TextView's tag:
 * setBannerText stores the shown banner there, and the proxy view's click handler reads it back to
 * jump to the banner and report the click.
 */
package com.pribevan.xsb_news.presenter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.core.network.BaseTask;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pribevan.api.ApiService;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.utils.AppManager;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.mvp.utils.SPUtil;
import com.pribevan.mvp.view.IBaseView;
import com.pribevan.utils.BannerUtils;
import com.pribevan.utils.CommonUtils;
import com.pribevan.utils.ViewUtil;
import com.pribevan.view.MyViewPager;
import com.pribevan.view.dialog.XSBBottomDialog;
import com.pribevan.view.dialog.XSBDialog;
import com.pribevan.view.webview.BaseWebView;
import com.pribevan.view.xrecyclerview.EventProxyView;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.web.BaseWebPresenter;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.RT;
import com.pribevan.xsb_local.request.GetNewsLocalTabRequest;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.adapter.NewsTabBannerAdapter;
import com.pribevan.xsb_news.bean.NewsBeanBanner;
import com.pribevan.xsb_news.bean.NewsTab;
import com.pribevan.xsb_news.request.BatchSubscribeRequest;
import com.pribevan.xsb_news.request.NewsListRequest;
import com.pribevan.xsb_news.response.NewsListResponse;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_statistics.EventFactory;
import com.pribevan.xsb_statistics.StatisticsReporter;

import java.util.List;
import java.util.Locale;

/**
 * 新闻tab
 */
public class NewsFragmentPresenter extends IBasePresenter<IBaseView> {
    /**
     * banner 埋点
     */
    public static void bannerClickEvent(NewsBeanBanner newsBeanBanner) {
        // Requires a non-null banner, since every reported field is read from it; it is called
        // from the proxy view's click handler after the banner's url has been opened.
        StatisticsReporter.report(EventFactory.create("焦点图点击", "200003", "AppContentClick", "新闻页")
                .put("newsID", newsBeanBanner.mlf_id)
                .put("selfNewsID", newsBeanBanner.id)
                .put("newsTitle", newsBeanBanner.title)
                .put("selfChannelID", newsBeanBanner.channel_id)
                .put("channelName", newsBeanBanner.channel_name)
                .put("objectType", "焦点图")
                .put("puburl", newsBeanBanner.url));
    }

    /**
     * 构建banner头部，显示banner时用EventProxyView包装后返回
     */
    public View getProxyView(final XRecyclerView recyclerView, View rootView, MyViewPager vp_newsTab, List<NewsBeanBanner> listNewsBeanBanners, boolean show_newsTabBanner) {
        // The pager may be passed as null, in which case it is looked up by id inside rootView.
        if (vp_newsTab == null) {
            vp_newsTab = rootView.findViewById(R.id.vp_pager);
        }
        // Without the banner, the root itself is returned, so it gets a white background and the
        // item spacing as left and right padding.
        if (!show_newsTabBanner) {
            rootView.setBackgroundColor(Color.WHITE);
            int space_15 = (int) recyclerView.getContext().getResources().getDimension(R.dimen.new_news_item_space);
            rootView.setPadding(space_15, 0, space_15, 0);
        }
        BannerUtils.setSize(rootView, null, vp_newsTab);
        EventProxyView eventProxyView = null;
        // Only a shown banner is wrapped in an EventProxyView, sized to full width and to the
        // banner height minus the item margin dimension.
        if (show_newsTabBanner) {
            eventProxyView = new EventProxyView(recyclerView.getContext());
            eventProxyView.setView(vp_newsTab);
            eventProxyView.setxRecyclerView(recyclerView,rootView,true);
            eventProxyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (BannerUtils.getHeight(recyclerView.getContext()) - eventProxyView.getContext().getResources().getDimension(R.dimen.news_item_margin_10))));
        }
        final TextView tv_bannerTitle = rootView.findViewById(R.id.tv_bannerTitle);
        final TextView tv_bannerPage = rootView.findViewById(R.id.tv_bannerPage);
        final TextView tv_tag = rootView.findViewById(R.id.tv_tag);
        // Requires at least one banner: the first one is read unconditionally below, and the page
        // listener takes the position modulo count.
        vp_newsTab.setAdapter(new NewsTabBannerAdapter(listNewsBeanBanners, R.layout.news_item_newstab_banner));
        int count = ViewUtil.getSize(listNewsBeanBanners);
        // Looping is off only for a single banner. For several banners the pager starts at
        // count*1000 so it can scroll far either way; with 3 banners it starts at page 3000, and
        // 3000 % 3 = 0 maps back to the first banner, matching the text set next.
        vp_newsTab.setCanLoop(count != 1);
        if (count != 1) {
            vp_newsTab.setCurrentItem(count * 1000, false);
            vp_newsTab.startLoop();
        }
        setBannerText(0, count, listNewsBeanBanners.get(0), tv_bannerTitle, tv_bannerPage, tv_tag);
        // Looping pager positions are virtual, so each one is reduced modulo count; page 3004 with
        // 3 banners shows banner index 1 and the counter 2/3.
        vp_newsTab.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int index = position % count;
                NewsBeanBanner newsBeanBanner = listNewsBeanBanners.get(index);
                setBannerText(index, count, newsBeanBanner, tv_bannerTitle, tv_bannerPage, tv_tag);
            }
        });
        if (eventProxyView != null) {
            eventProxyView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    // The banner to open is taken from the title view's tag, which setBannerText
                    // updates on every page change, so the click follows the title that is
                    // showing; a missing tag or one of another type does nothing.
                    if (tv_bannerTitle.getTag() instanceof NewsBeanBanner) {
                        NewsBeanBanner newsBeanBanner = (NewsBeanBanner) tv_bannerTitle.getTag();
                        if (newsBeanBanner != null) {
                            JumpUtils.activityJump(recyclerView.getContext(), newsBeanBanner.url);
                            bannerClickEvent(newsBeanBanner);
                        }
                    }
                }
            });
        }
        return show_newsTabBanner ? eventProxyView : rootView;
    }

    /**
     * The position is the 0-based real index shown as position+1 over count, so 0 of 3 shows 1/3.
     * The counter is hidden for a single banner, and the tag label is hidden when the banner's tag
     * text is empty.
     */
    public void setBannerText(int position, int count, NewsBeanBanner newsBeanBanner, TextView tv_bannerTitle, TextView tv_bannerPage, TextView tv_tag) {
        tv_bannerTitle.setText(newsBeanBanner.title);
        if (count == 1) {
            ViewUtil.setVisibility(tv_bannerPage, View.GONE);
        } else {
            ViewUtil.setVisibility(tv_bannerPage, View.VISIBLE).setText(String.format(Locale.CHINESE, "%d/%d", (position + 1), count));
        }
        if (TextUtils.isEmpty(newsBeanBanner.tag)) {
            ViewUtil.setVisibility(tv_tag, View.GONE);
        } else {
            ViewUtil.setVisibility(tv_tag, View.VISIBLE).setText(newsBeanBanner.tag);
        }
        tv_bannerTitle.setTag(newsBeanBanner);
    }

    /**
     * Requires the view v to be set, since the progress dialog is shown on it without a null
     * check.
     */
    public void getNewsTab() {
        v.showProgressDialog("正在加载");
        getHttpData(ApiService.getApi().getNewsTab(), 1);
    }

    /**
     * tabTyle 1 to 4 selects the news, live, activity or feedback endpoints. LOAD uses the load
     * methods, FLASH the refresh methods, and any other load type the pull methods. Any other
     * tabTyle leaves call null, so nothing is sent. Only LOAD shows the progress dialog, and only
     * when v is set.
     */
    public void getNewsList(NewsListRequest newsListRequest, LoadType updateType, int tabTyle) {
        if (updateType == LoadType.LOAD && v != null) v.showProgressDialog("正在加载");
        BaseTask<RT<NewsListResponse>> call = null;
        if (updateType == LoadType.LOAD) {
            if (tabTyle == 1) {
                call = ApiService.getApi().loadNewsList(newsListRequest);
            } else if (tabTyle == 2) {
                call = ApiService.getApi().loadLiveList(newsListRequest);
            } else if (tabTyle == 3) {
                call = ApiService.getApi().loadActivityList(newsListRequest);
            } else if (tabTyle == 4) {
                call = ApiService.getApi().loadFeedbackList(newsListRequest);
            }
        } else if (updateType == LoadType.FLASH) {
            if (tabTyle == 1) {
                call = ApiService.getApi().refreshNewsList(newsListRequest);
            } else if (tabTyle == 2) {
                call = ApiService.getApi().refreshLiveList(newsListRequest);
            } else if (tabTyle == 3) {
                call = ApiService.getApi().refreshActivityList(newsListRequest);
            } else if (tabTyle == 4) {
                call = ApiService.getApi().refreshFeedbackList(newsListRequest);
            }
        } else {
            if (tabTyle == 1) {
                call = ApiService.getApi().pullNewsList(newsListRequest);
            } else if (tabTyle == 2) {
                call = ApiService.getApi().pullLiveList(newsListRequest);
            } else if (tabTyle == 3) {
                call = ApiService.getApi().pullActivityList(newsListRequest);
            } else if (tabTyle == 4) {
                call = ApiService.getApi().pullFeedbackList(newsListRequest);
            }
        }
        if (call != null) getHttpData(call, 1);
    }

    /**
     * 加载webUrl
     */
    public <V extends IBaseView> void initUrlWebView(V v, String title, BaseWebView urlWebView) {
        // Each call creates a new BaseWebPresenter for the passed view; that parameter shadows the
        // presenter's own v.
        new BaseWebPresenter(v).initUrlWebView(title, urlWebView, false);
    }

    public void saveNewsTab(List<NewsTab> checkTabs, List<NewsTab> uncheckTabs) {
        String default_checkTabs = CommonUtils.tabsToString(checkTabs);
        String default_uncheckTabs = CommonUtils.tabsToString(uncheckTabs);
        // The batch subscribe request is sent only when at least one of the two tab strings is
        // non-empty, so two empty lists make no call.
        if (!TextUtils.isEmpty(default_checkTabs) || !TextUtils.isEmpty(default_uncheckTabs)) {
            getHttpData(ApiService.getApi().batchSubscribe(new BatchSubscribeRequest(default_checkTabs, default_uncheckTabs)), 0);
        }
    }

    public void showErrorDialog(final Activity activity, String tips, boolean showTypeErrorView) {
        // Nothing is shown when showTypeErrorView is false. Either button dismisses the dialog,
        // and only the positive one retries by calling getNewsTab.
        if (showTypeErrorView) {
            XSBDialog.createDialog(activity, tips, null, "取消", "重试")
                    .setOnDialogClickListener(new XSBDialog.OnDialogClickListener() {
                        @Override
                        public void onDialogClick(XSBDialog dialog, boolean isPositive) {
                            dialog.dismiss();
                            if (isPositive) {
                                getNewsTab();
                            }
                        }
                    }).show();
        }
    }

    public void getLocalTab(GetNewsLocalTabRequest request) {
        v.showProgressDialog("正在加载");
        getHttpData(ApiService.getApi().getLocalTab(request), 1);
    }

    /**
     * Tab types 2 and 3 pick the label by themselves and never read item, so item may be null for
     * them. For any other tab type item must be non-null, and doc_type 5 selects the special-topic
     * label.
     */
    public String getSe_Name(int tabType, NewsBean item) {
        String se_name = "新闻列表点击";
        if (tabType == 2) {
            se_name = "直播列表点击进入新闻详情页";//直播tab点击新闻
        } else if (tabType == 3) {
            se_name = "活动列表点击进入新闻详情页";
        } else {
            if (item.doc_type == 5) {
                se_name = "专题新闻列表点击";//专题新闻列表点击
            }
        }
        return se_name;
    }

    /**
     * Uses the same branch order as getSe_Name: tab 2 gives 500001, tab 3 gives 700001, otherwise
     * doc_type 5 gives 200005 and anything else 200004. For example, tab 1 with doc_type 5 yields
     * 200005.
     */
    public String getEvent_Code(int tabType, NewsBean item) {
        String event_code = "200004";
        if (tabType == 2) {
            event_code = "500001";//直播tab点击新闻
        } else if (tabType == 3) {
            event_code = "700001";
        } else {
            if (item.doc_type == 5) {
                event_code = "200005";//专题新闻列表点击
            }
        }
        return event_code;
    }

    /**
     * Depends only on the tab type, with no doc_type branch: 2 and 3 get their own page names, and
     * every other value falls back to the news page.
     */
    public String getPageType(int tabType) {
        String pageType = "新闻页";
        if (tabType == 2) {
            pageType = "直播页面";//直播tab点击新闻
        } else if (tabType == 3) {
            pageType = "活动页面";
        }
        return pageType;
    }

    public String getObjectType(int tabType, NewsBean item) {
        String objectType = "普通新闻列表";
        if (tabType == 2) {
            objectType = "直播新闻列表";//直播tab点击新闻
        } else if (tabType == 3) {
            objectType = "活动新闻列表";
        } else {
            if (item.doc_type == 5) {
                objectType = "专题新闻列表";//专题新闻列表点击
            }
        }
        return objectType;
    }

    public void changeApi(Activity activity, View view) {
        // The long-press environment picker is installed only when the resource value is 0 or 5
        // and a view is given; otherwise the method does nothing.
        if ((activity.getResources().getInteger(R.integer.news_has_change_api) == 0
                || activity.getResources().getInteger(R.integer.news_has_change_api) == 5) && view != null) {
            //长按一下可以选择环境
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The first row shows the stored NEWS_CHANGE_API_TYPE, which defaults to 2
                    // when the resource value is 5 and to 1 otherwise. The three environment rows
                    // follow it.
                    XSBBottomDialog.show(activity, new XSBBottomDialog.OnDialogItemClickListener<String>() {
                        @Override
                        public void onItemClick(View view, String item, int position, XSBBottomDialog dialog) {
                            // Row 0 is only the current-value label, so only rows 1 to 3 are
                            // stored; tapping row 0 just dismisses the dialog.
                            if (position > 0) {
                                SPUtil.get().put("NEWS_CHANGE_API_TYPE", position);
                                // account_id and session_id are removed from the app's private
                                // preferences and an account reload is requested. The tag clearing
                                // and the app exit are then posted 500 ms later on the view. The
                                // dialog is dismissed in every case.
                                activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).edit().remove("account_id").remove("session_id").apply();
                                XSBCoreApplication.getInstance().doSomething(XSBCoreApplication.RELOAD_ACCOUNT);
                                v.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        XSBCoreApplication.getInstance().clearTag();
                                        AppManager.getAppManager().appExit(XSBCoreApplication.getInstance());
                                    }
                                }, 500);
                            }
                            dialog.dismiss();
                        }
                    }, new String[]{"当前环境：" + SPUtil.get().getInt("NEWS_CHANGE_API_TYPE",
                            activity.getResources().getInteger(R.integer.news_has_change_api) == 5 ? 2 : 1),
                            "测试环境", "预发布环境", "生产环境"});
                    return true;
                }
            });
        }
    }
}
