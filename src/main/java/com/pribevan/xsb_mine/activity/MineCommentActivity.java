/*
 * Paged list of the user's comments with like and delete actions. Item taps arrive with the tapped
 * view, and that view's id picks the action. The tapped comment is kept in mComment so the later
 * network result knows which row to update. Results are routed by request code: unnumbered for the
 * list, 1 for like, 2 for delete; failures of like and delete show the message as a toast.
 */
package com.pribevan.xsb_mine.activity;

import android.view.View;

import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.utils.ToastUtil;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.adapter.MineItemAdapter;
import com.pribevan.xsb_mine.presenter.MineCommentPresenter;
import com.pribevan.xsb_mine.response.MineCommentResponse;
import com.pribevan.xsb_news_common.bean.NewsCommentBean;

/**
 * 我的评论：分页列表，点赞，确认后删除自己的评论
 */
public class MineCommentActivity extends MineListActivity<MineCommentPresenter> {
    /**
     * Set on each tap and read by onZan and onDelete; a tap made before an earlier result arrives
     * replaces it.
     */
    NewsCommentBean mComment;

    @Override
    public int layoutId() {
        return R.layout.xsb_mine_activity_list;
    }

    @Override
    public void initView(MineCommentPresenter presenter) {
        titleView.setTitle(R.string.xsb_mine_comment);
        super.initView(presenter);
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new MineItemAdapter();
    }

    @Override
    protected void loadData(Long sort_number) {
        presenter.getMyCommentList(sort_number);
    }

    @Override
    public void onItemClick(View itemView, Object item, int position) {
        mComment = (NewsCommentBean) item;
        // Only the like and delete views start a request; taps on any other view do nothing here.
        if (itemView.getId() == R.id.tv_like) {
            presenter.zan(mComment.id);
        } else if (itemView.getId() == R.id.tv_delete) {
            // The presenter gets this activity as well as the comment, so it can run the step
            // before deletion on this page.
            presenter.delete(this, mComment);
        }
    }

    @MvpNetResult
    public void onCommentList(MineCommentResponse response) {
        getListSuccess(response.comment_list);
    }

    @MvpNetResult(isSuccess = false)
    public void onCommentListFail(String msg, int code) {
        getListFailed(msg, code);
    }

    @MvpNetResult(netRequestCode = 1)
    public void onZan(BaseResponse response) {
        // The row is updated locally instead of reloading, e.g. 4 likes become 5 and the like view
        // turns selected.
        mComment.liked = true;
        mComment.like_count++;
        mAdapter.notifyDataSetChanged();
    }

    @MvpNetResult(netRequestCode = 2)
    public void onDelete(BaseResponse response) {
        // Removes the stored comment from the adapter's own data list and redraws.
        mAdapter.getData().remove(mComment);
        mAdapter.notifyDataSetChanged();
        // When the last comment is removed, the loading view is shown again so the empty state
        // appears.
        if (mAdapter.getData().isEmpty()) {
            mLoadingView.setVisibility(View.VISIBLE);
            showEmptyOrError();
        }
    }

    @MvpNetResult(netRequestCode = 1, isSuccess = false)
    public void onZanFail(String msg, int code) {
        ToastUtil.show(this, msg);
    }

    @MvpNetResult(netRequestCode = 2, isSuccess = false)
    public void onDeleteFail(String msg, int code) {
        ToastUtil.show(this, msg);
    }

    @Override
    protected int getEmptyIcon() {
        return 0;
    }

    @Override
    protected int getEmptyTitleRes() {
        return R.string.xsb_mine_comment_empty;
    }

    @Override
    protected int getEmptyActionRes() {
        return 0;
    }
}
