/*
 * Drives the news detail screens. It fills header and topic views, restyles the title bar, slides
 * the bottom bar while the list scrolls, and moves the video between its small and full-screen
 * containers. Network calls start through CreateTaskFactory or getHttpData with integer result
 * codes (1 detail, 2 collection, 3 topic groups, 4 article like, 10 comment like), which the
 * view's result handling tells apart. Share and statistics events are assembled by getSWBuilder
 * and onEvent from a NewsDetailBean. The network receiver shares the isFirstNetCome flag with this
 * instance, and jump writes the extras that the comment pages read back.
 */
package com.pribevan.xsb_news.presenter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.api.ApiService;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.mvp.utils.UMengToolsInit;
import com.pribevan.mvp.view.IBaseView;
import com.pribevan.umeng_tools.UMengTools;
import com.pribevan.umeng_tools.common.PlatformType;
import com.pribevan.utils.DensityUtil;
import com.pribevan.utils.LogUtil;
import com.pribevan.utils.NetworkUtil;
import com.pribevan.utils.PlatformUtil;
import com.pribevan.utils.ToastUtil;
import com.pribevan.utils.ViewUtil;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.tablayout.ViewPagerTabLayout;
import com.pribevan.view.webview.BaseWebView;
import com.pribevan.view.xrecyclerview.FlowLayoutManager;
import com.pribevan.view.xrecyclerview.SpaceItemDecoration;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.web.BaseWebPresenter;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.activity.NewsDetailActivity;
import com.pribevan.xsb_news.activity.NewsDetailTopicActivity;
import com.pribevan.xsb_news.activity.NewsDetailVideoActivity;
import com.pribevan.xsb_news.bean.NewsDetailBean;
import com.pribevan.xsb_news.request.GetNewsCommentZanRequest;
import com.pribevan.xsb_news.request.GetNewsDetailRequest;
import com.pribevan.xsb_news.request.NewsDetailTopicListRequest;
import com.pribevan.xsb_news.request.NewsDetailZanOrCollectionRequest;
import com.pribevan.xsb_news.response.NewsDetailResponse;
import com.pribevan.xsb_news_common.bean.NewsCommentBean;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;
import com.pribevan.xsb_statistics.EventFactory;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class NewsDetailPresenter extends IBasePresenter<NewsDetailActivity> {
    /**
     * Stays true until the first connectivity broadcast reaches a receiver made by this presenter,
     * so that first broadcast never shows a toast. It is shared by every receiver this instance
     * creates.
     */
    private boolean isFirstNetCome = true;

    /**
     * When data is null, all three views are hidden. Source and author are also hidden when their
     * text is empty. The time line is the displayTimeByMS result, four spaces, then
     * read_count_general followed by the 阅读 suffix.
     */
    public void setTimeAnReadCount(TextView tv_news_time, TextView tv_news_source, TextView tv_news_author, NewsDetailBean data) {
        if (data != null && !TextUtils.isEmpty(data.source)) {
            ViewUtil.setVisibility(tv_news_source, View.VISIBLE).setText(data.source);
        } else {
            ViewUtil.setVisibility(tv_news_source, View.GONE);
        }
        if (data != null) {
            ViewUtil.setVisibility(tv_news_time, View.VISIBLE).setText(String.format("%s    %s%s", NewsCommonUtils.displayTimeByMS(data.published_at), data.read_count_general, "阅读"));
        } else {
            ViewUtil.setVisibility(tv_news_time, View.GONE);
        }
        if (data != null && !TextUtils.isEmpty(data.author)) {
            ViewUtil.setVisibility(tv_news_author, View.VISIBLE).setText(data.author);
        } else {
            ViewUtil.setVisibility(tv_news_author, View.GONE);
        }
    }

    public RecyclerView.OnScrollListener getScrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // v.isBottomAnim holds whatever slideBottomBar last returned, and no new slide
                // starts while it is true.
                if (!v.isBottomAnim && newState == RecyclerView.SCROLL_STATE_IDLE) {//停止滚动
                    v.isBottomAnim = ViewUtil.slideBottomBar(v.ll_bottom, v, true);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (v.isBottomAnim) return;
                // Scroll deltas between -10 and 10 pixels are ignored. For example, dy = 12 passes
                // true, dy = -12 passes false, and dy = 5 does nothing.
                if (dy > 10) {//up
                    v.isBottomAnim = ViewUtil.slideBottomBar(v.ll_bottom, v, true);
                }
                if (dy < -10) {//down
                    v.isBottomAnim = ViewUtil.slideBottomBar(v.ll_bottom, v, false);
                }
            }
        };
    }

    /**
     * Requires response.article to be non-null. More than one subject group shows the group grid
     * and the tab strip, with the first tab selected. Exactly one group is applied directly
     * through changeGroup(response, 0). Zero groups only hides both views. If v is not a
     * NewsDetailTopicActivity, the grid gets no adapter and the tabs get no listener.
     */
    public void initNewsTopicHeader(final NewsDetailResponse response, XRecyclerView recyclerView, ViewPagerTabLayout viewPagerTabLayout) {
        if (recyclerView == null) return;
        final NewsDetailTopicActivity topicActivity = v instanceof NewsDetailTopicActivity ? (NewsDetailTopicActivity) v : null;
        final Context context = recyclerView.getContext();
        int size = ViewUtil.getSize(response.article.subject_groups);
        View head = LayoutInflater.from(context).inflate(R.layout.news_header_newsdetail_topic, recyclerView, false);
        RoundTextView rtv_topic_title = head.findViewById(R.id.rtv_topic_title);
        RoundTextView rtv_topic_summary = head.findViewById(R.id.rtv_topic_summary);
        rtv_topic_title.setText(response.article.doc_title);
        rtv_topic_summary.setText(response.article.summary);
        ViewUtil.setVisibility(rtv_topic_summary, TextUtils.isEmpty(response.article.summary) ? View.GONE : View.VISIBLE);
        XRecyclerView grouRecyclerView = head.findViewById(R.id.vpt_group);
        if (size > 1) {//多专题
            ViewUtil.setVisibility(grouRecyclerView, View.VISIBLE);
            // The group grid is a fixed list inside the header, so pull-to-refresh and load-more
            // are switched off.
            grouRecyclerView.setFlashEnable(false).setLoadMoreEnable(false);
            if (topicActivity != null) {
                grouRecyclerView.setAdapter(topicActivity.getGroupAdapter(response));
            }
            RecyclerView.LayoutManager manager = new FlowLayoutManager();
            grouRecyclerView.addItemDecoration(new SpaceItemDecoration((int) context.getResources().getDimension(R.dimen.news_topic_group_space)));
            grouRecyclerView.setLayoutManager(manager);

            viewPagerTabLayout.setTabAdapter(new ViewPagerTabLayout.TabAdapter() {//多专题
                @Override
                public View initItemView(ViewGroup parent, int position) {
                    TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.news_news_topic_group_layout, parent, false);
                    textView.setText(response.article.subject_groups.get(position).group_name);
                    return textView;
                }

                @Override
                public int getCount() {
                    return ViewUtil.getSize(response.article.subject_groups);
                }
            });
            viewPagerTabLayout.setOnTabChangeListener(topicActivity != null ? topicActivity.getTabChangeListener(response) : null);
            // Selecting position 0 runs the tab change listener once, so the first group is shown
            // without a user tap.
            viewPagerTabLayout.onPagerChange(0);//默认选中第一条
        } else {
            if (size == 1 && topicActivity != null) topicActivity.changeGroup(response, 0);
            ViewUtil.setVisibility(grouRecyclerView, View.GONE);
            ViewUtil.setVisibility(viewPagerTabLayout, View.GONE);
        }
        // The header is rebuilt on every call, so the old one is dropped first to keep exactly one
        // header.
        recyclerView.getheaderViews().clear();//防止重复添加
        recyclerView.addHeaderView(head);
    }

    /*
     * 切换标题样式
     */
    public void changeTitle(boolean isWhiteStyle, boolean isCollection) {
        // The white style is for the title laid over content, with white icons and text. The dark
        // style is for the normal bar.
        v.titleView.getImb_left_one().setImageResource(isWhiteStyle ? R.mipmap.app_navigation_icon_back_white : R.mipmap.app_navigation_icon_back_dark);
        v.titleView.setRightTextDrawableLeft(isWhiteStyle ? R.mipmap.app_navigation_icon_share_white : R.mipmap.app_navigation_icon_share);
        v.titleView.getTv_right_two().setTextColor(isWhiteStyle ? Color.WHITE : v.getResources().getColor(R.color.color_text_color_important));
        //收藏
        v.titleView.setRightOneImge(isCollection ? R.mipmap.newsdetailspage_navigation_collection_red_selected : (isWhiteStyle ? R.mipmap.newsdetailspage_navigation_collection_default : R.mipmap.newsdetailspage_navigation_collection_dark_default));
        v.titleView.setBackgroundResource(isWhiteStyle ? R.drawable.news_topic_init_title_bg : R.drawable.xsb_view_title_view_bg);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23 on. It is set only for the dark
        // style, so status bar icons turn dark over the light bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            v.getWindow().getDecorView().setSystemUiVisibility(isWhiteStyle ?
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN : (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
        }
    }

    public void getNewsDetail(IBaseView view, final GetNewsDetailRequest request, boolean showLoad) {
        if (showLoad) view.showProgressDialog("正在加载");
        // Result code 1.
        CreateTaskFactory.createTask(view, ApiService.getInstance().get(request), 1);
    }

    /**
     * 加载网页资源
     */
    public void initWebView(BaseWebView webView, String content, List<String> andFontCss, List<String> andJs) {
        new BaseWebPresenter(v).initHtmlWebView(webView, content, andFontCss, andJs);
    }

    //收藏
    public void newsCollection(IBaseView view, String newsId, final boolean isCollection) {
        // The flag sent is the negation of the current state, so this toggles. If the article is
        // collected (true), the request sends false. Result code 2.
        NewsDetailZanOrCollectionRequest request = new NewsDetailZanOrCollectionRequest(newsId, !isCollection);
        CreateTaskFactory.createTask(view, ApiService.getInstance().get(request), 2);
    }

    //点赞
    public void newsZan(IBaseView view, String newsId, boolean liked) {
        // The success toast appears before the request is sent and does not wait for its reply.
        // This uses POST, while collection uses GET with the same request class. Result code 4.
        if (hasLike(view, liked)) return;
        ToastUtil.showTip(view.getMyContext(), "点赞成功");
        NewsDetailZanOrCollectionRequest request = new NewsDetailZanOrCollectionRequest(newsId, true);
        CreateTaskFactory.createTask(view, ApiService.getInstance().post(request), 4);
    }

    /**
     * Returns true, and shows the already-liked tip, only when liked is true.
     */
    private boolean hasLike(IBaseView view, boolean liked) {
        if (liked) {
            ToastUtil.showTip(view.getMyContext(), "你已经点赞过了");
            return true;
        }
        return false;
    }

    //专题组
    public void getNewsTopicListGroup(NewsDetailTopicListRequest request) {
        // Result code 3, delivered through the base presenter's getHttpData rather than
        // CreateTaskFactory.
        getHttpData(ApiService.getInstance().get(request), 3);
    }

    //评论点赞
    public boolean commentZan(IBaseView view, NewsCommentBean bean, BaseRecyclerAdapter adapter) {
        // Returns true only when the comment was already liked, and false for a null bean or a new
        // like. The bean and list are updated before the request is sent, so like_count 4 shows as
        // 5 at once. Only the arguments are used, which lets NewsCommentPresenter call this on a
        // fresh instance.
        if (bean == null) return false;
        if (hasLike(view, bean.liked)) return true;
        bean.liked = true;
        bean.like_count = bean.like_count + 1;
        adapter.notifyDataSetChanged();
        CreateTaskFactory.createTask(view, ApiService.getInstance().get(new GetNewsCommentZanRequest(bean.id)), 10);
        return false;
    }

    /**
     * 新闻播报完成检查分享平台是否安装
     */
    public void initVideoCompleteView(View completeView) {
        // The two WeChat buttons both follow WEIXIN support, and the QQ and Qzone buttons both
        // follow QQ support.
        setShareVisibility(completeView, R.id.itl_share_weiXin, PlatformType.WEIXIN);
        setShareVisibility(completeView, R.id.itl_share_friend, PlatformType.WEIXIN);
        setShareVisibility(completeView, R.id.itl_share_QQ, PlatformType.QQ);
        setShareVisibility(completeView, R.id.itl_share_qqzone, PlatformType.QQ);
        setShareVisibility(completeView, R.id.itl_share_dingding, PlatformType.DINGDING);
    }

    /**
     * Clicks go to the activity v, which must act as a View.OnClickListener. A button stays hidden
     * when UMengTools reports its platform as unsupported.
     */
    private void setShareVisibility(View completeView, int id, PlatformType platformType) {
        View group = completeView.findViewById(id);
        group.setOnClickListener(v);
        ViewUtil.setVisibility(group, UMengTools.isSupported(v, platformType, null) ? View.VISIBLE : View.GONE);
    }

    /**
     * 返回结果并延时关闭页面
     */
    public Timer setResult(Activity activity, String id) {
        // The result carries the id back to the caller immediately. The page itself closes 2000 ms
        // later, and the returned Timer lets the caller cancel that pending finish.
        Intent intent = new Intent();
        intent.putExtra("id", id);
        activity.setResult(Activity.RESULT_OK, intent);
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                LogUtil.d("------------setResult--------->");
                activity.finish();
            }
        }, 2000);//延时2s执行
        return timer;
    }

    /**
     * 注册广播事件
     */
    public BroadcastReceiver registerReceiver(final IBaseView view) {
        // The caller owns the returned receiver and must unregister it from the same context.
        Context context = view.getMyContext();
        BroadcastReceiver netChangeReceiver = getNetChangeReceiver(view);
        context.registerReceiver(netChangeReceiver, getIntentFilter());
        return netChangeReceiver;
    }

    public IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        return filter;
    }

    /**
     * 监听网络状态变化
     */
    public BroadcastReceiver getNetChangeReceiver(final IBaseView view) {
        // Each broadcast re-reads the network type. A null name (type 0 or an unmapped type) or
        // the first broadcast does nothing except clear isFirstNetCome. For example, moving to
        // type 1 shows 切换至wi-fi.
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                int netState = NetworkUtil.getNetType(context);
                String netName = getNetName(netState);
                if (!TextUtils.isEmpty(netName) && !isFirstNetCome) {
                    if (view instanceof NewsDetailVideoActivity) {
                        NewsDetailVideoActivity v = (NewsDetailVideoActivity) view;
                        // On the video page, the toast is shown only while the page is resumed.
                        // The warning and play-state handling still run when it is not.
                        if (v.isOnResume)
                            ToastUtil.show(view.getMyContext(), String.format("切换至%s", netName));
                        // Types 2 and 3 are the ones getNetName labels 流量. Any other named type
                        // restores the play control via switchPlayVisibility(1) only if nothing
                        // has played yet.
                        if (netState == 3 || netState == 2) {//移动网络
                            v.showNetWarn();
                        } else if (!v.hasPlayed) {
                            v.switchPlayVisibility(1);
                        }
                    } else {
                        ToastUtil.show(view.getMyContext(), String.format("切换至%s", netName));
                    }
                }
                isFirstNetCome = false;
            }
        };
    }

    /**
     * Maps 1 to wi-fi and both 2 and 3 to 流量. Type 0 and any other value return null, which
     * callers treat as nothing to report.
     */
    private String getNetName(int netState) {
        String netName = null;
        switch (netState) {
            case 0://"无网络";
                break;
            case 2://"流量";
            case 3://"流量";
                netName = "流量";
                break;
            case 1://"wi-fi";
                netName = "wi-fi";
                break;
            default:

                break;
        }
        return netName;
    }

    //新闻相关分享接口
    public void sharePlatformType(int platformType, UMengToolsInit.ShareBean shareBean, NewsDetailBean data) {
        // The share call runs even when the platform type resolves to null. The statistics event
        // below is sent only for a resolved type, named after the platform plus 分享 and tagged as a
        // video share.
        if (data == null) return;
        UMengToolsInit.sharePlatformType(v, PlatformUtil.getPlatformType(platformType), shareBean);
        //检测分享渠道
        PlatformType type = PlatformUtil.getPlatformType(platformType);
        if (type != null) {
            onEvent(type.getName() + "分享", "A0022", "NewsShare", "视频页面", data, type.getName(), "视频", null, null,null);
        }
    }

    /**
     * Returns the base event even for null data, just without the news fields. puburl is added
     * only when data.url is non-empty.
     */
    public EventFactory getSWBuilder(String eventName, String eventCode, String moduleName, String pageName, NewsDetailBean data) {
        EventFactory builder = ViewUtil.createEventBuilder(eventName, eventCode, moduleName, pageName);
        if (data != null) {
            builder.put("newsID", data.mlf_id)
                    .put("selfNewsID", data.id)
                    .put("newsTitle", data.doc_title)
                    .put("selfChannelID", data.channel_id)
                    .put("channelName", data.channel_name);
            if (!TextUtils.isEmpty(data.url)) builder.put("puburl", data.url);
        }
        return builder;
    }

    public void onEvent(String eventName, String eventCode, String moduleName, String pageName, NewsDetailBean data, String shareType, String shareClass, String operationType, String supportType,String clickTabName) {
        // Null data means no event at all. Each optional field below is added only when non-empty,
        // so null and empty strings are both skipped.
        if (data == null) return;
        EventFactory builder = getSWBuilder(eventName, eventCode, moduleName, pageName, data);
        if (!TextUtils.isEmpty(shareType)) {
            builder.put("shareType", shareType);
        }
        if (!TextUtils.isEmpty(shareClass)) {
            builder.put("shareClass", shareClass);
        }
        if (!TextUtils.isEmpty(clickTabName)) {
            builder.put("clickTabName", clickTabName);
        }
        if (!TextUtils.isEmpty(operationType)) {
            builder.put("operationType", operationType);
        }
        if (!TextUtils.isEmpty(supportType)) {
            builder.put("supportType", supportType);
        }
        ViewUtil.sendEvent(builder);
    }

    /**
     * 跳转到评论页面
     */

    public void jump(NewsDetailBean data, int id) {
        // These keys are the ones NewsCommentPresenter reads back, with doc_title under STRING_KEY
        // and comment_count under INT_KEY. The comment button and the more button open the comment
        // list, and any other id opens the reply page.
        if (data == null) return;
        Bundle bundle = new Bundle();
        bundle.putString("id", data.id);
        bundle.putString("STRING_KEY", data.doc_title);
        bundle.putLong("INT_KEY", data.comment_count);
        bundle.putString("mlf_id", data.mlf_id);
        bundle.putString("channel_id", data.channel_id);
        bundle.putString("channel_name", data.channel_name);
        JumpUtils.activityJump(v.getMyContext(), id == R.id.itl_comment || id == R.id.rtv_more ? R.string.NewsDetailCommentActivity : R.string.NewsReplyNewsDetailActivity, bundle);
    }

    /**
     * 跳转到评论回复页面
     */
    public void jumpComment(NewsCommentBean bean, String id) {
        // bean must be non-null. Its id becomes parent_id, while the id argument is passed under
        // id.
        Bundle bundle = new Bundle();
        bundle.putString("userName", bean.nick_name);
        bundle.putString("parent_id", bean.id);
        bundle.putString("id", id);
        JumpUtils.activityJump(v.getMyContext(), R.string.NewsReplyCommentActivity, bundle);
    }

    /**
     * 为小视频增加返回按钮
     */
    public void videoFullAddBackButton(FrameLayout frameLayout) {
        // The 15 dp padding on every side enlarges the touch area around the back icon.
        int padding = DensityUtil.dp2px(v.getMyContext(), 15.0F);
        ImageView imageView = new ImageView(v.getMyContext());
        imageView.setImageResource(R.mipmap.app_navigation_icon_back_white);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setPadding(padding, padding, padding, padding);
        frameLayout.addView(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inside the listener, the parameter v shadows the presenter's field, so the outer
                // instance is named explicitly.
                NewsDetailPresenter.this.v.onBackPressed();
            }
        });
    }

    /**
     * Both containers are emptied before videoLayout is added, because a View can have only one
     * parent and addView would otherwise fail. Clearing the full layout also drops the back button
     * added last time, so each switch to full screen adds exactly one.
     */
    public void videoLayoutIsFull(boolean isFull, FrameLayout fullLayout, FrameLayout smallLayout, FrameLayout videoLayout) {
        if (isFull) {
            fullLayout.removeAllViews();
            smallLayout.removeAllViews();
            fullLayout.addView(videoLayout);
            videoFullAddBackButton(fullLayout);
        } else {
            smallLayout.removeAllViews();
            fullLayout.removeAllViews();
            smallLayout.addView(videoLayout);
        }
        videoLayout.requestLayout();
    }
}
