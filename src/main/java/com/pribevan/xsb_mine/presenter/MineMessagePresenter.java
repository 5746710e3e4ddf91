/*
 * Pages replies (code 0) and system messages (code 1) at PAGE_SIZE items each. It also likes a
 * reply through the same request type used for comments (code 2) and deletes a message by id (code
 * 3).
 */
package com.pribevan.xsb_mine.presenter;

import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.xsb_mine.b.MineApiClient;
import com.pribevan.xsb_mine.i.PhotoPickerConfig;
import com.pribevan.xsb_mine.request.DeleteMessageRequest;
import com.pribevan.xsb_mine.request.MinePageRequest;
import com.pribevan.xsb_mine.request.ZanCommentRequest;

public class MineMessagePresenter extends IBasePresenter {

    MineCommentPresenter mMineCommentPresenter;

    public void getMyReplyList(Long nextId) {
        //我的回复列表
        getHttpData(MineApiClient.getInstance().getReplyList(new MinePageRequest(PhotoPickerConfig.PAGE_SIZE, nextId)), 0);
    }

    public void getMessageList(Long nextId) {
        //系统消息列表
        getHttpData(MineApiClient.getInstance().getMessageList(new MinePageRequest(PhotoPickerConfig.PAGE_SIZE, nextId)), 1);
    }

    public void zan(String replyId) {
        getHttpData(MineApiClient.getInstance().zanComment(new ZanCommentRequest(replyId)), 2);
    }

    public void deleteMessage(long contentStateId) {
        //删除消息
        getHttpData(MineApiClient.getInstance().deleteMessage(new DeleteMessageRequest(contentStateId)), 3);
    }

    /**
     * Destroys the nested comment presenter, when one is set, before the base class's own teardown
     * runs.
     */
    @Override
    public void onDestroy() {
        if (mMineCommentPresenter != null) {
            mMineCommentPresenter.onDestroy();
        }
        super.onDestroy();
    }
}
