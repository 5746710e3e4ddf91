/*
 * Message list for two kinds chosen by the intent extra type: 1, the default, loads replies, and
 * any other value loads system messages. Taps on the like view like a reply; taps on the delete
 * view delete a system message. The tapped item is kept in mItem for the result handlers. Results
 * are routed by request code: unnumbered for the reply list, 1 for the message list, 2 for like
 * and 3 for delete.
 */
package com.pribevan.xsb_mine.activity;

import android.view.View;

import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.utils.ToastUtil;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.adapter.MineItemAdapter;
import com.pribevan.xsb_mine.bean.MineMessage;
import com.pribevan.xsb_mine.presenter.MineMessagePresenter;
import com.pribevan.xsb_mine.response.MineCommentResponse;
import com.pribevan.xsb_mine.response.MineMessageResponse;
import com.pribevan.xsb_news_common.bean.NewsCommentBean;

/**
 * 消息中心：type 1 回复我的（可点赞），type 2 系统消息（可删除）
 */
public class MineMessageActivity extends MineListActivity<MineMessagePresenter> {
    /**
     * Read in initView before the base setup, and used by loadData to choose which list to
     * request.
     */
    int mType;
    /**
     * Last tapped item, a NewsCommentBean or a MineMessage; onZan casts it and onDelete removes
     * it.
     */
    Object mItem;

    @Override
    public int layoutId() {
        return R.layout.xsb_mine_activity_list;
    }

    @Override
    public void initView(MineMessagePresenter presenter) {
        mType = getIntent().getIntExtra("type", 1);
        // Any type other than 1 gets the system title, e.g. type 2.
        titleView.setTitle(mType == 1 ? R.string.xsb_mine_message_reply : R.string.xsb_mine_message_system);
        super.initView(presenter);
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new MineItemAdapter();
    }

    @Override
    protected void loadData(Long sort_number) {
        if (mType == 1) {
            presenter.getMyReplyList(sort_number);
        } else {
            presenter.getMessageList(sort_number);
        }
    }

    @Override
    public void onItemClick(View itemView, Object item, int position) {
        mItem = item;
        if (itemView.getId() == R.id.tv_like) {
            // The cast holds because MineItemAdapter hides the like view on MineMessage rows.
            presenter.zan(((NewsCommentBean) item).id);
        } else if (itemView.getId() == R.id.tv_delete && item instanceof MineMessage) {
            presenter.deleteMessage(((MineMessage) item).content_state_id);
        }
    }

    @MvpNetResult
    public void onReplyList(MineCommentResponse response) {
        getListSuccess(response.comment_list);
    }

    @MvpNetResult(netRequestCode = 1)
    public void onMessageList(MineMessageResponse response) {
        getListSuccess(response.message_list);
    }

    @MvpNetResult(isSuccess = false)
    public void onReplyListFail(String msg, int code) {
        getListFailed(msg, code);
    }

    @MvpNetResult(netRequestCode = 1, isSuccess = false)
    public void onMessageListFail(String msg, int code) {
        getListFailed(msg, code);
    }

    @MvpNetResult(netRequestCode = 2)
    public void onZan(BaseResponse response) {
        ((NewsCommentBean) mItem).liked = true;
        ((NewsCommentBean) mItem).like_count++;
        // Local update without a reload, e.g. like_count 2 becomes 3.
        mAdapter.notifyDataSetChanged();
    }

    @MvpNetResult(netRequestCode = 3)
    public void onDelete(BaseResponse response) {
        // Removes the stored item from the adapter data and redraws the list.
        mAdapter.getData().remove(mItem);
        mAdapter.notifyDataSetChanged();
    }

    @MvpNetResult(netRequestCode = 2, isSuccess = false)
    public void onZanFail(String msg, int code) {
        ToastUtil.show(this, msg);
    }

    @MvpNetResult(netRequestCode = 3, isSuccess = false)
    public void onDeleteFail(String msg, int code) {
        ToastUtil.show(this, msg);
    }

    @Override
    protected int getEmptyIcon() {
        return 0;
    }

    @Override
    protected int getEmptyTitleRes() {
        return R.string.xsb_mine_message_empty;
    }

    @Override
    protected int getEmptyActionRes() {
        return 0;
    }
}
