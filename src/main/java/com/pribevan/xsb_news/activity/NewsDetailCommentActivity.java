/*
 * Lists a news item's comments with refresh and cursor paging. initView builds a header from the
 * intent, wires the adapter and recycler listener, and starts a LOAD. load records the load type
 * and asks the presenter for a page, and the code 1 result passes that type, the page and has_more
 * back to the recycler. Tapping a comment opens the reply screen, and returning to this screen
 * refreshes the list.
 */
package com.pribevan.xsb_news.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.utils.ToastUtil;
import com.pribevan.utils.ViewUtil;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.adapter.NewsCommentAdapter;
import com.pribevan.xsb_news.presenter.NewsCommentPresenter;
import com.pribevan.xsb_news.request.GetNewsCommentRequest;
import com.pribevan.xsb_news.response.NewsCommentResponse;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsCommentHeaderViewHolder;
import com.pribevan.xsb_news_common.bean.NewsCommentBean;

import java.util.List;

import butterknife.BindView;

/**
 * 评论列表：新闻标题与评论数，分页评论；点赞、点击回复、长按删除自己的评论
 */
public class NewsDetailCommentActivity extends BaseActivity<NewsCommentPresenter> implements View.OnClickListener,
        NewsCommentHeaderViewHolder.OnCommentClickListener, XRecyclerView.OnRecyclerListener {
    @BindView(R.id.xrv_comment)
    XRecyclerView xrv_comment;
    private NewsCommentAdapter adapter;
    /**
     * Type of the request in flight, read by both result callbacks to finish the matching refresh
     * or load-more.
     */
    private LoadType loadType;

    @Override
    public int layoutId() {
        return R.layout.news_activity_news_comment;
    }

    @Override
    public void initView(NewsCommentPresenter presenter) {
        titleView.setTitle("评论");
        View head = LayoutInflater.from(this).inflate(R.layout.news_detail_header_comment, xrv_comment, false);
        NewsCommentHeaderViewHolder holder = new NewsCommentHeaderViewHolder(head, 0);
        // Title, tag and count text come from the launching intent, not from a request.
        NewsCommentPresenter.initNewsTitleAndCommentNun(getIntent(), holder.getView(R.id.tv_comment_tag), holder.getView(R.id.tv_comment_title), holder.getView(R.id.tv_comment_count));
        xrv_comment.addHeaderView(head);
        xrv_comment.setAdapter(adapter = new NewsCommentAdapter(this));
        xrv_comment.setXRecyclerViewListener(this);
        adapter.setOnItemClickListener((view, item, position) -> {
            // The reply screen gets the commenter's nick name, the comment id as parent_id and the
            // news id.
            Bundle bundle = new Bundle();
            bundle.putString("userName", item.nick_name);
            bundle.putString("parent_id", item.id);
            bundle.putString("id", newsId());
            JumpUtils.activityJump(this, R.string.NewsReplyCommentActivity, bundle);
        });
        findViewById(R.id.tv_comment_write).setOnClickListener(this);
        load(LoadType.LOAD);
    }

    private String newsId() {
        // Resolved from the intent through the presenter on every call.
        return presenter.getNewsDetailBean(getIntent()).id;
    }

    private void load(LoadType type) {
        loadType = type;
        GetNewsCommentRequest request = new GetNewsCommentRequest(newsId());
        List<NewsCommentBean> list = adapter.getData();
        // Only MORE sets the cursor, to the last loaded comment's sort_number, e.g. 5021 if that
        // is the last row; LOAD and FLASH leave it unset and get the first page.
        if (type == LoadType.MORE && ViewUtil.getSize(list) > 0) request.start = list.get(list.size() - 1).sort_number;
        presenter.getCommentList(request, type);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refreshes on return, so replies written on other screens show up.
        load(LoadType.FLASH);
    }

    @Override
    public void onFlash() {
        load(LoadType.FLASH);
    }

    @Override
    public void loadMore() {
        load(LoadType.MORE);
    }

    @MvpNetResult(netRequestCode = 1)
    public void onCommentList(NewsCommentResponse response) {
        disMissProgress();
        // has_more from the response decides whether the recycler offers another page.
        xrv_comment.notifyComplete(loadType, response.comment_list, response.has_more);
    }

    @MvpNetResult(netRequestCode = 1, isSuccess = false)
    public void onCommentListFail(String msg, int code) {
        disMissProgress();
        // Stops the spinner for the failed load type so the user can try again.
        xrv_comment.stopFlashOrLoad(loadType);
        ToastUtil.showError(this, msg);
    }

    @MvpNetResult(netRequestCode = 6)
    public void onCommentDeleted(BaseResponse response, NewsCommentBean bean) {
        // The deleted bean arrives with the success result; it is removed from the adapter's list
        // and the whole list is redrawn.
        adapter.getData().remove(bean);
        adapter.notifyDataSetChanged();
    }

    @MvpNetResult(netRequestCode = 10, isSuccess = false)
    public void onCommentZanFail(String msg, int code) {
        ToastUtil.showError(this, msg);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.itl_zan) {
            // The comment bean comes from the view's item tag, and the adapter is handed to the
            // presenter with it.
            presenter.commentZan(this, (NewsCommentBean) v.getTag(R.id.xsb_view_tag_item), adapter);
        } else if (v.getId() == R.id.tv_comment_write) {
            // The launching intent's extras are passed on unchanged to the write screen.
            JumpUtils.activityJump(this, R.string.NewsReplyNewsDetailActivity, getIntent().getExtras());
        }
    }

    @Override
    public void onLongClick(View v, NewsCommentBean bean, int position) {
        // The presenter handles the long press with the pressed comment.
        presenter.onLongClick(this, bean);
    }
}
