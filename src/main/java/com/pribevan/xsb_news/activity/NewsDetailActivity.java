/*
 * Shows one news article. The id from the launching intent is fetched through the presenter, and
 * each successful result with request code 1 stores the article in data, refreshes the title-bar
 * collect state and the comment and like counts, and rebuilds the header and hot-comment list.
 * Clicks on the title bar, bottom bar, share panel and comment likes all go through onClick, which
 * ignores them until data has arrived. Collect (code 2) and like (code 4) results update data
 * locally instead of refetching; onRestart refetches the article.
 */
package com.pribevan.xsb_news.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.mvp.utils.UMengToolsInit;
import com.pribevan.utils.ToastUtil;
import com.pribevan.utils.ViewUtil;
import com.pribevan.view.item.ImgTextLayout;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.adapter.NewsCommentAdapter;
import com.pribevan.xsb_news.bean.NewsDetailBean;
import com.pribevan.xsb_news.presenter.NewsDetailPresenter;
import com.pribevan.xsb_news.request.GetNewsDetailRequest;
import com.pribevan.xsb_news.response.NewsDetailResponse;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsCommentHeaderViewHolder;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.bean.NewsCommentBean;

import java.util.List;

import butterknife.BindView;

/**
 * 新闻详情：标题、来源、正文网页、热门评论；标题栏收藏与分享，底栏写评论、评论数、点赞（随滚动滑动）
 */
public class NewsDetailActivity extends BaseActivity<NewsDetailPresenter> implements View.OnClickListener,
        ViewUtil.OnSlideEndListener, NewsCommentHeaderViewHolder.OnCommentClickListener {
    /**
     * 分享面板按钮，下标为 PlatformUtil 的序号
     */
    private static final int[] SHARE_IDS = {R.id.itl_share_copy, R.id.itl_share_weiXin, R.id.itl_share_friend,
            R.id.itl_share_QQ, R.id.itl_share_qqzone, R.id.itl_share_dingding};
    @BindView(R.id.xrv_detail)
    XRecyclerView xrv_detail;
    @BindView(R.id.ll_bottom)
    public View ll_bottom;
    @BindView(R.id.itl_comment)
    ImgTextLayout itl_comment;
    @BindView(R.id.itl_like)
    ImgTextLayout itl_like;
    /**
     * Public flag; onSlideEnd clears it when the bottom-bar slide finishes.
     */
    public boolean isBottomAnim;
    /**
     * Null until the first detail response; onClick and onRightOneClick check it before use.
     */
    NewsDetailBean data;
    private NewsCommentAdapter commentAdapter;
    private BroadcastReceiver netReceiver;
    /**
     * Kept so a share-button click can dismiss the sheet; showShare replaces it on every open.
     */
    private BottomSheetDialog shareDialog;

    /**
     * 按类型打开新闻：专题（doc_type 5）、视频（list_type 108）或普通详情
     */
    public static void open(Context context, NewsBean bean) {
        Bundle bundle = new Bundle();
        bundle.putString("id", bean.id);
        // doc_type is tested before list_type, so doc_type 5 opens the topic page whatever its
        // list_type; only the id travels in the bundle.
        JumpUtils.activityJump(context, bean.doc_type == 5 ? R.string.NewsDetailTopicActivity
                : bean.list_type == 108 ? R.string.NewsDetailVideoActivity : R.string.NewsDetailActivity, bundle);
    }

    @Override
    public int layoutId() {
        return R.layout.news_activity_news_detail;
    }

    @Override
    public void initView(final NewsDetailPresenter presenter) {
        // The collected state starts as false until the detail response supplies the real one.
        presenter.changeTitle(isWhiteTitle(), false);
        titleView.getTv_right_two().setOnClickListener(this);
        findViewById(R.id.tv_comment_write).setOnClickListener(this);
        itl_comment.setOnClickListener(this);
        itl_like.setOnClickListener(this);
        // Refresh and paging are off: the list only holds the header and the hot comments from the
        // detail response.
        xrv_detail.setFlashEnable(false).setLoadMoreEnable(false);
        xrv_detail.addOnScrollListener(presenter.getScrollListener());
        xrv_detail.setAdapter(commentAdapter = new NewsCommentAdapter(this));
        // data.id is read at click time, from the article loaded by then.
        commentAdapter.setOnItemClickListener((view, item, position) -> presenter.jumpComment(item, data.id));
        // The receiver returned here is unregistered in onDestroy.
        netReceiver = presenter.registerReceiver(this);
        // The first load passes true; onRestart sends the same request with false.
        presenter.getNewsDetail(this, new GetNewsDetailRequest(JumpUtils.getString("id", getIntent())), true);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 写评论回来后刷新计数与热评
        presenter.getNewsDetail(this, new GetNewsDetailRequest(JumpUtils.getString("id", getIntent())), false);
    }

    /**
     * Fixed to false here; it is not private, so a subclass in this package can override the title
     * style passed to changeTitle.
     */
    boolean isWhiteTitle() {
        return false;
    }

    @MvpNetResult(netRequestCode = 1)
    public void onNewsDetail(NewsDetailResponse response) {
        disMissProgress();
        data = response.article;
        // The title bar is redrawn with the article's real collected flag.
        presenter.changeTitle(isWhiteTitle(), data.collected);
        itl_comment.setText(String.valueOf(data.comment_count));
        showLike();
        showDetail(response);
    }

    @MvpNetResult(netRequestCode = 1, isSuccess = false)
    public void onNewsDetailFail(String msg, int code) {
        disMissProgress();
        ToastUtil.showError(this, msg);
    }

    void showDetail(NewsDetailResponse response) {
        // A fresh header is inflated on every response and old headers are cleared first, so a
        // refetch from onRestart replaces the header instead of stacking a second one.
        View head = LayoutInflater.from(this).inflate(R.layout.news_header_news_detail, xrv_detail, false);
        ((TextView) head.findViewById(R.id.tv_news_title)).setText(data.doc_title);
        presenter.setTimeAnReadCount(head.findViewById(R.id.tv_news_time), head.findViewById(R.id.tv_news_source), head.findViewById(R.id.tv_news_author), data);
        presenter.initWebView(head.findViewById(R.id.wv_content), data.content, null, null);
        xrv_detail.getheaderViews().clear();
        xrv_detail.addHeaderView(head);
        List<NewsCommentBean> comments = response.hot_comments;
        // 最后一条热评下显示"查看更多评论"
        if (ViewUtil.getSize(comments) > 0) comments.get(comments.size() - 1).isLastOne = true;
        commentAdapter.setData(comments);
    }

    private void showLike() {
        itl_like.setChoose(data.liked);
        itl_like.setText(String.valueOf(data.like_count));
    }

    @Override
    protected void onRightOneClick(View view) {
        // Passes the current collected flag; the flag flips only when the code 2 success arrives.
        if (data != null) presenter.newsCollection(this, data.id, data.collected);
    }

    @MvpNetResult(netRequestCode = 2)
    public void onCollection(BaseResponse response) {
        // Toggled locally on success instead of refetching: collected false becomes true and the
        // toast reads 收藏成功.
        data.collected = !data.collected;
        presenter.changeTitle(isWhiteTitle(), data.collected);
        ToastUtil.showSuccess(this, data.collected ? "收藏成功" : "已取消收藏");
    }

    @MvpNetResult(netRequestCode = 4)
    public void onZan(BaseResponse response) {
        // Sets liked and counts one more locally: like_count 12 becomes 13 without a refetch.
        data.liked = true;
        data.like_count++;
        showLike();
    }

    @MvpNetResult(netRequestCode = 4, isSuccess = false)
    public void onZanFail(String msg, int code) {
        ToastUtil.showError(this, msg);
    }

    @MvpNetResult(netRequestCode = 10, isSuccess = false)
    public void onCommentZanFail(String msg, int code) {
        ToastUtil.showError(this, msg);
    }

    @Override
    public void onClick(View v) {
        // Every action here needs the loaded article, so clicks before the first response do
        // nothing.
        if (data == null) return;
        int id = v.getId();
        // The matched index, not the view id, goes to sharePlatformType: the QQ button at index 3
        // passes 3.
        for (int i = 0; i < SHARE_IDS.length; i++) {
            if (id == SHARE_IDS[i]) {
                // The sheet is closed before sharing starts.
                if (shareDialog != null) shareDialog.dismiss();
                presenter.sharePlatformType(i, new UMengToolsInit.ShareBean(data.doc_title, data.url, null, data.summary), data);
                return;
            }
        }
        if (id == R.id.itl_zan) {
            // The comment bean comes from the view's item tag, and the adapter is handed over with
            // it.
            presenter.commentZan(this, (NewsCommentBean) v.getTag(R.id.xsb_view_tag_item), commentAdapter);
        } else if (id == R.id.itl_like) {
            presenter.newsZan(this, data.id, data.liked);
        } else if (id == titleView.getTv_right_two().getId()) {
            showShare();
        } else {
            // Any other id, such as the write-comment field or the comment count, goes to
            // presenter.jump with the article.
            presenter.jump(data, id);
        }
    }

    private void showShare() {
        // A new panel and dialog are built on each open; after the presenter prepares the panel,
        // only the copy button is wired to this activity here.
        View panel = getLayoutInflater().inflate(R.layout.news_layout_share_panel, null);
        presenter.initVideoCompleteView(panel);
        panel.findViewById(R.id.itl_share_copy).setOnClickListener(this);
        shareDialog = new BottomSheetDialog(this);
        shareDialog.setContentView(panel);
        shareDialog.show();
    }

    @Override
    public void onLongClick(View v, NewsCommentBean bean, int position) {
    }

    @Override
    public void onSlideEnd() {
        isBottomAnim = false;
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in initView.
        unregisterReceiver(netReceiver);
        super.onDestroy();
    }
}
